/*
 * Shows used coupons with the parent's row binding, changing only the status label to the used
 * text and the value colour to color_999.
 */
package com.peldevo.adapter;

import android.app.Activity;

import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity1;
import com.peldevo.longlonglc.R;

import java.util.ArrayList;

/**
 * 已使用的红包，面值灰显。
 */
public class LLMyCouponYetAdapter extends LLMyCouponOkAdapter {

	public LLMyCouponYetAdapter(Activity context,
			ArrayList<ResultRedEnvelopeToCheckEntity1> sharelist) {
		super(context, sharelist, "已使用", R.color.color_999);
	}
}
