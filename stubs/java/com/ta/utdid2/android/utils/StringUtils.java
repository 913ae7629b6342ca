/* Stand-in for the StringUtils of the utdid library bundled with Umeng, which no registry serves. */
package com.ta.utdid2.android.utils;

public class StringUtils {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
