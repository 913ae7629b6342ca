/*
 * Checks the favourite-bases adapter against the stored database. A row for one base shows its
 * area in brackets, and a tap on the not-collected button stores the base. A row bound again shows
 * the collected state, and a tap on it removes the base. The book button opens the web view with
 * the base's page. Each test gets a fresh database helper from the after-hook.
 */
package com.peldevo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.peldevo.AppTestRunner;
import com.peldevo.dao.BaseEntityDao;
import com.peldevo.dao.impl.BaseEntityImpl;
import com.peldevo.entity.home.BaseEntity;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.ui.Mine.MyFavoriteListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(AppTestRunner.class)
public class MyHolidayBaseCollectAdapterTest {

	/** The adapter opens a DAO per row and never releases it: the next test gets a new database helper. */
	@After
	public void forgetHelper() {
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void collectsAndUncollectsABaseAndBooksIt() {
		MyFavoriteListActivity activity = Robolectric.buildActivity(MyFavoriteListActivity.class).setup().get();
		// The fields are passed by position. The test reads back the id "b1", the type "hot", the
		// name, the area "杭州" and, as the last field, the page used for booking.
		BaseEntity base = new BaseEntity("b1", "hot", "千岛湖度假基地", null, 5, "330100", "杭州", "淳安县千岛湖镇", "399",
				"湖景,亲子", null, "1", "http://wap.travel.example/base/b1.html");
		MyHolidayBaseCollectAdapter adapter = new MyHolidayBaseCollectAdapter(activity, new ArrayList<BaseEntity>(Collections.singletonList(base)));
		BaseEntityDao dao = new BaseEntityImpl(activity);

		View row = adapter.getView(0, null, null);
		assertEquals("【杭州】", ((TextView) row.findViewById(R.id.tvArea)).getText().toString());
		// An unstored base shows the not-collected button, so the collected one is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.rltCollect).getVisibility());
		row.findViewById(R.id.rltNoCollect).performClick();
		// The "b1" and "hot" arguments show that queryBaseEntitys looks up by id and
		// queryBaseEntity looks up by type.
		assertEquals("千岛湖度假基地", dao.queryBaseEntitys("b1").get(0).getName());
		assertEquals(1, dao.queryBaseEntity("hot").size());

		// A row bound again shows what is stored.
		row = adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.rltCollect).getVisibility());
		row.findViewById(R.id.rltCollect).performClick();
		assertTrue(dao.queryAll().isEmpty());

		// The booking tap comes after the uncollect, so it is checked on a base that is no longer
		// stored.
		row.findViewById(R.id.rltBook).performClick();
		Intent book = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("http://wap.travel.example/base/b1.html", book.getStringExtra("webUrl"));
		dao.release();
	}
}
