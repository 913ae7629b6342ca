/*
 * Shows a long toast and does nothing when context is null.
 */
package com.peldevo.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * 长时提示
 */
public class Toaster {

	public static void showLong(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}
}
