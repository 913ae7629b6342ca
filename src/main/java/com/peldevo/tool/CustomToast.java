/*
 * Shows messages through one shared Toast: a new message replaces the text of the visible toast
 * instead of stacking another. Each call reschedules a cancel after duration milliseconds, and
 * toastCancel drops the toast so the next call builds a fresh one.
 */
package com.peldevo.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 一个复用的 Toast：新消息替换旧消息，可随时取消
 */
public class CustomToast {
	private static Toast mToast;
	private static final Handler mHandler = new Handler(Looper.getMainLooper());
	private static final Runnable r = new Runnable() {
		public void run() {
			toastCancel();
		}
	};

	public static void showToast(Context mContext, String text, int duration) {
		// Drops the pending cancel so an earlier, shorter timer cannot hide this new message.
		mHandler.removeCallbacks(r);
		if (mToast != null) {
			mToast.setText(text);
		} else {
			// Built as LENGTH_LONG; the delayed cancel below decides when it is hidden.
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
		}
		mHandler.postDelayed(r, duration);
		mToast.show();
	}

	public static void toastCancel() {
		if (mToast != null) {
			mToast.cancel();
			// Cleared so the next showToast creates a new Toast instead of reusing a cancelled
			// one.
			mToast = null;
		}
	}
}
