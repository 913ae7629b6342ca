/*
 * Holds a cookie store and session id in two public static fields that any code can read or set.
 */
package com.peldevo.ui.Account;

import org.apache.http.client.CookieStore;

/**
 * 这个类用来传SESSIONID的值
 */
public class MyCookieStore {
	
	public static CookieStore cookieStore;//存储cookie的值
	public static String SESSIONID = null;//存储SESSIONID的值


}
