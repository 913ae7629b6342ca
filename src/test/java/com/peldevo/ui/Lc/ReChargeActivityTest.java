/*
 * Tests recharge with a bound card. Amounts below 2 yuan are refused. An unpaid payment leaves a
 * charge record with status "0" and the balance unchanged, while a paid one credits the balance,
 * marks the record "1" and moves on to the success screen.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.backend.Call.money;
import static com.peldevo.ui.Lc.Screens.click;
import static com.peldevo.ui.Lc.Screens.investor;
import static com.peldevo.ui.Lc.Screens.next;
import static com.peldevo.ui.Lc.Screens.text;
import static com.peldevo.ui.Lc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fuiou.mobile.FyPayPaid;
import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ReChargeActivityTest {

	/** A user with a bound card on the recharge screen, loaded. */
	private ReChargeActivity recharge(Store.User u) {
		Store.BankCard card = new Store.BankCard();
		card.bank = "工商银行";
		card.type = 1;
		card.cardNo = "6222020200112233445";
		card.name = "张三";
		card.idNo = "110101199001011234";
		card.mobile = u.mobile;
		u.bankCard = card;
		ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
		TestBackend.awaitHttp();
		return recharge;
	}

	@Test
	public void anUnpaidRechargeLeavesTheBalance() {
		Store.User u = investor("13977770301", "100");
		ReChargeActivity recharge = recharge(u);
		assertEquals("工商银行(尾号3445)", text(recharge, R.id.bank_number));
		type(recharge, R.id.recharge_money, "1");
		click(recharge, R.id.btn_submit);
		assertEquals("2元起充金额", ShadowToast.getTextOfLatestToast());

		type(recharge, R.id.recharge_money, "100");
		click(recharge, R.id.btn_submit);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		// The 100 was submitted but the payment did not complete, so the balance stays at the
		// starting 100.00.
		assertEquals("100.00", money(u.balance));
		assertEquals("0", u.charges.get(0).status);
		assertFalse(recharge.isFinishing());
	}

	@Test
	public void aPaidRechargeCreditsTheBalance() {
		Store.User u = investor("13977770302", "100");
		ReChargeActivity recharge = recharge(u);
		type(recharge, R.id.recharge_money, "100");
		// The paid flag is reset in finally, so a failing click does not leave later tests with
		// payments that succeed.
		FyPayPaid.set(true);
		try {
			click(recharge, R.id.btn_submit);
		} finally {
			FyPayPaid.set(false);
		}
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// The starting balance of 100 plus the 100 recharge gives 200.00.
		assertEquals("200.00", money(u.balance));
		assertEquals("1", u.charges.get(0).status);
		assertTrue(recharge.isFinishing());
		ReChargeSccuessActivity done = next(recharge, ReChargeSccuessActivity.class);
		assertEquals("恭喜！申请充值100元成功！", text(done, R.id.pay_success_mark));
	}
}
