/*
 * Opens HomeActivity, switches to the find tab, and reads the names shown in the find fragment's
 * list. It then taps one row and checks that WebViewActivity is started with the matching seeded
 * link. Reading starts at position 1, and position 3 maps to seed.finds index 2, so the list holds
 * one leading row before the seeded items.
 */
package com.peldevo.ui.Find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Seed;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LLFindFragmentTest {

	@Test
	public void listsTheFindItemsAndOpensTheTappedOne() {
		Seed seed = TestBackend.start().seed;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.lytThemeResort).performClick();
		TestBackend.awaitHttp();

		// Once its tab has been clicked, the find fragment is the second fragment in the manager.
		ListView list = (ListView) ((LLFindFragment) home.getSupportFragmentManager().getFragments().get(1)).getView()
				.findViewById(R.id.customListView);
		List<String> names = new ArrayList<>();
		// Position 0 is skipped because it is not a find item.
		for (int position = 1; position < list.getCount(); position++) {
			names.add(((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvName)).getText().toString());
		}
		assertEquals(List.of("邀请好友 赚取奖励", "理财课堂：如何挑选合适的理财产品", "平台运营报告", "常见问题"), names);

		// Position 3 is the third seeded find item, index 2, because of the leading row.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(seed.finds.get(2).link, web.getStringExtra("webUrl"));
	}
}
