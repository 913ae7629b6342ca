/*
 * Lists withdrawal records with the recharge row binding and only swaps the name and the two
 * status texts for withdrawal ones.
 */
package com.peldevo.adapter;

import android.app.Activity;

import com.peldevo.entity.invest.ResultMyWithdrawCash1;

import java.util.ArrayList;

/**
 * 提现记录：金额、状态、申请时间。
 */
public class LLMyWithdrawCashAdapter extends LLMyRechargeAdapter {

	public LLMyWithdrawCashAdapter(Activity context,
			ArrayList<ResultMyWithdrawCash1> sharelist) {
		super(context, sharelist, "提现", "已到账", "处理中");
	}
}
