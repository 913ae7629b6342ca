/*
 * Drives the base activity's WebView setup and keyboard helper through a WebViewActivity.
 * PostingWebView records the URL and body posted to it instead of loading them, so the tests can
 * read what setWebView sent. A shop page is posted over https with the stored user's id and token
 * appended. Another host is loaded without credentials. With no phone number stored, no
 * credentials are added.
 */
package com.peldevo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.peldevo.AppTestRunner;
import com.peldevo.entity.User;
import com.peldevo.service.UserService;
import com.peldevo.ui.Home.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class BaseActivityTest {

	/** A WebView that keeps what was posted to it. */
	static class PostingWebView extends WebView {
		String postedUrl;
		String postedData;

		PostingWebView(Context context) {
			super(context);
		}

		/**
		 * The override keeps the request in the two fields instead of sending it, and decodes the
		 * body as UTF-8.
		 */
		@Override
		public void postUrl(String url, byte[] postData) {
			postedUrl = url;
			postedData = new String(postData, StandardCharsets.UTF_8);
		}
	}

	private WebViewActivity activity;
	private PostingWebView webView;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		webView = new PostingWebView(activity);
	}

	@Test
	public void postsUserIdAndTokenOnlyToTheShopHostOverHttps() {
		User user = new User();
		user.setTelNum("13800000000");
		user.setToken("t");
		UserService.save(activity, user);

		// The http shop URL is posted as https, and the credentials follow the given data after
		// "&". userId is 0 because the saved user sets no id.
		activity.setWebView(webView, "http://wap.shop.example/mall.html", "a=1", activity);
		assertEquals("https://wap.shop.example/mall.html", webView.postedUrl);
		assertEquals("a=1&userId=0&token=t", webView.postedData);

		webView.postedUrl = null;
		activity.setWebView(webView, "https://wap.shop.example/list.html", "", activity);
		assertEquals("https://wap.shop.example/list.html", webView.postedUrl);
		// With empty extra data, the credentials stand alone with no leading "&".
		assertEquals("userId=0&token=t", webView.postedData);

		webView.postedUrl = null;
		// For another host the page is loaded rather than posted, so postedUrl stays null after
		// the reset above.
		activity.setWebView(webView, "http://wap.lending.example/about.html", "a=1", activity);
		assertNull(webView.postedUrl);
		assertEquals("http://wap.lending.example/about.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void aShopPageWithoutAPhoneNumberGetsNoCredentials() {
		// This test saves no user, so the shop page gets only the data it was given.
		activity.setWebView(webView, "http://wap.shop.example/mall.html", "a=1", activity);
		assertEquals("a=1", webView.postedData);

		webView.postedUrl = null;
		// With no data and no credentials there is nothing to post, so the page is loaded by URL
		// and stays on http.
		activity.setWebView(webView, "http://wap.shop.example/list.html", "", activity);
		assertNull(webView.postedUrl);
		assertEquals("http://wap.shop.example/list.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void opensTheKeyboardOnlyForAFocusedView() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no view focused, openInput shows no keyboard.
		activity.openInput();
		assertFalse(shadowOf(imm).isSoftInputVisible());

		EditText field = new EditText(activity);
		activity.setContentView(field);
		// The shadow's setCurrentFocus makes the EditText the focused view that openInput needs.
		shadowOf(activity).setCurrentFocus(field);
		activity.openInput();
		assertTrue(shadowOf(imm).isSoftInputVisible());
	}
}
