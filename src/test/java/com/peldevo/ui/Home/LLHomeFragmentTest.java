/*
 * Checks the home tab against the seeded backend. It covers the notice and tag labels, the
 * featured project row, the banner, notice and tag links that open WebViewActivity, and the buy
 * row that opens ProjectDetailsActivity with the project id. The helpers join several TextViews
 * into one string, simulate a pull-to-refresh drag on the list, and read the link of the last web
 * page started. The refresh tests change backend state after the first load, pull, and check that
 * the screen follows the new state, including a refresh that brings no intro links.
 */
package com.peldevo.ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Seed;
import com.peldevo.backend.Store;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.ui.HomeActivity;
import com.peldevo.ui.Lc.ProjectDetailsActivity;
import com.peldevo.widget.custom.CustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class LLHomeFragmentTest {

	/**
	 * Joins the texts of the given views with single spaces in the order of the ids; for example,
	 * views reading "a" and "b" give "a b", and no ids give "".
	 */
	private static String text(Activity a, int... ids) {
		String s = "";
		for (int id : ids) {
			s += (s.isEmpty() ? "" : " ") + ((TextView) a.findViewById(id)).getText();
		}
		return s;
	}

	/** A finger drags the list down from its top and lets go. */
	private static void pull(CustomListView list) {
		// All events share one down time t and move 20 px per step from y=20 to y=400, which is
		// twenty moves, then lift at 400. The list therefore sees a 400 px downward drag that
		// starts at its top.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		for (int y = 20; y <= 400; y += 20) {
			list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** The link that the last tap opened in WebViewActivity. */
	private static String opened(Activity a) {
		// Takes the next started activity off Robolectric's queue, so each call reads the intent
		// of a different tap.
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		return web.getStringExtra("webUrl");
	}

	@Test
	public void showsTheLinksAndTheFeaturedProjectAndOpensThem() {
		Seed seed = TestBackend.start().seed;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		// Idles the main looper for 100 ms so that UI work posted during loading runs before the
		// assertions.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

		assertEquals("关于元旦假期充值提现安排的公告 安全保障 新手指引 关于我们 运营数据",
				text(home, R.id.tvNotice, R.id.tvTag1, R.id.tvTag2, R.id.tvTag3, R.id.tvTag4));
		Seed.Project p = seed.project(101);
		// The expected progress uses the same calculation as the screen, collMoney times 100
		// divided by money; for example, 3000 and 10000 give 30.
		assertEquals("新手标 新手专享·第12期 12.0 100元起投，期限30天 " + p.collMoney * 100 / p.money + "%",
				text(home, R.id.tvType, R.id.tvPrdName, R.id.tvRate, R.id.tvDesc, R.id.tvProgress));

		ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
		// The pager is the first child of the banner view and holds three pages.
		assertEquals(3, banner.getAdapter().getCount());
		banner.getChildAt(0).performClick();
		assertEquals(seed.banners.get(0).link, opened(home));
		home.findViewById(R.id.rltNotice).performClick();
		assertEquals(seed.notices.get(0).link, opened(home));
		home.findViewById(R.id.lytTag2).performClick();
		// The second tag opens intros index 1, so the tags follow the intros in order.
		assertEquals(seed.intros.get(1).link, opened(home));

		home.findViewById(R.id.rltBuy).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// 101 is the featured project checked above.
		assertEquals(101, detail.getLongExtra("_ID", 0));
	}

	@Test
	public void pullingDownShowsWhatTheBackendHoldsNow() {
		Store store = TestBackend.start().store;
		Store.User u = store.register("13900000711", "abc123", null);
		// Logs the user in by saving a User that carries a fresh store token, without using the
		// login screen.
		User user = new User();
		user.setTelNum(u.mobile);
		user.setToken(store.login(u.mobile));
		UserService.save(RuntimeEnvironment.getApplication(), user);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		assertEquals("新手标 新手专享·第12期", text(home, R.id.tvType, R.id.tvPrdName));

		// Once the user has bought a newcomer project, the newcomer projects are no longer featured.
		u.isBuyNew = true;
		pull((CustomListView) home.findViewById(R.id.customListView));
		TestBackend.awaitHttp();
		Seed.Project p = TestBackend.start().seed.project(201);
		// After the refresh, project 201 must be the featured one instead of the newcomer project.
		assertEquals("精选推荐 稳盈宝·月月盈 第58期 8.5 " + p.collMoney * 100 / p.money + "%", text(home, R.id.tvType, R.id.tvPrdName, R.id.tvRate, R.id.tvProgress));
	}

	@Test
	public void aLinkTappedAfterARefreshThatBroughtNoneOpensNothing() {
		Seed seed = TestBackend.start().seed;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestBackend.awaitHttp();
		List<Seed.Link> intros = seed.intros;
		// Swaps seed.intros while holding the store's monitor, and the finally block locks the
		// same object to restore the list.
		synchronized (TestBackend.start().store) {
			seed.intros = new ArrayList<Seed.Link>();
		}
		try {
			pull((CustomListView) home.findViewById(R.id.customListView));
			TestBackend.awaitHttp();
			home.findViewById(R.id.lytTag1).performClick();
			// After a refresh that returned no intro links, tapping the first tag must start
			// nothing.
			assertNull(shadowOf(home).getNextStartedActivity());
		} finally {
			synchronized (TestBackend.start().store) {
				seed.intros = intros;
			}
		}
	}
}
