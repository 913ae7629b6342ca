/*
 * Hosts LcFragment in a bare FragmentActivity, waits for its requests, and reads the inner
 * ListView of the sticky-header list. It collects section names from the rows that contain the
 * header-name view and keeps the third header row, which is the sold-out section. It then checks
 * the first project row and that tapping it opens ProjectDetailsActivity with id 101. Finally it
 * checks that the more button of the sold-out header opens ProjectMoreListActivity with status 29.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.ui.Lc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.longlonglc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(AppTestRunner.class)
public class LcFragmentTest {

	@Test
	public void listsTheProjectsInSectionsAndOpensThem() {
		TestBackend.start();
		FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LcFragment fragment = new LcFragment();
		// commitNow attaches the fragment synchronously, so its view exists before the HTTP wait.
		tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		TestBackend.awaitHttp();

		ListView list = ((StickyListHeadersListView) fragment.getView().findViewById(R.id.project_list)).getXListView();
		List<String> sections = new ArrayList<>();
		View soldOut = null;
		// Rows are built from the adapter rather than read from the screen, so off-screen rows are
		// counted as well; position 0 is skipped.
		for (int position = 1; position < list.getCount(); position++) {
			View row = list.getAdapter().getView(position, null, list);
			// Only header rows contain the header-name view.
			if (row.findViewById(R.id.project_list_header_item_name) != null) {
				sections.add(text(row, R.id.project_list_header_item_name));
				if (sections.size() == 3)
					soldOut = row;
			}
		}
		assertEquals(Arrays.asList("新手专区", "热销中", "已售罄", "已还款"), sections);

		// Position 1 holds project 101, the newcomer project.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("新手专享·第12期", text(first, R.id.projiect_list_item_name));
		assertEquals("12.00", text(first, R.id.project_list_item_rate));
		list.performItemClick(first, 1, 1);
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals(ProjectDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getExtras().getLong("_ID"));

		soldOut.findViewById(R.id.project_list_header_item_more).performClick();
		Intent more = shadowOf(tab).getNextStartedActivity();
		assertEquals(ProjectMoreListActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(29, more.getIntExtra("status", 0));
	}
}
