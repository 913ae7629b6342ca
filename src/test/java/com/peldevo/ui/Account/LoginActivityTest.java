/*
 * Drives LoginActivity through Robolectric against the in-process TestBackend. An account is
 * registered directly in the backend store, the phone and password fields are typed, and the login
 * button is clicked. The success case checks the toast, result code 1123, that the activity
 * finishes, and that the token saved through UserService resolves in the store to the registered
 * user. The failure case checks the toasts for a too-short number and for a wrong password, and
 * that no token is saved.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

	/**
	 * Starts the backend before the activity is built, so any request made during setup has a
	 * backend to reach.
	 */
	private LoginActivity open() {
		TestBackend.start();
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void logsInAndKeepsTheToken() {
		LoginActivity login = open();
		// The account goes straight into the store, without using the registration screens.
		store().register("13911110001", "abc123", null);
		type(login, R.id.etPhone, "13911110001");
		type(login, R.id.etPassword, "abc123");
		click(login, R.id.btnLogin);

		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1123, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
		User user = UserService.get(login);
		assertEquals("13911110001", user.getTelNum());
		// assertSame rather than assertEquals: the saved token must resolve to the very user
		// object the store holds under that mobile.
		assertSame(store().user("13911110001"), store().byToken(user.getToken()));
	}

	@Test
	public void rejectsABadPhoneAndAWrongPassword() {
		LoginActivity login = open();
		store().register("13911110002", "abc123", null);
		// Ten digits instead of eleven, so the phone check fails even though the password is
		// correct.
		type(login, R.id.etPhone, "1391111000");
		type(login, R.id.etPassword, "abc123");
		click(login, R.id.btnLogin);
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());

		type(login, R.id.etPhone, "13911110002");
		type(login, R.id.etPassword, "abc124");
		click(login, R.id.btnLogin);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		// The rejected login leaves the screen open.
		assertFalse(login.isFinishing());
		assertNull(UserService.get(login).getToken());
	}
}
