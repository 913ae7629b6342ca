/*
 * Checks that WheerTimePicker allows 29 February days in a leap year and 28 in the next year, by
 * dragging its year, month and day wheels with synthetic touches; selected keeps the last value
 * the selecting listener received.
 */
package com.peldevo.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.peldevo.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class WheerTimePickerTest {

	private float itemHeight;

	/** Drags the wheel by a number of rows: positive moves to later items. */
	private void drag(ScrollerNumberPicker wheel, int rows) {
		long t = SystemClock.uptimeMillis();
		// The finger moves up to reach later items: two rows at density 1 go from y 100 to 20.
		float y = 100, to = y - rows * itemHeight;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
	}

	@Test
	public void februaryHasTwentyNineDaysInALeapYearOnly() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// drag assumes each row is 40 dp tall, converted here to pixels.
		itemHeight = 40 * activity.getResources().getDisplayMetrics().density;
		WheerTimePicker picker = new WheerTimePicker(activity);
		// The picker is built in code, not inflated, so its setup in onFinishInflate is called by
		// hand.
		picker.onFinishInflate();
		final boolean[] selected = { false };
		picker.setOnSelectingListener(s -> selected[0] = s);

		// The first year is this year by the app's clock.
		int year = Integer.parseInt(picker.yearPicker.getSelectedText().replace("年", ""));
		// The next multiple of four at or after the year: a remainder of 3 adds 1, a remainder of
		// 0 adds (4 - 0) % 4 = 0; a century not divisible by 400 is no leap year, so four more are
		// added.
		int leap = year + (4 - year % 4) % 4;
		if (leap % 100 == 0 && leap % 400 != 0) {
			leap += 4;
		}
		for (int y : new int[] { leap, leap + 1 }) {
			// Drags by the difference from the shown year, so the second pass moves just one row.
			drag(picker.yearPicker, y - Integer.parseInt(picker.yearPicker.getSelectedText().replace("年", "")));
			assertEquals(y + "年", picker.yearPicker.getSelectedText());
			assertEquals("1月", picker.monthPicker.getSelectedText());
			drag(picker.monthPicker, 1);
			assertEquals("2月", picker.monthPicker.getSelectedText());
			assertEquals("1日", picker.dayPicker.getSelectedText());
			// Forty rows is past any month's end, so the wheel stops on February's last day.
			drag(picker.dayPicker, 40);
			assertEquals(y == leap ? "29日" : "28日", picker.dayPicker.getSelectedText());
		}
		// Runs posted work so the listener has been called before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(selected[0]);
	}
}
