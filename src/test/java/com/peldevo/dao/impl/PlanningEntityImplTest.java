/*
 * Checks the planning DAO on the app's OrmLite database: saving one item or a list, querying all
 * rows or rows of one type, deleting by id, and deleteAll. A list save replaces what is stored
 * rather than adding to it. A failing list save leaves the earlier rows in place. Each test gets a
 * new database helper from the after-hook.
 */
package com.peldevo.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.peldevo.AppTestRunner;
import com.peldevo.dao.PlanningEntityDao;
import com.peldevo.entity.planning.PlanningTypeInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PlanningEntityImplTest {

	@After
	public void forgetHelper() {
		OpenHelperManager.setHelper(null);
	}

	/**
	 * Maps rows to their ids in query order, so a whole result can be compared in one
	 * assertEquals.
	 */
	private static List<Integer> ids(List<PlanningTypeInfo2> plannings) {
		List<Integer> ids = new ArrayList<Integer>();
		for (PlanningTypeInfo2 p : plannings) {
			ids.add(p.getId());
		}
		return ids;
	}

	@Test
	public void storesReplacesFindsAndDeletes() {
		PlanningEntityDao dao = new PlanningEntityImpl(RuntimeEnvironment.getApplication());
		dao.saveOrUpdate(new PlanningTypeInfo2(1, "0"));
		dao.saveOrUpdate(Arrays.asList(new PlanningTypeInfo2(2, "1"), new PlanningTypeInfo2(3, "0")));
		// The list save replaced the row with id 1, so only 2 and 3 remain.
		assertEquals(Arrays.asList(2, 3), ids(dao.queryAll()));
		// The second constructor argument is the type, and only id 2 has type "1".
		assertEquals(Arrays.asList(2), ids(dao.queryBaseEntity("1")));

		// Saving id 3 again with type "1" updates that row instead of adding one, so both rows now
		// match.
		dao.saveOrUpdate(new PlanningTypeInfo2(3, "1"));
		assertEquals(Arrays.asList(2, 3), ids(dao.queryBaseEntity("1")));
		// delete takes the id.
		dao.delete(2);
		assertTrue(dao.queryPlanningEntitys(2).isEmpty());
		assertEquals(Arrays.asList(3), ids(dao.queryAll()));
		dao.deleteAll();
		assertTrue(dao.queryAll().isEmpty());
		dao.release();
	}

	@Test
	public void aFailedBulkSaveKeepsTheStoredRows() {
		PlanningEntityDao dao = new PlanningEntityImpl(RuntimeEnvironment.getApplication());
		dao.saveOrUpdate(Arrays.asList(new PlanningTypeInfo2(1, "0"), new PlanningTypeInfo2(2, "1")));
		try {
			// An answer without the list gives null.
			dao.saveOrUpdate((List<PlanningTypeInfo2>) null);
			fail("the failed save was reported as done");
		} catch (NullPointerException expected) {
		}
		// Whatever the failed call did, the rows 1 and 2 from the earlier save are still stored.
		assertEquals(Arrays.asList(1, 2), ids(dao.queryAll()));
		dao.release();
	}
}
