/*
 * Opens the address from extra webUrl in a WebView with JavaScript on and sets the header from
 * extra title. When no title extra is given, the page's own title fills the header once it
 * arrives; without webUrl nothing is loaded.
 */
package com.peldevo.ui.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;

/**
 * 网页：extra "webUrl" 为地址，"title" 为标题（没有时用网页自己的标题）
 */
public class WebViewActivity extends BaseActivity {
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBack();
			}
		});
		// Final so the chrome client below can read it; a non-null title keeps the page title from
		// replacing it.
		final String title = getIntent().getStringExtra("title");
		setTextView(tvTitle, title, null, null);

		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面里的链接仍在这里打开
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				if (title == null) {
					tvTitle.setText(pageTitle);
				}
			}
		});
		String webUrl = getIntent().getStringExtra("webUrl");
		if (webUrl != null) {
			// The load goes through the inherited setWebView with an empty third argument.
			setWebView(webView, webUrl, "", this);
		}
	}

}
