/*
 * Extends the xUtils HttpUtils client and adds detect, which hands the network check to
 * Utils.networkStatusOK.
 */
package com.peldevo.tool;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.peldevo.utils.Utils;

/**
 * 网络请求工具
 */
public class HttpUtil extends HttpUtils {

	/**
	 * 是否有可用的网络
	 */
	public static boolean detect(Context context) {
		return Utils.networkStatusOK(context);
	}
}
