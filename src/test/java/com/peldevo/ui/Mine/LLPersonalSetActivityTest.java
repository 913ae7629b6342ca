/*
 * Drives the settings screen as a logged-in user: the version label, which pay-password screen
 * each state opens, the about link, and the logout confirmation popup. next reads the activity the
 * screen last started and checks its class. quit taps the logout row and returns the popup only
 * after checking that it shows the confirmation question. Logout goes through the test backend, so
 * the test waits for HTTP before checking that the token has left the store.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.ui.Account.ChangePasswordActivity;
import com.peldevo.ui.Account.ChangePayPasswordActivity;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Account.MyPayPwdSetActivity;
import com.peldevo.ui.Home.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LLPersonalSetActivityTest {

	/**
	 * getNextStartedActivity removes the intent it returns from Robolectric's queue. Each click
	 * must therefore be matched by one call here, or a later check would read an older intent.
	 */
	private static Intent next(LLPersonalSetActivity settings, Class<?> screen) {
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The popup is taken as the application's latest popup window, so it must be fetched straight
	 * after the click; tvYuyueContent holds the question text.
	 */
	private static PopupWindow quit(LLPersonalSetActivity settings) {
		click(settings, R.id.rltQuit);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("确定要退出登录吗？", ((TextView) popup.getContentView().findViewById(R.id.tvYuyueContent)).getText().toString());
		return popup;
	}

	@Test
	public void showsTheVersionAndOpensEachEntry() {
		// A freshly logged-in user has no bizSet of "1", so the pay-password row shows the set
		// label and opens MyPayPwdSetActivity.
		loggedIn("13705050701", "abc123");
		LLPersonalSetActivity settings = open(LLPersonalSetActivity.class);
		assertEquals("V1.9.1", text(settings, R.id.tv_version));
		assertEquals("设置交易密码", text(settings, R.id.tv_pay_password));
		click(settings, R.id.rltPayPwdSet);
		next(settings, MyPayPwdSetActivity.class);
		click(settings, R.id.rltPwdSet);
		next(settings, ChangePasswordActivity.class);
		click(settings, R.id.rltAboutLL);
		assertEquals("http://wap.appsite.example/contact.html", next(settings, WebViewActivity.class).getStringExtra("webUrl"));

		// Once bizSet "1" is saved and the screen is reopened, the row switches to the change
		// label and to ChangePayPasswordActivity. The screen only picks up the flag when it is
		// opened again.
		User user = UserService.get(settings);
		user.setBizSet("1");
		UserService.save(settings, user);
		settings = open(LLPersonalSetActivity.class);
		assertEquals("修改交易密码", text(settings, R.id.tv_pay_password));
		click(settings, R.id.rltPayPwdSet);
		next(settings, ChangePayPasswordActivity.class);
	}

	@Test
	public void logsOutAfterConfirming() {
		loggedIn("13705050702", "abc123");
		// The token is captured before logout so the store can later be asked whether that session
		// still exists.
		String token = UserService.get(RuntimeEnvironment.getApplication()).getToken();
		LLPersonalSetActivity settings = open(LLPersonalSetActivity.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.rltQuit).getVisibility());

		PopupWindow popup = quit(settings);
		// Cancel only dismisses the popup; the session must still be in the store.
		popup.getContentView().findViewById(R.id.rltCancel).performClick();
		assertFalse(popup.isShowing());
		assertNotNull(store().byToken(token));

		// quit is called again because the first popup was dismissed; tapping rltGo sends the
		// logout request.
		quit(settings).getContentView().findViewById(R.id.rltGo).performClick();
		// Logout is sent asynchronously, so without this wait the store and local-user checks
		// would race the request.
		TestBackend.awaitHttp();
		assertNull(store().byToken(token));
		// The local user is cleared too, so getTelNum is null; the screen then starts
		// LoginActivity and finishes itself.
		assertNull(UserService.get(settings).getTelNum());
		next(settings, LoginActivity.class);
		assertTrue(settings.isFinishing());
	}
}
