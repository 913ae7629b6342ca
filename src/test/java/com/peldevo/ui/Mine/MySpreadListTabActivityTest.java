/*
 * Checks the referral screens: the tabbed view of awards and invited friends, and the stand-alone
 * award list. It also covers empty lists, an expired login and pull-to-refresh on an empty list.
 * Data is seeded directly in the backend store, and every load or tab switch is followed by
 * awaitHttp. shownList finds the visible tab's list, so the same checks work on whichever tab is
 * on screen.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.ui.Mine.TestLists.invest;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.Screens.text;
import static com.peldevo.ui.Mine.TestLists.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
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

import java.time.LocalDate;
import java.util.List;

@RunWith(AppTestRunner.class)
public class MySpreadListTabActivityTest {

	/**
	 * Takes the first visible tab fragment's list; if no fragment is visible the test fails.
	 */
	private static ListView shownList(MySpreadListTabActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f.isVisible())
				return (ListView) f.getView().findViewById(R.id.customListView);
		throw new AssertionError("no tab shown");
	}

	/** A finger drags the list down from its top and lets go; what the list's head says once the backend has answered. */
	private static String pull(ListView list) {
		// The head is adapter position 0, built fresh with a null convertView so its tip reflects
		// the refresh state after the backend answered.
		TestLists.pullDown((CustomListView) list);
		return text(list.getAdapter().getView(0, null, list), R.id.tvHeadTip);
	}

	@Test
	public void listsTheAwardsAndTheInvitedFriends() {
		Store store = TestBackend.start().store;
		// The friend is registered without an inviter code and linked afterwards by copying the
		// inviter's code once the inviter exists.
		Store.User friend = store.register("13900000452", "a123456", null);
		Store.User inviter = loggedIn("13900000451", "a123456");
		friend.inviterCode = inviter.inviteCode;
		friend.regTime = "2026-12-01 09:00:00";
		// The friend's investment sets their state to invested with 1000.00; the second invited
		// user has no investment.
		invest(friend, 201, "1000", "6.99", "2026-12-03 10:00:00", "2027-01-20");
		store.register("13900000453", "a123456", inviter.inviteCode).regTime = "2026-12-02 09:00:00";
		// This registration has no inviter code, so it must not appear among the invited friends.
		store.register("13900000454", "a123456", null);
		// Status "1" on the second coupon makes the award tab show it as used.
		inviter.coupons.get(1).status = "1";

		MySpreadListTabActivity tabs = Robolectric.buildActivity(MySpreadListTabActivity.class).setup().get();
		TestBackend.awaitHttp();
		String today = LocalDate.now().toString();
		// The award tab is shown first, listing coupons with their state, value and today's date.
		assertEquals(List.of("红包（待使用） 50元 " + today, "红包（已使用） 20元 " + today),
				rows(shownList(tabs), R.id.tvName, R.id.tvPrice, R.id.tvTime));

		tabs.findViewById(R.id.rytGeneralize).performClick();
		TestBackend.awaitHttp();
		// Invited friends are listed with masked phones, their state and invested amount, newest
		// registration first.
		assertEquals(List.of("139****0453 已注册 投资0.00元 2026-12-02 09:00:00", "139****0452 已投资 投资1000.00元 2026-12-01 09:00:00"),
				rows(shownList(tabs), R.id.tvName, R.id.tvType, R.id.tvPrice, R.id.tvTime));

		// The stand-alone award list shows each invited friend with their invested amount rather
		// than coupons.
		MySpreadListActivity awards = Robolectric.buildActivity(MySpreadListActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals("获奖记录", ((TextView) awards.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(List.of("139****0453 0.00元", "139****0452 1000.00元"),
				rows((ListView) awards.findViewById(R.id.customListView), R.id.tvName, R.id.tvPrice));
	}

	@Test
	public void anEmptyListSaysSoAndAnExpiredLoginLogsInAgain() {
		loggedIn("13900000455", "a123456");
		MySpreadListTabActivity tabs = Robolectric.buildActivity(MySpreadListTabActivity.class).setup().get();
		tabs.findViewById(R.id.rytGeneralize).performClick();
		TestBackend.awaitHttp();
		// tvFailure sits beside the list in the same parent, and it is the message's own container
		// that becomes visible.
		TextView failure = (TextView) ((View) shownList(tabs).getParent()).findViewById(R.id.tvFailure);
		assertEquals("您还没有获奖记录~", failure.getText().toString());
		assertEquals(View.VISIBLE, ((View) failure.getParent()).getVisibility());

		// Saving an empty User removes the token, so the award list request is refused; the screen
		// shows a toast and starts LoginActivity.
		UserService.save(RuntimeEnvironment.getApplication(), new User());
		MySpreadListActivity awards = Robolectric.buildActivity(MySpreadListActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(awards).getNextStartedActivity();
		assertEquals("com.peldevo.ui.Account.LoginActivity", login.getComponent().getClassName());
	}

	@Test
	public void pullingDownAnEmptyListStopsRefreshing() {
		// Clearing the coupons leaves the award tab with nothing to list.
		loggedIn("13900000456", "a123456").coupons.clear();
		MySpreadListTabActivity tabs = Robolectric.buildActivity(MySpreadListTabActivity.class).setup().get();
		TestBackend.awaitHttp();
		// After a pull on an empty list the head must return to its idle label instead of staying
		// in the refreshing state.
		assertEquals("下拉刷新", pull(shownList(tabs)));
		tabs.findViewById(R.id.rytGeneralize).performClick();
		TestBackend.awaitHttp();
		assertEquals("下拉刷新", pull(shownList(tabs)));

		MySpreadListActivity awards = Robolectric.buildActivity(MySpreadListActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals("下拉刷新", pull((ListView) awards.findViewById(R.id.customListView)));
	}
}
