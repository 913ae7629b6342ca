/*
 * Checks the trade-password change: the old trade password on the first screen, then the new one
 * twice on the reset screen. A right old password stores the new one and finishes both screens. A
 * wrong one shows a toast, keeps the stored value and leaves both screens open.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ChangePayPasswordActivityTest {

	private ChangePayPasswordActivity change;

	private LLPayPasswordResetActivity change(String old, String newPwd) {
		change = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
		type(change, R.id.etPassword, old);
		click(change, R.id.btnGet);
		LLPayPasswordResetActivity reset = next(change, LLPayPasswordResetActivity.class);
		type(reset, R.id.etPassword, newPwd);
		// The new password is typed the same in both fields, so only the old one decides the
		// outcome.
		type(reset, R.id.etPasswordAgain, newPwd);
		click(reset, R.id.btnGet);
		return reset;
	}

	@Test
	public void changesTheTradePassword() {
		Store.User u = loggedIn("13966660001", "abc123");
		// The trade password is set directly on the store's user record before the screens open.
		u.bizPwd = "135790";
		LLPayPasswordResetActivity reset = change("135790", "246802");

		assertEquals("交易密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("246802", u.bizPwd);
		assertTrue(reset.isFinishing());
		// Success also finishes the first screen, not only the reset screen.
		assertTrue(change.isFinishing());
	}

	@Test
	public void refusesAWrongOldTradePassword() {
		Store.User u = loggedIn("13966660002", "abc123");
		u.bizPwd = "135790";
		LLPayPasswordResetActivity reset = change("135791", "246802");

		assertEquals("原交易密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("135790", u.bizPwd);
		assertFalse(reset.isFinishing());
		assertFalse(change.isFinishing());
	}
}
