/*
 * Tests four profile screens that each edit one field and save it. Valid values land both in the
 * backend user and in the user stored on the device. Invalid ones are refused by toast and nothing
 * is stored. Once the token is logged out, a save is refused, the stored user's phone is cleared
 * and login opens.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.store;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.peldevo.AppTestRunner;
import com.peldevo.Screens;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The nickname, real-name, e-mail and ID-card screens. */
@RunWith(AppTestRunner.class)
public class ChangeProfileTest {

	/**
	 * Opens the screen, types into the given field and presses save, then returns the activity so
	 * the caller can inspect what it started.
	 */
	private static Activity save(Class<? extends Activity> screen, int field, String value) {
		Activity activity = open(screen);
		type(activity, field, value);
		click(activity, R.id.rltSave);
		return activity;
	}

	@Test
	public void eachScreenStoresItsOneField() {
		Store.User u = loggedIn("13705050001", "abc123");
		save(ChangeNickNameActivity.class, R.id.etNickName, "小明");
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		save(ChangeRealNameActivity.class, R.id.etRelaName, "张三");
		save(ChangeEmailActivity.class, R.id.etEmail, "zhang@mail.example");
		// Eighteen characters ending in X pass the ID-card check.
		save(ChangeIdentityCardActivity.class, R.id.etIdentityCard, "11010119900101123X");
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());

		assertEquals("小明", u.nickname);
		assertEquals("张三", u.realName);
		assertEquals("zhang@mail.example", u.email);
		assertEquals("11010119900101123X", u.certificateNo);
		// The device copy of the user is read back through UserService, which shows the save
		// updated it as well as the backend record.
		User stored = UserService.get(RuntimeEnvironment.getApplication());
		assertEquals("小明", stored.getNickname());
		assertEquals("11010119900101123X", stored.getCertificateNo());
		// Each screen shows the stored value when it opens again.
		assertEquals("zhang@mail.example", Screens.text(open(ChangeEmailActivity.class), R.id.etEmail));
	}

	@Test
	public void refusesBadInputAndSendsAnExpiredLoginToLogIn() {
		Store.User u = loggedIn("13705050002", "abc123");
		save(ChangeNickNameActivity.class, R.id.etNickName, "");
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		save(ChangeRealNameActivity.class, R.id.etRelaName, "张#三");
		assertEquals("输入不能含有特殊字符", ShadowToast.getTextOfLatestToast());
		save(ChangeEmailActivity.class, R.id.etEmail, "zhang.mail.example");
		assertEquals("邮箱输入格式有误", ShadowToast.getTextOfLatestToast());
		// Ten digits are too short for the ID-card check.
		save(ChangeIdentityCardActivity.class, R.id.etIdentityCard, "1101011990");
		assertEquals("身份证输入格式有误", ShadowToast.getTextOfLatestToast());
		assertNull(u.nickname);
		assertNull(u.realName);
		assertNull(u.email);
		assertNull(u.certificateNo);

		// Logging out the stored token makes the backend treat the next save as an expired login.
		store().logout(UserService.get(RuntimeEnvironment.getApplication()).getToken());
		Activity screen = save(ChangeNickNameActivity.class, R.id.etNickName, "小明");
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(u.nickname);
		// The device user's phone number is cleared on the expired login.
		assertNull(UserService.get(screen).getTelNum());
		assertEquals("com.peldevo.ui.Account.LoginActivity",
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
