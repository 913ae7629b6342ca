/*
 * Walks the two-step login-password change against the backend replacement: the old password on
 * the first screen, then the new one twice. On success the stored password changes, the local user
 * is cleared, the screen finishes and the login screen opens. Differing new passwords or a wrong
 * old password give a toast and leave the stored password as it was.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class ChangePasswordActivityTest {

	private ChangePasswordActivity change;

	/** The old password typed on step 1, then the new one twice on step 2. */
	private PasswordResetActivity change(String old, String newPwd, String again) {
		TestBackend.start();
		change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change, R.id.etPassword, old);
		click(change, R.id.btnGet);
		PasswordResetActivity reset = next(change, PasswordResetActivity.class);
		type(reset, R.id.etPassword, newPwd);
		type(reset, R.id.etPasswordAgain, again);
		click(reset, R.id.btnGet);
		return reset;
	}

	@Test
	public void changesTheLoginPasswordAndLogsOut() {
		// The test keeps the store's user record so it can read the password field after the
		// change.
		Store.User u = loggedIn("13944440001", "abc123");
		PasswordResetActivity reset = change("abc123", "new456", "new456");

		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("new456", u.password);
		// The change logs the app out: get still returns a user, but its phone number is null.
		assertNull(UserService.get(reset).getTelNum());
		assertTrue(reset.isFinishing());
		next(reset, LoginActivity.class);
	}

	@Test
	public void refusesDifferentPasswordsAndAWrongOldPassword() {
		Store.User u = loggedIn("13944440002", "abc123");
		// Here the old password is right; only the two new entries differ.
		change("abc123", "new456", "new465");
		assertEquals("两次密码输入不一样,请核对后输入!", ShadowToast.getTextOfLatestToast());

		// Each call to change builds a new pair of screens, so this run starts fresh with a wrong
		// old password.
		PasswordResetActivity reset = change("abc124", "new456", "new456");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", u.password);
		// After the refusal the reset screen stays open.
		assertFalse(reset.isFinishing());
	}
}
