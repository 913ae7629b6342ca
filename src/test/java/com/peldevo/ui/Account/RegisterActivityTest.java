/*
 * Walks registration across its three screens. The first takes a mobile and a password. The second
 * shows that mobile, requests an SMS code, and needs both the code and the agreement tick. The
 * third shows the account and leads on to login. The code the backend sent is read back from the
 * store with sentCode. One test goes through to a successful login. The other checks, in order,
 * the agreement toast, the empty-code toast, a wrong code, that the code is consumed on success,
 * and that an already-registered mobile is sent no new code.
 */
package com.peldevo.ui.Account;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.next;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

	/** Step 1 for the mobile, then step 2 with a code sent to it. */
	private RegisterActivityNext toStepTwo(String mobile) {
		TestBackend.start();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.etPhone, mobile);
		type(register, R.id.etPassword, "abc123");
		click(register, R.id.btnRegister);
		RegisterActivityNext step2 = next(register, RegisterActivityNext.class);
		// Step two must show the mobile typed on step one.
		assertEquals(mobile, ((TextView) step2.findViewById(R.id.tvPhoneNum)).getText().toString());
		click(step2, R.id.btnGetAuthCode);
		return step2;
	}

	@Test
	public void registersWithTheSmsCodeThenLogsIn() {
		RegisterActivityNext step2 = toStepTwo("13922220001");
		type(step2, R.id.etAuthCode, store().sentCode("13922220001"));
		// The agreement tick is required; without it the register button only shows the agreement
		// toast, as the second test checks.
		click(step2, R.id.ivNoCheck);
		click(step2, R.id.btnRegister);

		assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(step2.isFinishing());
		// The password typed on step one is the one stored for the new account.
		assertEquals("abc123", store().user("13922220001").password);
		RegisterActivitySuccess success = next(step2, RegisterActivitySuccess.class);
		assertEquals("账号：13922220001", ((TextView) success.findViewById(R.id.tvAccount)).getText().toString());

		click(success, R.id.btnLogin);
		LoginActivity login = next(success, LoginActivity.class);
		type(login, R.id.etPhone, "13922220001");
		type(login, R.id.etPassword, "abc123");
		click(login, R.id.btnLogin);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void needsTheAgreementAFreshCodeAndANewMobile() {
		RegisterActivityNext step2 = toStepTwo("13922220002");
		String code = store().sentCode("13922220002");
		click(step2, R.id.btnRegister);
		assertEquals("请您阅读并同意《示例理财注册协议》", ShadowToast.getTextOfLatestToast());

		click(step2, R.id.ivNoCheck);
		click(step2, R.id.btnRegister);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

		// Picks a six-digit code that must differ from the real one: when the sent code is 000000
		// it types 000001, otherwise 000000.
		type(step2, R.id.etAuthCode, code.equals("000000") ? "000001" : "000000");
		click(step2, R.id.btnRegister);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(store().user("13922220002"));

		type(step2, R.id.etAuthCode, code);
		click(step2, R.id.btnRegister);
		assertNotNull(store().user("13922220002"));
		// A successful registration consumes the code, so sentCode returns null afterwards.
		assertNull(store().sentCode("13922220002"));

		// The same mobile again: no code is sent.
		toStepTwo("13922220002");
		// Step two still opens for a registered mobile; this toast comes from the code button
		// clicked last inside toStepTwo.
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertNull(store().sentCode("13922220002"));
	}
}
