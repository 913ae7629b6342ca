/*
 * Covers the user's holdings list and the detail screen it opens: row content, header taps,
 * ownership and session checks on the detail, refresh after repayment, and a load-more that is
 * refused and then retried. Investments are planted in the backend store through TestLists.invest.
 * The screens fetch them over HTTP, and each step waits with awaitHttp before reading views.
 * Several tests change store state between fetches (status, logout, a new token) to see how the
 * next request is handled.
 */
package com.peldevo.ui.Mine.MyInvestment;

import static com.peldevo.ui.Mine.TestLists.invest;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.ui.Mine.TestLists.pullDown;
import static com.peldevo.ui.Mine.TestLists.rows;
import static com.peldevo.ui.Mine.TestLists.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.widget.custom.CustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

@RunWith(AppTestRunner.class)
public class MyInvestmentHomeActivityTest {

	/**
	 * A local text helper that takes any activity, because both the home and detail screens are
	 * read.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheHoldingsAndOpensOneWithItsContract() {
		Store.User u = loggedIn("13900000421", "a123456");
		// The repay date is set twelve days from today, so the row's remaining-days label is fixed
		// at 12. The coupon value feeds the detail's red-packet field.
		Store.Investment i = invest(u, 201, "1000", "6.99", "2026-12-01 10:00:00", LocalDate.now().plusDays(12).toString());
		i.couponValue = new BigDecimal("20");

		// The extra type "1" selects the 累计收益 title; without it the screen shows 投资记录, as the
		// second test checks.
		MyInvestmentHomeActivity home = Robolectric.buildActivity(MyInvestmentHomeActivity.class,
				new Intent().putExtra("type", "1")).setup().get();
		TestBackend.awaitHttp();
		assertEquals("累计收益", text(home, R.id.tvTitle));
		ListView list = (ListView) home.findViewById(R.id.lvTheme);
		assertEquals(List.of("稳盈宝·月月盈 第58期 剩余12天 1000.00 6.99 8.5%"),
				rows(list, R.id.tvName, R.id.tvType, R.id.tvPrice, R.id.tvAccrual, R.id.tvEaring));

		// Position 1 is used because position 0 is the list header, and a tap on the header opens
		// nothing.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(InvestMentDetailActivity.class.getName(), opened.getComponent().getClassName());

		InvestMentDetailActivity detail = Robolectric.buildActivity(InvestMentDetailActivity.class, opened).setup().get();
		TestBackend.awaitHttp();
		// All detail fields are joined with spaces so one assertion compares them. The repay date
		// is read back from the stored investment.
		assertEquals("稳盈宝·月月盈 第58期 1000.00 2026-12-01 10:00:00 6.99 20 8.5% " + i.repayTime,
				String.join(" ", text(detail, R.id.tvName), text(detail, R.id.tvMoney), text(detail, R.id.tvTime),
						text(detail, R.id.tvEaring), text(detail, R.id.tvPayRed), text(detail, R.id.tvRate), text(detail, R.id.tvRepayDate)));

		detail.findViewById(R.id.rltCkPost).performClick();
		Intent contract = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
		String token = UserService.get(detail).getToken();
		// The contract URL carries the current share token and the investment id, so it differs
		// per login and per investment.
		assertEquals("https://wap.lending.example/purchaseContract.html?shareToken=" + token + "&investId=" + i.investId,
				contract.getStringExtra("webUrl"));
	}

	@Test
	public void aTapOnTheHeaderOpensNothingAndAnotherUsersInvestmentIsRefused() {
		Store.User other = loggedIn("13900000422", "a123456");
		Store.Investment theirs = invest(other, 202, "2000", "47.34", "2026-12-01 10:00:00", "2027-03-20");
		// The last loggedIn call sets the current user, so only that user's project-203 holding is
		// listed.
		invest(loggedIn("13900000423", "a123456"), 203, "3000", "159.78", "2026-12-01 10:00:00", "2027-06-20");

		MyInvestmentHomeActivity home = Robolectric.buildActivity(MyInvestmentHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals("投资记录", text(home, R.id.tvTitle));
		ListView list = (ListView) home.findViewById(R.id.lvTheme);
		assertEquals(List.of("稳盈宝·半年盈 第9期"), rows(list, R.id.tvName));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertNull(shadowOf(home).getNextStartedActivity());

		// Opening the detail with another user's investment id gets the not-found toast instead of
		// their data.
		Intent open = new Intent().putExtra("investId", "" + theirs.investId);
		Robolectric.buildActivity(InvestMentDetailActivity.class, open).setup();
		TestBackend.awaitHttp();
		assertEquals("投资记录不存在", ShadowToast.getTextOfLatestToast());

		// Saving an empty User drops the local token, so the same request is now refused as an
		// expired login.
		UserService.save(home, new User());
		Robolectric.buildActivity(InvestMentDetailActivity.class, open).setup();
		TestBackend.awaitHttp();
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPullDownAfterTheLastHoldingIsRepaidEmptiesTheList() {
		Store.User u = loggedIn("13900000424", "a123456");
		Store.Investment i = invest(u, 201, "1000", "6.99", "2026-12-01 10:00:00", LocalDate.now().plusDays(12).toString());
		MyInvestmentHomeActivity home = Robolectric.buildActivity(MyInvestmentHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		CustomListView list = (CustomListView) home.findViewById(R.id.lvTheme);
		assertEquals(1, rows(list, R.id.tvName).size());

		// Once the holding is marked repaid the backend no longer returns it. The pull-down must
		// therefore drop the old row: no child may keep a tvPrice, and the default view shows.
		i.status = Store.Investment.REPAID;
		pullDown(list);
		for (int c = 0; c < list.getChildCount(); c++)
			assertNull(list.getChildAt(c).findViewById(R.id.tvPrice));
		assertEquals(View.VISIBLE, home.findViewById(R.id.rltDefault).getVisibility());
	}

	/** A load-more the backend refuses (the session ended) is asked for again once the user is back. */
	@Test
	public void aRefusedLoadMoreLoadsThatPageNextTime() {
		Store.User u = loggedIn("13900000425", "a123456");
		// Eleven holdings against a page of ten leave exactly one for the second page.
		for (int n = 0; n < 11; n++)
			invest(u, 201, "1000", "6.99", "2026-12-01 10:00:00", LocalDate.now().plusDays(12).toString());
		MyInvestmentHomeActivity home = Robolectric.buildActivity(MyInvestmentHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		CustomListView list = (CustomListView) home.findViewById(R.id.lvTheme);
		assertEquals(10, rows(list, R.id.tvName).size());

		User user = UserService.get(home);
		Store store = TestBackend.start().store;
		// A store-side logout leaves the saved token stale, so the next-page request is refused.
		// The footer must return to its load-more label rather than treat the list as finished.
		store.logout(user.getToken());
		scrollToEnd(list);
		TestBackend.awaitHttp();
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("上拉加载更多", text(home, R.id.tvFootTip));

		// A fresh token from the store, saved locally, lets the retry fetch that same second page,
		// which raises the count from 10 to 11.
		user.setToken(store.login(u.mobile));
		UserService.save(home, user);
		scrollToEnd(list);
		TestBackend.awaitHttp();
		assertEquals(11, rows(list, R.id.tvName).size());
	}
}
