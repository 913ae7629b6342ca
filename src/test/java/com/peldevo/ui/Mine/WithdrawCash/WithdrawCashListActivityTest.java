/*
 * Robolectric tests of the withdrawal and recharge list screens against the in-process test
 * backend. Each test seeds the logged-in store user's withdrawals or charges, builds the screen,
 * waits for its requests with TestBackend.awaitHttp, and reads the rows through TestLists. They
 * check the row text and order, the empty view, the expired-login toast, and that a load-more
 * refused because the session ended is asked for again once a fresh token is saved.
 */
package com.peldevo.ui.Mine.WithdrawCash;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.ui.Mine.TestLists.rows;
import static com.peldevo.ui.Mine.TestLists.scrollToEnd;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.widget.custom.CustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

@RunWith(AppTestRunner.class)
public class WithdrawCashListActivityTest {

	@Test
	public void listsTheUsersWithdrawalsAndCharges() {
		Store.User u = loggedIn("13900000441", "a123456");
		// Each triple is money, status and time; the assertion below shows status "1" as 已到账 and
		// "0" as 处理中.
		for (String[] w : new String[][] { { "300", "1", "2026-11-01 10:00:00" }, { "150.5", "0", "2026-11-02 10:00:00" } }) {
			Store.Withdrawal withdrawal = new Store.Withdrawal();
			withdrawal.money = new BigDecimal(w[0]);
			withdrawal.status = w[1];
			withdrawal.time = w[2];
			u.withdrawals.add(withdrawal);
		}
		Store.Charge charge = new Store.Charge();
		charge.orderNo = "C1";
		charge.money = new BigDecimal("2000");
		charge.status = "1";
		charge.time = "2026-10-30 08:00:00";
		u.charges.add(charge);

		WithdrawCashListActivity cash = Robolectric.buildActivity(WithdrawCashListActivity.class).setup().get();
		TestBackend.awaitHttp();
		// The withdrawal added second, with the later time, comes first, and money is shown with
		// two decimals: "150.5" becomes "150.50元".
		assertEquals(List.of("提现 150.50元 处理中 2026-11-02 10:00:00", "提现 300.00元 已到账 2026-11-01 10:00:00"),
				rows((ListView) cash.findViewById(R.id.lvTheme), R.id.tvName, R.id.tvPrice, R.id.tvType, R.id.tvTime));

		RechargeListActivity charges = Robolectric.buildActivity(RechargeListActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals(List.of("充值 2000.00元 充值成功 2026-10-30 08:00:00"),
				rows((ListView) charges.findViewById(R.id.lvTheme), R.id.tvName, R.id.tvPrice, R.id.tvType, R.id.tvTime));
	}

	@Test
	public void showsTheEmptyViewOrTheBackendsRefusal() {
		// This user has no withdrawals, so the screen shows its default view instead of rows.
		loggedIn("13900000442", "a123456");
		WithdrawCashListActivity cash = Robolectric.buildActivity(WithdrawCashListActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals(View.VISIBLE, cash.findViewById(R.id.rltDefault).getVisibility());

		// A blank User replaces the saved login, and the backend answers the recharge list's
		// request with the expired-login message as a toast.
		UserService.save(RuntimeEnvironment.getApplication(), new User());
		Robolectric.buildActivity(RechargeListActivity.class).setup();
		TestBackend.awaitHttp();
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	/** On both lists, a load-more the backend refuses (the session ended) is asked for again once the user is back. */
	@Test
	public void aRefusedLoadMoreLoadsThatPageNextTime() {
		Store.User u = loggedIn("13900000443", "a123456");
		// Eleven of each: the first page holds ten, leaving one row for a second page.
		for (int i = 0; i < 11; i++) {
			Store.Withdrawal withdrawal = new Store.Withdrawal();
			withdrawal.money = new BigDecimal("100");
			withdrawal.time = "2026-11-01 10:00:00";
			u.withdrawals.add(withdrawal);
			Store.Charge charge = new Store.Charge();
			charge.orderNo = "C" + i;
			charge.money = new BigDecimal("100");
			charge.time = "2026-10-30 08:00:00";
			u.charges.add(charge);
		}
		Store store = TestBackend.start().store;
		for (Class<? extends Activity> screen : List.of(WithdrawCashListActivity.class, RechargeListActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			TestBackend.awaitHttp();
			CustomListView list = (CustomListView) activity.findViewById(R.id.lvTheme);
			assertEquals(10, rows(list, R.id.tvName).size());

			User user = UserService.get(activity);
			// Ending the session in the store makes the next load-more request fail.
			store.logout(user.getToken());
			scrollToEnd(list);
			TestBackend.awaitHttp();
			assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
			// The footer goes back to its pull-up prompt, so the failed page is not treated as
			// loaded.
			assertEquals("上拉加载更多", ((TextView) activity.findViewById(R.id.tvFootTip)).getText().toString());

			// With a fresh token saved, the same scroll retries that page; eleven rows means the
			// last one arrived once, neither skipped nor repeated.
			user.setToken(store.login(u.mobile));
			UserService.save(activity, user);
			scrollToEnd(list);
			TestBackend.awaitHttp();
			assertEquals(11, rows(list, R.id.tvName).size());
		}
	}
}
