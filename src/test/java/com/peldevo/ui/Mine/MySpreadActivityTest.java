/*
 * Exercises the invitation screen for a logged-in user and for a visitor. It covers the loaded web
 * page, the share panel, copying the invite link, the face-to-face QR popup, the claim form's
 * validation and backend replies, and the other share targets. The tvGet label shows which mode
 * the screen is in. Popups are read as the application's latest popup window, so each one is
 * fetched right after the action that shows it.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Home.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class MySpreadActivityTest {

	/**
	 * Takes a root view so it works both on the activity's decor view and on a popup's content
	 * view.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the text the screen placed on the system clipboard.
	 */
	private static String clipboard(Context context) {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	@Test
	public void aUserSharesTheirInvitationLinkAndQrCode() {
		Store.User u = loggedIn("13900000471", "a123456");
		MySpreadActivity spread = Robolectric.buildActivity(MySpreadActivity.class).setup().get();
		TestBackend.awaitHttp();
		// The WebView's last requested URL is read through its shadow, because no page really
		// loads in the test.
		assertEquals("http://wap.spread-app.example/inviteTwo/appTuiIndex.htm",
				shadowOf((WebView) spread.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals("立即邀请", text(spread.getWindow().getDecorView(), R.id.tvGet));
		// For a logged-in user this button opens the share panel instead of claiming a gift.
		spread.findViewById(R.id.rltClickGet).performClick();
		assertEquals(View.VISIBLE, spread.findViewById(R.id.rltShare).getVisibility());
		spread.findViewById(R.id.rltCopy).performClick();
		// The copied link ends with the logged-in user's own invite code from the store.
		assertEquals("http://wap.spread-app.example/inviteTwo/appRegIndex.htm?inviterCode=" + u.inviteCode, clipboard(spread));
		assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());

		// The QR popup does not show at once. The loop idles the main looper in ten-millisecond
		// steps for up to ten seconds until a popup appears, and the assertion below fails if none
		// does.
		spread.findViewById(R.id.rltFaceToFace).performClick();
		PopupWindow qr = null;
		for (long end = System.currentTimeMillis() + 10000; qr == null && System.currentTimeMillis() < end; ) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		}
		assertNotNull(qr);
		assertEquals("13900000471", text(qr.getContentView(), R.id.tvPhoneNum));
		// A drawable on ivZxing shows that the QR image was produced.
		assertNotNull(((ImageView) qr.getContentView().findViewById(R.id.ivZxing)).getDrawable());

		spread.findViewById(R.id.rltGetList).performClick();
		assertEquals(MySpreadListTabActivity.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
		spread.findViewById(R.id.rltGuiZe).performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNewcomerClaimsTheGiftAnOldHandIsToldSo() {
		// The number is registered but nobody is logged in, so the screen is in claim mode and has
		// a phone field.
		TestBackend.start().store.register("13900000473", "a123456", null);
		MySpreadActivity spread = Robolectric.buildActivity(MySpreadActivity.class).setup().get();
		assertEquals("立即领取", text(spread.getWindow().getDecorView(), R.id.tvGet));
		EditText phone = (EditText) spread.findViewById(R.id.etPhoneNum);
		View claim = spread.findViewById(R.id.rltClickGet);
		claim.performClick();
		// An empty phone and then a ten-digit one are each refused with a toast.
		assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
		phone.setText("1390000047");
		claim.performClick();
		assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());

		// A registered number makes the backend answer that the user already exists. The popup's
		// failure layout then shows that message.
		phone.setText("13900000473");
		claim.performClick();
		TestBackend.awaitHttp();
		View told = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(View.VISIBLE, told.findViewById(R.id.lytSHowFail).getVisibility());
		assertEquals("您已是注册用户，邀请好友注册，好友可得70元新手红包", text(told, R.id.tvMessage));
		told.findViewById(R.id.ivClose).performClick();

		// An unregistered number gets the gift popup. Its button closes the popup and opens the
		// share panel.
		phone.setText("13900000472");
		claim.performClick();
		TestBackend.awaitHttp();
		PopupWindow gift = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("恭喜用户13900000472！", text(gift.getContentView(), R.id.tvPhoneNum));
		assertEquals("注册即送70元新手红包，快去注册领取吧！", text(gift.getContentView(), R.id.tvCoinSuccess));
		gift.getContentView().findViewById(R.id.btnSpread).performClick();
		assertFalse(gift.isShowing());
		assertEquals(View.VISIBLE, spread.findViewById(R.id.rltShare).getVisibility());

		// In the test environment the WeChat target reports that the app is not installed, and the
		// QQ target reports a failed share.
		spread.findViewById(R.id.rltWeiXin).performClick();
		assertEquals("您手机还未曾安装微信", ShadowToast.getTextOfLatestToast());
		spread.findViewById(R.id.rltQQ).performClick();
		assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());
		spread.findViewById(R.id.rltCopy).performClick();
		// With no logged-in user the copied link carries no inviter code, and copying closes the
		// share panel.
		assertEquals("http://wap.spread-app.example/inviteTwo/appRegIndex.htm", clipboard(spread));
		assertEquals(View.GONE, spread.findViewById(R.id.rltShare).getVisibility());
	}
}
