/*
 * Starts an activity for a result from either an Activity or a support Fragment. Both overloads
 * build the same explicit Intent and copy extras only when they are non-null. With the Fragment
 * overload the result returns to the fragment's own onActivityResult.
 */
package com.peldevo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 界面跳转
 */
public class AppManager {

	/**
	 * 带着 extras 打开 cls，结果以 requestCode 回到 context 的 onActivityResult
	 */
	public static void jumpToActivityForResult(Activity context, Class<?> cls, Bundle extras, int requestCode) {
		context.startActivityForResult(intent(context, cls, extras), requestCode);
	}

	public static void jumpToActivityForResult(Fragment context, Class<?> cls, Bundle extras, int requestCode) {
		// getActivity() is null while the fragment is detached, so call this only while it is
		// attached.
		context.startActivityForResult(intent(context.getActivity(), cls, extras), requestCode);
	}

	private static Intent intent(Activity activity, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(activity, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}
}
