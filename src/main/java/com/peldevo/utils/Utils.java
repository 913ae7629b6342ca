/*
 * Gathers helpers used across screens. They cover empty checks and form parameters for xUtils
 * requests. They also share the HTTP client's cookies through MyCookieStore, format labels,
 * compute progress percentages and look up bank logos. The rest check the network and whether
 * WeChat is installed, read manifest meta-data and build the login check value.
 */
package com.peldevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Account.MyCookieStore;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.Map;

/**
 * 通用工具
 */
public class Utils {

	/**
	 * null，或空字符串
	 */
	public static boolean isNull(Object object) {
		// Any non-null object that is not a CharSequence counts as present, so an empty list or
		// the number 0 gives false.
		return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
	}

	public static boolean isEqualsZero(int size) {
		return size == 0;
	}

	/**
	 * 请求参数，以表单提交
	 */
	public static RequestParams generateRequestParams(Map<String, String> params) {
		RequestParams requestParams = new RequestParams();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Each entry becomes a body parameter, so the request is sent as a form. A null map
			// throws NullPointerException.
			requestParams.addBodyParameter(entry.getKey(), entry.getValue());
		}
		return requestParams;
	}

	/**
	 * 记下刚应答的请求的 cookie 与 SESSIONID，供之后的请求带上
	 */
	public static void setSeesionId(HttpUtils http) {
		// The cast requires the xUtils client to be a DefaultHttpClient. Call this after a
		// response, so the store already holds the server's cookies. MyCookieStore keeps a
		// reference to this live store, not a copy.
		CookieStore cookieStore = ((DefaultHttpClient) http.getHttpClient()).getCookieStore();
		MyCookieStore.cookieStore = cookieStore;
		for (Cookie cookie : cookieStore.getCookies()) {
			// If several JSESSIONID cookies are present, the last one listed wins.
			if ("JSESSIONID".equals(cookie.getName())) {
				MyCookieStore.SESSIONID = cookie.getValue();
			}
		}
	}

	//TextView类型的赋值 拼接显示，与 BaseActivity.setTextView 相同
	public static void setTextView(TextView tv, Object str, String start, String end) {
		if (str != null) {
			if (start != null) {
				// Later setText calls override earlier ones. With both affixes the text ends as
				// start + str + end; str 5 with start "¥" and end null gives "¥5". A null str
				// leaves the text untouched.
				tv.setText(start + str);
			}
			if (end != null) {
				tv.setText(str + end);
			}
			if (start != null && end != null) {
				tv.setText(start + str + end);
			}
			if (start == null && end == null) {
				tv.setText("" + str);
			}
		}
	}

	/**
	 * 进度百分比，取整；total 为 0 时为 0
	 */
	public static int getPrcess(double part, double total) {
		if (total == 0) {
			return 0;
		}
		// The cast truncates toward zero: 2 of 3 gives 66, and a part above the total gives more
		// than 100.
		return (int) (part / total * 100);
	}

	/**
	 * 银行 logo：drawable bank_<银行编号>，未知的银行用 bank_default
	 */
	public static int cardRes(Context context, int bankKey) {
		// getIdentifier returns 0 when no drawable has that name, so an absent bank_99 falls back
		// to bank_default.
		int res = context.getResources().getIdentifier("bank_" + bankKey, "drawable", context.getPackageName());
		return res != 0 ? res : R.drawable.bank_default;
	}

	public static boolean networkStatusOK(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no active network, which counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean isWeixinAvilible(Context context) {
		try {
			// Finding the WeChat package only shows that it is installed; the exception means it
			// is not.
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * application 的 meta-data，没有时为 ""
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// Values of any type, such as integer meta-data, are returned in their
				// String.valueOf form.
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 登录时随手机号一起提交的校验值：手机号的 MD5
	 */
	public static String getJoy(String phone) {
		return MD5.encrypt(phone);
	}
}
