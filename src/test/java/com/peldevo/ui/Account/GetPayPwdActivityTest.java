/*
 * Resets the trade password with an SMS code. The phone number gets a code, and the code read back
 * from the backend replacement moves the flow on to the reset screen. The new trade password,
 * typed twice, replaces the stored one, finishes both screens and opens the login screen.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class GetPayPwdActivityTest {

	@Test
	public void resetsTheTradePasswordWithTheSmsCode() {
		Store.User u = loggedIn("13977770001", "abc123");
		u.bizPwd = "135790";
		GetPayPwdActivity get = Robolectric.buildActivity(GetPayPwdActivity.class).setup().get();
		type(get, R.id.etPhone, "13977770001");
		click(get, R.id.btnGetAuthCode);
		assertEquals("校验码获取成功", ShadowToast.getTextOfLatestToast());
		// sentCode returns the code that the backend replacement issued for this number.
		type(get, R.id.etAuthCode, store().sentCode("13977770001"));
		click(get, R.id.btnGet);

		PayPwdResetActivity reset = next(get, PayPwdResetActivity.class);
		type(reset, R.id.etPassword, "246802");
		type(reset, R.id.etPasswordAgain, "246802");
		click(reset, R.id.btnGet);
		assertEquals("新交易密码密码设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("246802", u.bizPwd);
		// After success, both the code screen and the reset screen finish.
		assertTrue(get.isFinishing());
		assertTrue(reset.isFinishing());
		next(reset, LoginActivity.class);
	}
}
