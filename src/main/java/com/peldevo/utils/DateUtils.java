/*
 * Small helpers for two-decimal amounts, the app's version name, and a year-and-month stamp.
 */
package com.peldevo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期、金额与版本
 */
public class DateUtils {

	/**
	 * 保留两位小数，例如 620.5 显示为 "620.50"
	 */
	public static String oidSaveTwoDian(double value) {
		// Going through String.valueOf keeps the decimal the double prints as. So 2.675 rounds
		// half up to "2.68" rather than using the binary value just below it.
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 当前年月，例如 2016 年 8 月为 "1608"
	 */
	public static String getDateYYMM() {
		// Formats with the device's default locale and time zone.
		return new SimpleDateFormat("yyMM").format(new Date());
	}
}
