/*
 * Checks form text against fixed patterns; every check goes through matches, so a null input
 * returns false instead of throwing. count gives a display width where any char above 0xff counts
 * as two.
 */
package com.peldevo.tool;

import java.util.regex.Pattern;

/**
 * 表单校验
 */
public class FormValidation {

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		// The second digit must be 3 to 9, so 12800000000 fails and 13800000000 passes.
		return matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 密码为6-20位的字母和数字组合
	 */
	public static boolean isPwd(String pwd) {
		// The two lookaheads reject all-digit or all-letter input: abc123 passes, while 123456 and
		// abcdef fail.
		return matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", pwd);
	}

	/**
	 * 交易密码为6位纯数字
	 */
	public static boolean payPassword(String pwd) {
		return matches("^\\d{6}$", pwd);
	}

	/**
	 * 身份证号：15 位数字，或 17 位数字加一位数字或 X
	 */
	public static boolean isShenfenzheng(String idCard) {
		// In the 18-character form the last character may be a digit, x or X.
		return matches("^(\\d{15}|\\d{17}[\\dXx])$", idCard);
	}

	/**
	 * 名称只能是汉字、字母和数字
	 */
	public static boolean isName(String name) {
		return matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+$", name);
	}

	public static boolean isEmail(String email) {
		return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/**
	 * 字符长度：汉字算两个
	 */
	public static int count(String text) {
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			// Example: "ab中" gives 1 + 1 + 2 = 4.
			length += text.charAt(i) > 0xff ? 2 : 1;
		}
		return length;
	}

	private static boolean matches(String regex, String text) {
		// Pattern.matches compiles the regex on each call and must match the whole string.
		return text != null && Pattern.matches(regex, text);
	}
}
