/*
 * Checks that the hot-recommend adapter, when it rebinds a reused row, clears the price for an
 * item without one instead of keeping the earlier item's price.
 */
package com.peldevo.adapter;

import static com.peldevo.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.peldevo.AppTestRunner;
import com.peldevo.entity.home.ResultHotRecommendEntity1;
import com.peldevo.longlonglc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class MyHotRecommendAdapterTest {

	/**
	 * Gson's fromJson reads leniently, so the test JSON can use unquoted names and single quotes.
	 */
	private static ResultHotRecommendEntity1 item(String json) {
		return new Gson().fromJson(json, ResultHotRecommendEntity1.class);
	}

	@Test
	public void aRecycledRowShowsNoPriceForAnItemWithoutOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyHotRecommendAdapter adapter = new MyHotRecommendAdapter(activity, new ArrayList<ResultHotRecommendEntity1>(Arrays.asList(
				item("{name:'千岛湖两日游',price:'399',type:'activity',tags:'湖景,亲子'}"),
				item("{name:'城市骑行',type:'event'}"))));

		View row = adapter.getView(0, null, null);
		// The price string "399" is shown with two decimals.
		assertEquals("399.00", text(row, R.id.tvPrice));
		// Passing the first row as convertView makes the adapter rebind that same view for the
		// second item, which has no price field.
		row = adapter.getView(1, row, null);
		assertEquals("城市骑行", text(row, R.id.tvName));
		assertEquals("", text(row, R.id.tvPrice));
	}
}
