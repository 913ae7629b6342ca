/*
 * Drives the forgotten-password flow: enter the mobile number and ask for an SMS code, type the
 * code, go on to the new-password screen and enter the password twice. The backend replacement
 * records the code it sent, so sentCode reads it back. Success stores the new password, finishes
 * both screens and opens login. An unregistered number, differing passwords and a wrong code each
 * show their own toast and leave the password unchanged.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ForgetPwdActivityTest {

	/** Asks for a code for the mobile and goes on with it to the new-password screen. */
	private PasswordForgetResetActivity toNewPassword(ForgetPwdActivity forget, String code) {
		type(forget, R.id.etAuthCode, code);
		// Typing a code makes the next button clickable.
		assertTrue(forget.findViewById(R.id.btnGet).isClickable());
		click(forget, R.id.btnGet);
		return next(forget, PasswordForgetResetActivity.class);
	}

	private ForgetPwdActivity open(String mobile) {
		TestBackend.start();
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		// Before a number or code is typed, the next button cannot be clicked.
		assertFalse(forget.findViewById(R.id.btnGet).isClickable());
		type(forget, R.id.etPhone, mobile);
		click(forget, R.id.btnGetAuthCode);
		return forget;
	}

	@Test
	public void resetsTheLoginPasswordWithTheSmsCode() {
		store().register("13933330001", "abc123", null);
		ForgetPwdActivity forget = open("13933330001");
		assertEquals("校验码获取成功！", ShadowToast.getTextOfLatestToast());
		PasswordForgetResetActivity reset = toNewPassword(forget, store().sentCode("13933330001"));
		type(reset, R.id.etPassword, "new456");
		type(reset, R.id.etPasswordAgain, "new456");
		click(reset, R.id.btnGet);

		assertEquals("新密码设置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("new456", store().user("13933330001").password);
		assertTrue(forget.isFinishing());
		assertTrue(reset.isFinishing());
		next(reset, LoginActivity.class);
	}

	@Test
	public void refusesAnUnknownMobileDifferentPasswordsAndAWrongCode() {
		// No user is registered for this number, so the code request is refused with the
		// unregistered toast.
		open("13933330002");
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

		store().register("13933330003", "abc123", null);
		ForgetPwdActivity forget = open("13933330003");
		String code = store().sentCode("13933330003");
		// Picks a code that surely differs from the one sent: "000001" if the sent code is
		// "000000", otherwise "000000".
		PasswordForgetResetActivity reset = toNewPassword(forget, code.equals("000000") ? "000001" : "000000");
		type(reset, R.id.etPassword, "new456");
		type(reset, R.id.etPasswordAgain, "new457");
		// The password mismatch is reported before the code is checked.
		click(reset, R.id.btnGet);
		assertEquals("两次密码输入不一样,请核对后输入!", ShadowToast.getTextOfLatestToast());

		// Fixing the second entry lets the request reach the code check, which refuses it.
		type(reset, R.id.etPasswordAgain, "new456");
		click(reset, R.id.btnGet);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", store().user("13933330003").password);
		// After the refused reset, the first screen stays open.
		assertFalse(forget.isFinishing());
	}
}
