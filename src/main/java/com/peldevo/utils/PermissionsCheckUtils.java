/*
 * Wraps the runtime-permission checks. lacksPermissions tells whether a request is needed.
 * shouldShowRequestPermissions tells whether an explanation should come first. verifyPermissions
 * reads the result array from the request callback. Each loop stops at the first entry that
 * decides the answer, and an empty permissions array makes both checks return false.
 */
package com.peldevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionsCheckUtils {

	/**
	 * 每一项都已授予；请求被取消时结果为空，算作未授予
	 */
	public static boolean verifyPermissions(int[] grantResults) {
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			// One denial decides the answer: {GRANTED, DENIED} returns false at the second entry.
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 其中有一项还可以再向用户说明并请求（用户拒绝过，但没有选“不再询问”）
	 */
	public static boolean shouldShowRequestPermissions(Activity activity, String[] permissions) {
		for (String permission : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 其中有一项还没有授予
	 */
	public static boolean lacksPermissions(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}
