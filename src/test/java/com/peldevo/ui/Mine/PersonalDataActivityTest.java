/*
 * Checks the profile screen: the account and verification labels for an unverified and a verified
 * user, where each row leads, and that an expired login clears the local user. The screen combines
 * the backend store's realStatus with the locally saved User's real name and id number, so the
 * verified test sets both before opening. next reads and consumes the activity last started.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.ui.Account.ChangePasswordActivity;
import com.peldevo.ui.Lc.BankBindingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PersonalDataActivityTest {

	/**
	 * Each click needs its own call here, because Robolectric drops the intent once it has been
	 * read.
	 */
	private static String next(PersonalDataActivity profile) {
		return shadowOf(profile).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsThePhoneAndStatusAndOpensItsRows() {
		loggedIn("13705050601", "abc123");
		PersonalDataActivity profile = open(PersonalDataActivity.class);
		assertEquals("13705050601", text(profile, R.id.tvAccount));
		assertEquals("未认证", text(profile, R.id.tvRenzhengType));
		assertEquals("未绑卡", text(profile, R.id.tvBankCard));
		// For an unverified user, both the verification row and the bank row lead to
		// BankBindingActivity.
		click(profile, R.id.rltRenZheng);
		assertEquals(BankBindingActivity.class.getName(), next(profile));
		click(profile, R.id.rltBankCard);
		assertEquals(BankBindingActivity.class.getName(), next(profile));
		click(profile, R.id.rltNickName);
		assertEquals(ChangeNickNameActivity.class.getName(), next(profile));
		click(profile, R.id.rltChangePwd);
		assertEquals(ChangePasswordActivity.class.getName(), next(profile));
		// After the rows have been followed, the profile screen has finished itself.
		assertTrue(profile.isFinishing());
	}

	@Test
	public void aVerifiedUserSeesTheRealNameAndCardDone() {
		Store.User u = loggedIn("13705050602", "abc123");
		// realStatus "1" in the store marks the user verified, which the screen also shows as a
		// bound card.
		u.realStatus = "1";
		User user = UserService.get(RuntimeEnvironment.getApplication());
		user.setRealName("张三");
		user.setCertificateNo("110101199001011234");
		UserService.save(RuntimeEnvironment.getApplication(), user);
		PersonalDataActivity profile = open(PersonalDataActivity.class);
		assertEquals("已认证", text(profile, R.id.tvRenzhengType));
		assertEquals("已绑卡", text(profile, R.id.tvBankCard));
		// When the user is verified, the real-name arrow is hidden and the bank row no longer
		// takes clicks.
		assertEquals(View.GONE, profile.findViewById(R.id.iv_real_name).getVisibility());
		assertFalse(profile.findViewById(R.id.rltBankCard).isClickable());
		assertEquals("张三", text(profile, R.id.tvRealName));
		assertEquals("110101199001011234", text(profile, R.id.tvIdentityCard));
	}

	@Test
	public void anExpiredLoginIsForgottenOnce() {
		loggedIn("13705050603", "abc123");
		// Logging the token out in the store before opening makes the screen's fetch fail as an
		// expired login.
		store().logout(UserService.get(RuntimeEnvironment.getApplication()).getToken());
		PersonalDataActivity profile = open(PersonalDataActivity.class);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		// The local user is cleared, so the phone is null and the account label stays empty.
		assertNull(UserService.get(profile).getTelNum());
		assertEquals("", text(profile, R.id.tvAccount));
	}
}
