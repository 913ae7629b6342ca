/*
 * Runs search-history rows through BaseService's static database helpers. save and saveAll store
 * three rows, two of type "1" and one of type "2". find and findFirst select them by type. A
 * conditional delete and then deleteAll empty the table. Each write returns true when it succeeds.
 */
package com.peldevo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.peldevo.AppTestRunner;
import com.peldevo.entity.Searchhistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class BaseServiceTest {

	@Test
	public void storesFindsAndDeletesSearchHistory() {
		Context context = RuntimeEnvironment.getApplication();
		BaseService.initDb(context);
		assertTrue(BaseService.save(context, new Searchhistory(1L, "稳盈宝", 100L, "1")));
		assertTrue(BaseService.saveAll(context, Arrays.asList(new Searchhistory(2L, "月月盈", 200L, "1"),
				new Searchhistory(3L, "新手标", 300L, "2"))));

		List<Searchhistory> found = BaseService.find(context,
				Selector.from(Searchhistory.class).where(WhereBuilder.b("type", "=", "1")), Searchhistory.class);
		assertEquals(2, found.size());
		// The test expects the type "1" rows in the order they were saved, so the second one is
		// the row with id 2.
		assertEquals("月月盈", found.get(1).getSearchhistoryName());
		Searchhistory first = (Searchhistory) BaseService.findFirst(context,
				Selector.from(Searchhistory.class).where(WhereBuilder.b("type", "=", "2")));
		// Only one row has type "2", so findFirst returns the row with id 3.
		assertEquals(Long.valueOf(3), first.getSearchhistoryId());

		assertTrue(BaseService.delete(context, Searchhistory.class, WhereBuilder.b("type", "=", "1")));
		// Deleting type "1" removes two of the three rows, which leaves one.
		assertEquals(1, BaseService.find(context, Selector.from(Searchhistory.class), Searchhistory.class).size());
		assertTrue(BaseService.deleteAll(context, Searchhistory.class));
		assertTrue(BaseService.find(context, Selector.from(Searchhistory.class), Searchhistory.class).isEmpty());
	}
}
