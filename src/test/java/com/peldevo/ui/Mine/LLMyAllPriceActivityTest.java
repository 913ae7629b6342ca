/*
 * Checks that the total-assets screen formats each amount it is handed through intent extras, and
 * that it colours the figures by whether the total is zero. The helper packs the five string
 * extras into one intent and opens the screen through Screens.open. The test then reads back each
 * view's text and its applied text colour.
 */
package com.peldevo.ui.Mine;

import static com.peldevo.Screens.open;
import static com.peldevo.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.peldevo.AppTestRunner;
import com.peldevo.Screens;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LLMyAllPriceActivityTest {

	/** The extras as the mine tab hands them on. */
	private static LLMyAllPriceActivity open(String balance, String freezeCash, String freezeInvest, String investMoney, String allPrice) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LLMyAllPriceActivity.class);
		intent.putExtra("balance", balance);
		intent.putExtra("freezeCash", freezeCash);
		intent.putExtra("freezeInvest", freezeInvest);
		intent.putExtra("investMoney", investMoney);
		intent.putExtra("allPrice", allPrice);
		return Screens.open(LLMyAllPriceActivity.class, intent);
	}

	/**
	 * Reads the colour actually set on the TextView, so the assertion checks what the screen
	 * applied rather than what the layout declares.
	 */
	private static int colour(LLMyAllPriceActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void showsEachPartAndTheTotal() {
		LLMyAllPriceActivity screen = open("100", "20.5", "0", "1500", "620.5");
		assertEquals("620.50", text(screen, R.id.tvTotalAmount));
		assertEquals("100.00元", text(screen, R.id.tvBalance));
		assertEquals("20.50元", text(screen, R.id.tvFreezeCash));
		assertEquals("0.00元", text(screen, R.id.tvFreezeInvest));
		assertEquals("1500.00元", text(screen, R.id.tvInInvestMoney));
		// With a non-zero total, the part amounts use color_main and the total uses color_222.
		int main = screen.getResources().getColor(R.color.color_main);
		assertEquals(main, colour(screen, R.id.tvBalance));
		assertEquals(screen.getResources().getColor(R.color.color_222), colour(screen, R.id.tvTotalAmount));

		// A total of "0.0" takes the zero branch. The total shows "0.00" in color_666, and the
		// parts drop back to color_222.
		LLMyAllPriceActivity empty = open("0", "0", "0", "0", "0.0");
		assertEquals("0.00", text(empty, R.id.tvTotalAmount));
		assertEquals(empty.getResources().getColor(R.color.color_666), colour(empty, R.id.tvTotalAmount));
		assertEquals(empty.getResources().getColor(R.color.color_222), colour(empty, R.id.tvBalance));
	}
}
