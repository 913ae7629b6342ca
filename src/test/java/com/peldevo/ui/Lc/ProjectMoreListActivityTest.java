/*
 * Opens the list of projects with status 29, titled sold out, and pages through it by faking a
 * scroll to the end. The first load brings 10 rows, the second brings 2 more, and a third scroll
 * finds no further page.
 */
package com.peldevo.ui.Lc;

import static com.peldevo.ui.Lc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;

import com.peldevo.AppTestRunner;
import com.peldevo.TestBackend;
import com.peldevo.longlonglc.R;
import com.peldevo.widget.custom.CustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ProjectMoreListActivityTest {

	@Test
	public void pagesThroughTheSoldOutProjects() {
		TestBackend.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectMoreListActivity.class).putExtra("status", 29);
		ProjectMoreListActivity more = Robolectric.buildActivity(ProjectMoreListActivity.class, intent).setup().get();
		TestBackend.awaitHttp();
		assertEquals("已售罄", text(more, R.id.tvTitle));
		CustomListView list = (CustomListView) more.findViewById(R.id.customListView);
		assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

		// scrolled to the end: the next page is appended
		list.onScroll(list, 0, list.getCount(), list.getCount());
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestBackend.awaitHttp();
		assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		// Position 12 counts the list header at 0, so it is the 12th and last row: the first
		// page's 10 plus the second page's 2.
		assertEquals("稳盈宝·半年盈 第6期", text(list.getAdapter().getView(12, null, list), R.id.projiect_list_item_name));

		// that was the last page: scrolled to the end again, nothing more loads
		list.onScroll(list, 0, list.getCount(), list.getCount());
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("上拉加载更多", text(more, R.id.tvFootTip));
		TestBackend.awaitHttp();
		assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

		list.performItemClick(null, 12, 12);
		// Clicking that same last row opens its project with _ID 312.
		assertEquals(312, shadowOf(more).getNextStartedActivity().getExtras().getLong("_ID"));
	}
}
