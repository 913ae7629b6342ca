/*
 * Tests the mine tab of the home screen. With a saved login whose token has expired, the tab
 * clears the stored login and shows the logged-out header. With a valid login it shows the account
 * figures and opens the right screen for each entry. It gates withdrawal and recharge first on a
 * trade password and then on a real name, rereading the user on each resume.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Account.MyPayPwdSetActivity;
import com.peldevo.ui.HomeActivity;
import com.peldevo.ui.Lc.BankBindingActivity;
import com.peldevo.ui.Lc.MyBankActivity;
import com.peldevo.ui.Mine.MyInvestment.MyInvestmentHomeActivity;
import com.peldevo.ui.Mine.MyVoucher.MyVoucherHomeActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LLMineFragmentTest {

	/** The tab host on the mine tab, loaded. */
	private static ActivityController<HomeActivity> mineTab() {
		TestBackend.start();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		controller.get().findViewById(R.id.lytMine).performClick();
		TestBackend.awaitHttp();
		return controller;
	}

	/** Taps the entry and names the screen it opened. */
	private static String tap(Activity home, int id) {
		// Reads only the next started activity, so each tap must start one; otherwise getComponent
		// is called on null.
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void anExpiredLoginShowsTheLoggedOutHeaderWithItsLoginButton() {
		User user = new User();
		user.setTelNum("13900000721");
		// Puts a saved login on the device whose token the tab's request then finds expired, as
		// the toast below shows.
		user.setToken("expired-token");
		UserService.save(RuntimeEnvironment.getApplication(), user);

		HomeActivity home = mineTab().get();
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(UserService.get(home).getTelNum());
		assertEquals(View.VISIBLE, home.findViewById(R.id.rltNoLoginShow).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.rltLoginShow).getVisibility());
		// The name is empty, so the joined text starts with a space, followed by three zero
		// amounts.
		assertEquals(" 0.00 0.00 0.00", text(home, R.id.tvName) + " " + text(home, R.id.tvAllPrice) + " "
				+ text(home, R.id.tvLjEaring) + " " + text(home, R.id.tvDaiEaring));
		assertEquals(LoginActivity.class.getName(), tap(home, R.id.btnLogin));
	}

	@Test
	public void showsTheAccountAndGatesRechargeAndWithdrawal() {
		Store.User u = loggedIn("13900000722", "abc123");
		u.balance = new BigDecimal("100");
		u.freezeCash = new BigDecimal("20.5");
		u.inInvestMoney = new BigDecimal("500");
		u.repaidInt = new BigDecimal("12.34");
		u.intBearing = new BigDecimal("5.6");

		ActivityController<HomeActivity> controller = mineTab();
		HomeActivity home = controller.get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rltLoginShow).getVisibility());
		// Total assets of 620.50 is the balance of 100 plus 20.5 frozen plus 500 in investment;
		// the earned 12.34 and pending 5.6 show with two decimals.
		assertEquals("13900000722 100.00 620.50 12.34 5.60 在投0笔 2张可用", String.join(" ", text(home, R.id.tvName),
				text(home, R.id.tvBalance), text(home, R.id.tvAllPrice), text(home, R.id.tvLjEaring),
				text(home, R.id.tvDaiEaring), text(home, R.id.tvHaveTou), text(home, R.id.tvMyRed)));
		assertEquals(PersonalDataActivity.class.getName(), tap(home, R.id.rltHead));
		assertEquals(LLMyAllPriceActivity.class.getName(), tap(home, R.id.lytZichan));
		assertEquals(MyInvestmentHomeActivity.class.getName(), tap(home, R.id.rltTZJL));
		assertEquals(MyVoucherHomeActivity.class.getName(), tap(home, R.id.rltMineRed));
		assertEquals(LLPersonalSetActivity.class.getName(), tap(home, R.id.rltSet));

		// No trade password yet: withdrawal asks for one first.
		home.findViewById(R.id.tvTiXian).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.rltGo).performClick();
		assertEquals(MyPayPwdSetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// With one, but no real name: bank binding first.
		u.bizPwd = "123456";
		// Pausing and resuming makes the tab reload the user, so the changed bizPwd takes effect
		// before the next tap; awaitHttp waits for that reload.
		controller.pause().resume();
		TestBackend.awaitHttp();
		// Recharge is now held back by the missing real name.
		assertEquals(BankBindingActivity.class.getName(), tap(home, R.id.tvChongZhi));

		u.realStatus = "1";
		controller.pause().resume();
		TestBackend.awaitHttp();
		// With realStatus "1", the card entry opens the bank card screen.
		assertEquals(MyBankActivity.class.getName(), tap(home, R.id.rltMineCard));
	}
}
