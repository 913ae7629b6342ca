/*
 * Opens the investment-record screen for one project id. It checks that the screen lists every
 * user's investment in that project, masked and newest first, or shows the empty view when there
 * are none. The screen fetches from the test backend, so each build is followed by awaitHttp
 * before the list is read.
 */
package com.peldevo.ui.Mine.MyInvestment;

import static com.peldevo.ui.Mine.TestLists.invest;
import static com.peldevo.Screens.loggedIn;
import static com.peldevo.ui.Mine.TestLists.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.backend.Store;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppTestRunner.class)
public class InvestmentRecordActivityTest {

	@Test
	public void listsEveryUsersInvestmentInTheProjectNewestFirst() {
		Store.User a = loggedIn("13900000431", "a123456");
		Store.User b = loggedIn("13900000432", "a123456");
		// Two investments go into project 410 and one into 411. Only the 410 ones may appear, with
		// b's later purchase on top.
		invest(a, 410, "1000", "0", "2025-10-01 09:00:00", "2026-01-01");
		invest(b, 410, "5000", "0", "2025-10-02 09:00:00", "2026-01-01");
		invest(b, 411, "700", "0", "2025-10-03 09:00:00", "2026-01-01");

		InvestmentRecordActivity activity = Robolectric.buildActivity(InvestmentRecordActivity.class,
				new Intent().putExtra("subjId", "410")).setup().get();
		TestBackend.awaitHttp();
		// Phones are masked to their first three and last four digits, and amounts are formatted
		// to two decimals.
		assertEquals(List.of("139****0432 5000.00元 2025-10-02 09:00:00", "139****0431 1000.00元 2025-10-01 09:00:00"),
				rows((ListView) activity.findViewById(R.id.lvTheme), R.id.tvName, R.id.tvPrice, R.id.tvTime));

		// Project 412 has no investments, so rltDefault must become visible.
		InvestmentRecordActivity none = Robolectric.buildActivity(InvestmentRecordActivity.class,
				new Intent().putExtra("subjId", "412")).setup().get();
		TestBackend.awaitHttp();
		assertEquals(View.VISIBLE, none.findViewById(R.id.rltDefault).getVisibility());
	}
}
