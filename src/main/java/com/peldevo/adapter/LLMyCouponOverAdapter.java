/*
 * Shows expired coupons with the parent's row binding, passing the expired label and the color_999
 * resource for the value text.
 */
package com.peldevo.adapter;

import android.app.Activity;

import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity1;
import com.peldevo.longlonglc.R;

import java.util.ArrayList;

/**
 * 已过期的红包，面值灰显。
 */
public class LLMyCouponOverAdapter extends LLMyCouponOkAdapter {

	public LLMyCouponOverAdapter(Activity context,
			ArrayList<ResultRedEnvelopeToCheckEntity1> sharelist) {
		super(context, sharelist, "已过期", R.color.color_999);
	}
}
