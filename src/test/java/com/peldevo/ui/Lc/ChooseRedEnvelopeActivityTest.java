/*
 * Opens the coupon chooser for a logged-in user whose extra coupons are added straight to the
 * store, then ticks a row and presses OK. The first test shows that expired coupons are left out
 * of the list and that the ticked coupon's id and name come back with result code 1120. The second
 * scrolls until a ticked row view is reused for another coupon, and checks that tapping that row
 * selects the coupon it now shows.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.Screens.loggedIn;
import static com.peldevo.ui.Mine.TestLists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity1;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ChooseRedEnvelopeActivityTest {

	@Test
	public void handsBackTheTickedUsableCoupon() {
		Store.User u = loggedIn("13900000411", "a123456");
		// Status "1" marks the user's first coupon as used.
		u.coupons.get(0).status = "1";
		// Valid from nine days ago until yesterday, so it has expired; the 30 coupon is absent
		// from the rows below.
		Store.Coupon expired = TestBackend.start().store.coupon("30", "30", "3000", LocalDate.now().minusDays(9), LocalDate.now().minusDays(1));
		u.coupons.add(expired);
		// Listed as "8 产品期限：≥7 投资金额：≥100", so the first three arguments fill the name, days and
		// minimum-investment columns.
		Store.Coupon extra = TestBackend.start().store.coupon("8", "7", "100", LocalDate.now(), LocalDate.now().plusDays(3));
		u.coupons.add(extra);

		ChooseRedEnvelopeActivity activity = Robolectric.buildActivity(ChooseRedEnvelopeActivity.class, new Intent()).setup().get();
		TestBackend.awaitHttp();
		ListView list = (ListView) activity.findViewById(R.id.customListView);
		assertEquals(List.of("20 产品期限：≥15 投资金额：≥1000", "8 产品期限：≥7 投资金额：≥100"), rows(list, R.id.tvName, R.id.tvDays, R.id.tvPrice));

		// the rows on screen: header, 20, 8; tick the second coupon
		list.getChildAt(2).findViewById(R.id.rltCek).performClick();
		activity.findViewById(R.id.btnOK).performClick();

		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		// 1120 is the code the invest screen receives, as InvestActivityTest hands back 1120 from
		// the chooser.
		assertEquals(1120, shadow.getResultCode());
		assertEquals(extra.id, shadow.getResultIntent().getStringExtra("result"));
		assertEquals("8", shadow.getResultIntent().getStringExtra("resultName"));
	}

	@Test
	public void ticksTheCouponThatAScrolledRowNowShows() {
		Store.User u = loggedIn("13900000412", "a123456");
		// Eight more coupons make the list long enough to scroll a row away and have its view
		// reused.
		for (int i = 1; i <= 8; i++)
			u.coupons.add(TestBackend.start().store.coupon(String.valueOf(i), "7", "100", LocalDate.now(), LocalDate.now().plusDays(5)));

		ChooseRedEnvelopeActivity activity = Robolectric.buildActivity(ChooseRedEnvelopeActivity.class, new Intent()).setup().get();
		TestBackend.awaitHttp();
		ListView list = (ListView) activity.findViewById(R.id.customListView);

		// tick the first coupon, scroll down until its row shows another coupon, and tap that row
		View row = list.getChildAt(1);
		row.findViewById(R.id.rltCek).performClick();
		// Scrolls two row heights, and idling lets the list lay out again so that the same row
		// view shows another coupon.
		list.scrollListBy(2 * row.getHeight());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// getPositionForView finds which item this same View object holds after the scroll.
		ResultRedEnvelopeToCheckEntity1 shown = (ResultRedEnvelopeToCheckEntity1) list.getItemAtPosition(list.getPositionForView(row));
		row.findViewById(R.id.rltCek).performClick();
		activity.findViewById(R.id.btnOK).performClick();

		assertEquals(shown.getId(), shadowOf(activity).getResultIntent().getStringExtra("result"));
	}
}
