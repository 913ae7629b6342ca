/*
 * Exposes three no-op methods to WebView JavaScript through @JavascriptInterface.
 */
package com.peldevo.ui.Home;

import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class MyJavascriptInterface implements Serializable {

	@JavascriptInterface
	public void toProjectList() {
	}

	@JavascriptInterface
	public void toLogin() {
	}

	@JavascriptInterface
	public void toRegister() {
	}
}
