/*
 * Stand-in for the Util class of jungly GridPasswordView (com.jungly:gridPasswordView), which no
 * registry serves: only the member the app calls.
 */
package com.jungly.gridpasswordview;

import android.content.Context;

public class Util {

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
