/*
 * Checks how getDateTimeString names a past time. A minute ago reads "刚刚". Yesterday and the day
 * before read as a day word plus the time. Older times read as month-day and time.
 */
package com.peldevo.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class TimeReversalTest {

	/**
	 * Builds 08:00 on the day the given number of days back, in the local time zone; seconds and
	 * milliseconds keep the current values.
	 */
	private static long daysAgoAt8(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		c.set(Calendar.HOUR_OF_DAY, 8);
		c.set(Calendar.MINUTE, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void namesRecentTimesByTheirDay() {
		TimeReversal reversal = new TimeReversal();
		assertEquals("刚刚", reversal.getDateTimeString(System.currentTimeMillis() - 60 * 1000, 1));
		assertEquals("昨天08:00", reversal.getDateTimeString(daysAgoAt8(1), 1));
		assertEquals("前天08:00", reversal.getDateTimeString(daysAgoAt8(2), 1));
		long older = daysAgoAt8(3);
		// Three days back falls through to the "MM-dd HH:mm" form.
		assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(older), reversal.getDateTimeString(older, 1));
	}
}
