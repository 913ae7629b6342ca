/*
 * Checks withdrawal to a bound card. A valid request moves the amount from the balance into frozen
 * cash and records it. Bad input is refused with a toast, checked in a fixed order. A second tap
 * on submit before the answer arrives still yields a single withdrawal.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.Screens.click;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.open;
import static com.peldevo.Screens.text;
import static com.peldevo.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Mine.WithdrawCash.WithdrawCashListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(AppTestRunner.class)
public class WithdrawalsActivityTest {

	/** A user with a bound card, a trade password and 500 yuan. */
	private static Store.User withCard(String mobile) {
		Store.User u = loggedIn(mobile, "abc123");
		u.bankCard = new Store.BankCard();
		u.bankCard.bank = "招商银行";
		u.bankCard.type = 6;
		u.bankCard.cardNo = "6214830100005678";
		u.realStatus = "1";
		u.bizPwd = "135790";
		u.balance = new BigDecimal("500.00");
		return u;
	}

	/**
	 * Each call opens its own screen, types both fields and submits, then returns the screen so
	 * callers can check whether it is finishing.
	 */
	private static WithdrawalsActivity withdraw(String money, String password) {
		WithdrawalsActivity screen = open(WithdrawalsActivity.class);
		type(screen, R.id.with_draw_money, money);
		type(screen, R.id.et_password, password);
		click(screen, R.id.btn_submit);
		return screen;
	}

	@Test
	public void freezesTheMoneyOfTheBalance() {
		Store.User u = withCard("13705050801");
		WithdrawalsActivity screen = withdraw("200", "135790");
		assertEquals("招商银行(尾号5678)", text(screen, R.id.bank_number));
		assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		// 500.00 minus 200 leaves 300.00, and the 200 withdrawn moves into freezeCash and into the
		// withdrawal record.
		assertEquals(new BigDecimal("300.00"), u.balance);
		assertEquals(new BigDecimal("200"), u.freezeCash);
		assertEquals(new BigDecimal("200"), u.withdrawals.get(0).money);

		WithdrawalsActivity again = open(WithdrawalsActivity.class);
		click(again, R.id.tv_with_jiilu);
		assertEquals(WithdrawCashListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checksTheAmountThePasswordAndTheBalance() {
		Store.User u = withCard("13705050802");
		// Each attempt below fails at a different check: empty amount, empty password, a
		// four-digit password, a wrong six-digit one, and finally 500.01, which is one cent above
		// the 500.00 balance.
		withdraw("", "135790");
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		withdraw("100", "");
		assertEquals("请输入提现密码", ShadowToast.getTextOfLatestToast());
		withdraw("100", "1357");
		assertEquals("提现密码格式不正确", ShadowToast.getTextOfLatestToast());
		withdraw("100", "135791");
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
		WithdrawalsActivity screen = withdraw("500.01", "135790");
		assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(new BigDecimal("500.00"), u.balance);
		assertTrue(u.withdrawals.isEmpty());
	}

	@Test
	public void sendsOneWithdrawalWhenSubmitIsTappedAgainBeforeTheAnswer() {
		Store.User u = withCard("13705050803");
		WithdrawalsActivity screen = withdraw("200", "135791");
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());

		// after the refusal the same form is sent again, and tapped a second time before the answer
		type(screen, R.id.et_password, "135790");
		View submit = screen.findViewById(R.id.btn_submit);
		submit.performClick();
		long t = SystemClock.uptimeMillis();
		submit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		submit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		TestBackend.awaitHttp();
		assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
		// Only one withdrawal is stored, and the balance drops by 200 once, not twice.
		assertEquals(1, u.withdrawals.size());
		assertEquals(new BigDecimal("300.00"), u.balance);
	}
}
