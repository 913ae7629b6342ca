/*
 * Opens an invited friend's detail screen as seen by the inviter. The friend registered with the
 * inviter's invite code, has a real name and made one investment, so the screen shows the masked
 * phone, the registration time, the invested amount and three completed steps. A user registered
 * without the code gives a not-found toast.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.ui.Mine.TestLists.invest;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.ui.Mine.TestLists.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(AppTestRunner.class)
public class GeneralizeDetailActivityTest {

	private static String text(GeneralizeDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsHowFarAnInvitedFriendHasCome() {
		Store store = TestBackend.start().store;
		Store.User inviter = loggedIn("13900000461", "a123456");
		Store.User friend = store.register("13900000462", "a123456", inviter.inviteCode);
		friend.realStatus = "1";
		// Records one investment of 2000 in project 202 with its interest and times; the
		// first-investment step shows the time given here.
		invest(friend, 202, "2000", "47.34", "2026-12-05 10:00:00", "2027-03-20");
		Store.User stranger = store.register("13900000463", "a123456", null);

		Intent open = new Intent().putExtra("userType", "1").putExtra("id", String.valueOf(friend.id));
		GeneralizeDetailActivity detail = Robolectric.buildActivity(GeneralizeDetailActivity.class, open).setup().get();
		TestBackend.awaitHttp();
		assertEquals("详情", text(detail, R.id.tvTitle));
		// The phone 13900000462 is masked to 139****0462, and 2000 shows as both ¥2000.00 and
		// 2000.00.
		assertEquals(List.of("邀请好友139****0462", friend.regTime, "¥2000.00", "2000.00", friend.coupons.get(0).invalidTime),
				List.of(text(detail, R.id.tvName), text(detail, R.id.tvTime), text(detail, R.id.tvPrice),
						text(detail, R.id.tvBalance), text(detail, R.id.invalidTime)));
		ListView steps = (ListView) detail.findViewById(R.id.lv);
		assertEquals(List.of("注册成功 " + friend.regTime, "实名认证 已完成", "首次投资 2026-12-05 10:00:00"),
				rows(steps, R.id.tvTypeName1, R.id.tvTypeTime1));

		// The stranger was registered with no invite code, and its detail is opened with only an
		// id.
		Robolectric.buildActivity(GeneralizeDetailActivity.class,
				new Intent().putExtra("id", String.valueOf(stranger.id))).setup();
		TestBackend.awaitHttp();
		assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
	}
}
