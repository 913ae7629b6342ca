/*
 * Drives the coupon screen's three tabs (unused, used, expired). It checks how coupons are sorted
 * into them, paging of ten per request until the backend has no more, a refresh that empties a
 * tab, and a retry of a page refused because the session ended. Coupons are added to the logged-in
 * user in the backend store. The screen fetches each tab over HTTP, so every load, tab switch,
 * scroll or pull is followed by awaitHttp. shownList and shownCoupons read whichever tab fragment
 * is visible.
 */
package com.peldevo.ui.Mine.MyVoucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.ui.Mine.TestLists.pullDown;
import static com.peldevo.ui.Mine.TestLists.rows;
import static com.peldevo.ui.Mine.TestLists.scrollToEnd;

@RunWith(AppTestRunner.class)
public class MyVoucherHomeActivityTest {

	/** The coupons the tab on screen lists: value, project days, amount, state. */
	private static List<String> shownCoupons(MyVoucherHomeActivity activity) {
		// Each row is flattened to one string of four fields, so whole lists compare with a single
		// equals.
		return rows(shownList(activity), R.id.tvName, R.id.tvDays, R.id.tvPrice, R.id.tvState);
	}

	/**
	 * Returns the visible tab's list; switching tabs hides the others, so the result follows the
	 * tab clicks.
	 */
	private static CustomListView shownList(MyVoucherHomeActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f.isVisible())
				return (CustomListView) f.getView().findViewById(R.id.lvTheme);
		throw new AssertionError("no tab shown");
	}

	@Test
	public void listsTheCouponsByStatus() {
		// A new user starts with two coupons. Marking the first used, and adding one whose
		// validity ended ten days ago, gives one coupon per tab.
		Store.User u = loggedIn("13900000401", "a123456");
		Store store = TestBackend.start().store;
		u.coupons.get(0).status = "1";
		u.coupons.add(store.coupon("30", "30", "3000", LocalDate.now().minusDays(40), LocalDate.now().minusDays(10)));

		MyVoucherHomeActivity activity = Robolectric.buildActivity(MyVoucherHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		// The unused tab is the one shown at start.
		assertEquals(List.of("20元 产品期限：≥15天 投资金额：≥1000元 待使用"), shownCoupons(activity));

		activity.findViewById(R.id.rytYet).performClick();
		TestBackend.awaitHttp();
		assertEquals(List.of("50元 产品期限：≥30天 投资金额：≥5000元 已使用"), shownCoupons(activity));

		activity.findViewById(R.id.rytOver).performClick();
		TestBackend.awaitHttp();
		assertEquals(List.of("30元 产品期限：≥30天 投资金额：≥3000元 已过期"), shownCoupons(activity));
	}

	@Test
	public void loadsTheNextPagesUntilTheLastAndShowsAnEmptyTab() {
		Store.User u = loggedIn("13900000402", "a123456");
		Store store = TestBackend.start().store;
		// Ten coupons of values 1 to 10 on top of the two starting ones give twelve unused, which
		// is more than one page.
		for (int i = 1; i <= 10; i++)
			u.coupons.add(store.coupon(String.valueOf(i), "7", "100", LocalDate.now(), LocalDate.now().plusDays(5)));

		MyVoucherHomeActivity activity = Robolectric.buildActivity(MyVoucherHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		List<String> first = shownCoupons(activity);
		assertEquals(10, first.size());
		// The first page of ten ends at value 8, leaving 9 and 10 for the second page.
		assertEquals("8元 产品期限：≥7天 投资金额：≥100元 待使用", first.get(9));

		scrollToEnd(shownList(activity));
		TestBackend.awaitHttp();
		List<String> both = shownCoupons(activity);
		// The second page is appended after the first ten, not swapped in for them.
		assertEquals(first, both.subList(0, 10));
		assertEquals(List.of("9元 产品期限：≥7天 投资金额：≥100元 待使用", "10元 产品期限：≥7天 投资金额：≥100元 待使用"), both.subList(10, 12));

		// The reset means the next toast check can only pass on a toast raised by this scroll.
		ShadowToast.reset();
		scrollToEnd(shownList(activity));
		TestBackend.awaitHttp();
		assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
		// With nothing left the backend adds no rows, and the screen only shows the no-more toast.
		assertEquals(both, shownCoupons(activity));

		// This user has no used coupons, so the used tab shows rltDefault from the list's parent.
		activity.findViewById(R.id.rytYet).performClick();
		TestBackend.awaitHttp();
		assertEquals(List.of(), shownCoupons(activity));
		View empty = ((View) shownList(activity).getParent()).findViewById(R.id.rltDefault);
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void aPullDownAfterTheLastCouponIsUsedEmptiesTheTab() {
		Store.User u = loggedIn("13900000403", "a123456");
		MyVoucherHomeActivity activity = Robolectric.buildActivity(MyVoucherHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals(2, shownCoupons(activity).size());

		// With every coupon used, the unused tab's refresh returns nothing, and the old rows must
		// be dropped.
		for (Store.Coupon c : u.coupons)
			c.status = "1";
		CustomListView list = shownList(activity);
		pullDown(list);
		for (int i = 0; i < list.getChildCount(); i++)
			assertNull(list.getChildAt(i).findViewById(R.id.tvPrice));
		assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.rltDefault).getVisibility());
	}

	/** On each tab, a load-more the backend refuses (the session ended) is asked for again once the user is back. */
	@Test
	public void aRefusedLoadMoreLoadsThatPageNextTime() {
		Store.User u = loggedIn("13900000404", "a123456");
		Store store = TestBackend.start().store;
		u.coupons.clear();
		// Eleven coupons per state give each tab a full first page of ten plus one left for the
		// second.
		for (int i = 0; i < 11; i++) {
			u.coupons.add(store.coupon("1", "7", "100", LocalDate.now(), LocalDate.now().plusDays(5)));
			Store.Coupon used = store.coupon("2", "7", "100", LocalDate.now(), LocalDate.now().plusDays(5));
			used.status = "1";
			u.coupons.add(used);
			u.coupons.add(store.coupon("3", "7", "100", LocalDate.now().minusDays(10), LocalDate.now().minusDays(5)));
		}
		MyVoucherHomeActivity activity = Robolectric.buildActivity(MyVoucherHomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		// 0 stands for the unused tab already shown at start, which needs no click.
		for (int tab : new int[] { 0, R.id.rytYet, R.id.rytOver }) {
			if (tab != 0) {
				activity.findViewById(tab).performClick();
				TestBackend.awaitHttp();
			}
			assertEquals(10, shownCoupons(activity).size());
			User user = UserService.get(activity);
			// A store-side logout makes the saved token stale, so the tab's next page is refused
			// and its footer returns to load-more.
			store.logout(user.getToken());
			scrollToEnd(shownList(activity));
			TestBackend.awaitHttp();
			assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
			assertEquals("上拉加载更多", ((TextView) shownList(activity).findViewById(R.id.tvFootTip)).getText().toString());

			// A fresh token saved locally lets the same page be fetched again, taking this tab
			// from 10 to 11 before the next tab is tried.
			user.setToken(store.login(u.mobile));
			UserService.save(activity, user);
			scrollToEnd(shownList(activity));
			TestBackend.awaitHttp();
			assertEquals(11, shownCoupons(activity).size());
		}
	}
}
