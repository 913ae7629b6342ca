/*
 * Buys a project through InvestActivity with this package's Screens helpers, which set up an
 * investor with a balance, a coupon and a project. The success test picks a coupon by handing back
 * a chooser result, types the amount and the trade password, and checks BuySuccessActivity's
 * summary. It also checks every backend change: balance, raised amount, buyer count, coupon status
 * and the newcomer flag. The refusal test runs five bad submits from a table plus an unmet coupon
 * condition, then checks that nothing in the store changed.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.backend.Call.money;
import static com.peldevo.ui.Lc.Screens.click;
import static com.peldevo.ui.Lc.Screens.coupon;
import static com.peldevo.ui.Lc.Screens.invest;
import static com.peldevo.ui.Lc.Screens.investor;
import static com.peldevo.ui.Lc.Screens.next;
import static com.peldevo.ui.Lc.Screens.project;
import static com.peldevo.ui.Lc.Screens.text;
import static com.peldevo.ui.Lc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldevo.AppTestRunner;
import com.peldevo.backend.Seed;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class InvestActivityTest {

	@Test
	public void investsWithACouponAndShowsTheInvestment() {
		Store.User u = investor("13977770201", "5000");
		Store.Coupon c = coupon(u, "20", "15", "1000");
		Seed.Project p = project(101);
		long raised = p.collMoney;
		int buyers = p.tenderTimes;

		InvestActivity invest = invest(101);
		assertEquals("5000.00", text(invest, R.id.tv_money));
		click(invest, R.id.tv_ticket);
		Intent choose = shadowOf(invest).getNextStartedActivity();
		assertEquals(ChooseRedEnvelopeActivity.class.getName(), choose.getComponent().getClassName());
		// The chooser screen is never run; its result, code 1120 with the coupon id and name, is
		// handed back directly.
		shadowOf(invest).receiveResult(choose, 1120, new Intent().putExtra("result", c.id).putExtra("resultName", "20"));
		assertEquals("已选用20元抵用券", text(invest, R.id.tv_ticket));
		type(invest, R.id.et_limit_money, "1000");
		// The interest shown for 1000 on project 101 is pinned as 9.86.
		assertEquals("9.86", text(invest, R.id.tv_add_rate));
		type(invest, R.id.et_password, "123456");
		click(invest, R.id.btn_submit);

		BuySuccessActivity done = next(invest, BuySuccessActivity.class);
		assertEquals("新手专享·第12期", text(done, R.id.pay_project_name));
		assertEquals("1000元", text(done, R.id.pay_money));
		assertEquals("9.86", text(done, R.id.pay_lixi));
		assertEquals("20", text(done, R.id.pay_ticket));
		// The balance falls by 980: 5000 - 1000 + 20 = 4020.00, so the coupon amount is credited
		// back.
		assertEquals("4020.00", money(u.balance));
		assertEquals(raised + 1000, p.collMoney);
		assertEquals(buyers + 1, p.tenderTimes);
		assertEquals("1", c.status);
		// Buying project 101 sets the newcomer flag both in the store and in the user cached by
		// UserService.
		assertTrue(u.isBuyNew);
		assertTrue(UserService.get(invest).isHasBuyNew());

		click(done, R.id.btn_submit);
		Intent home = shadowOf(done).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Returns to HomeActivity with index "1", which HomeActivityTest shows opens the Lc tab.
		assertEquals("1", home.getStringExtra("index"));
	}

	@Test
	public void refusesAnInvestmentThatBreaksTheRules() {
		Store.User u = investor("13977770202", "500");
		Store.Coupon c = coupon(u, "50", "30", "5000");
		Seed.Project p = project(202);
		long raised = p.collMoney;
		InvestActivity invest = invest(202);

		// The rows run in this order: below the minimum, above the remaining amount, empty
		// password, wrong password, and finally a valid request that the 500 balance cannot pay.
		String[][] cases = { // amount, trade password, toast
				{ "500", "123456", "投资金额必须大于起投资金额" },
				{ "600000", "123456", "投资金额必须小于剩余金额" },
				{ "1000", "", "请输入交易密码" },
				{ "1000", "654321", "交易密码错误" },
				{ "1000", "123456", "余额不足" } };
		for (String[] k : cases) {
			type(invest, R.id.et_limit_money, k[0]);
			type(invest, R.id.et_password, k[1]);
			click(invest, R.id.btn_submit);
			assertEquals(k[2], ShadowToast.getTextOfLatestToast());
		}
		// a coupon whose least investment is not reached
		click(invest, R.id.tv_ticket);
		// The coupon needs 30 days and 5000 invested, so 1000 does not meet its condition.
		shadowOf(invest).receiveResult(shadowOf(invest).getNextStartedActivity(), 1120,
				new Intent().putExtra("result", c.id).putExtra("resultName", "50"));
		type(invest, R.id.et_limit_money, "1000");
		click(invest, R.id.btn_submit);
		assertEquals("投资金额或期限不满足红包的使用条件", ShadowToast.getTextOfLatestToast());

		assertEquals("500.00", money(u.balance));
		assertEquals(raised, p.collMoney);
		assertEquals("0", c.status);
		// No investment is recorded, and the coupon stays unused ("0").
		assertEquals(0, u.investments.size());
	}
}
