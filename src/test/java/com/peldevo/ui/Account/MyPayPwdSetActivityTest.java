/*
 * Exercises the two-step trade-password screen. Six digits go into the first password view, which
 * then hides while the confirmation view appears with a new prompt, and the second entry is
 * compared with the first. Matching entries are stored on the backend user and set both the
 * store's and the cached user's biz-set flag to "1". Differing entries bring back the first view
 * and its original prompt, and store nothing. Each test logs a user in before calling enter, which
 * builds the activity.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MyPayPwdSetActivityTest {

	/**
	 * Assigned by enter, so each test can inspect the screen after enter returns.
	 */
	private MyPayPwdSetActivity set;

	/** Types the first six digits, then the confirmation. */
	private void enter(String first, String second) {
		set = Robolectric.buildActivity(MyPayPwdSetActivity.class).setup().get();
		type(set, R.id.pswView, first);
		// Checked right after the first entry and before any HTTP wait, so the switch to the
		// confirmation view must not depend on a backend reply.
		assertEquals(View.VISIBLE, set.findViewById(R.id.pswView1).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.pswView).getVisibility());
		assertEquals("再次确认交易密码", ((TextView) set.findViewById(R.id.tvTopContext)).getText().toString());
		type(set, R.id.pswView1, second);
		// Waits for the request sent after the confirmation, so the assertions see its outcome.
		TestBackend.awaitHttp();
	}

	@Test
	public void setsTheTradePassword() {
		Store.User u = loggedIn("13955550001", "abc123");
		enter("246810", "246810");

		assertEquals("支付密码设置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("246810", u.bizPwd);
		// Both the store's flag and the copy cached by UserService must read "1" after success.
		assertEquals("1", u.bizSet());
		assertEquals("1", UserService.get(set).getBizSet());
		assertTrue(set.isFinishing());
	}

	@Test
	public void startsAgainWhenTheTwoEntriesDiffer() {
		Store.User u = loggedIn("13955550002", "abc123");
		enter("246810", "246811");

		assertEquals("两次密码输入不一样请重新输入支付密码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, set.findViewById(R.id.pswView).getVisibility());
		assertEquals("请设置交易密码，用于支付使用", ((TextView) set.findViewById(R.id.tvTopContext)).getText().toString());
		// The backend password stays null, so a mismatch must never reach the store.
		assertNull(u.bizPwd);
		assertFalse(set.isFinishing());
	}
}
