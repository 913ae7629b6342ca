package com.peldevo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity1;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

import java.util.ArrayList;

/**
 * 已使用的红包，面值灰显。
 */
public class LLMyCouponYetAdapter extends BaseAdapter {
	ArrayList<ResultRedEnvelopeToCheckEntity1> list;
	LayoutInflater myInflater;
	private Activity context;

	public LLMyCouponYetAdapter(Activity context,
			ArrayList<ResultRedEnvelopeToCheckEntity1> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<ResultRedEnvelopeToCheckEntity1> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<ResultRedEnvelopeToCheckEntity1>();
		}
	}

	public void change(ArrayList<ResultRedEnvelopeToCheckEntity1> sharelist) {
		setlist(sharelist);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.ll_activity_my_coupon_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvDays = (TextView) convertView.findViewById(R.id.tvDays);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResultRedEnvelopeToCheckEntity1 coupon = list.get(position);
		if (!Utils.isNull(coupon)) {
			Utils.setTextView(holder.tvName, coupon.getValue(), null, "元");
			Utils.setTextView(holder.tvDays, coupon.getLimitCycle(), "产品期限：≥", "天");
			Utils.setTextView(holder.tvPrice, coupon.getLimitMoney(), "投资金额：≥", "元");
			Utils.setTextView(holder.tvTime, coupon.getValidTime(), "有效期：", "至" + coupon.getInvalidTime());
			holder.tvState.setText("已使用");
			holder.tvName.setTextColor(context.getResources().getColor(R.color.color_999));
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvName;
		private TextView tvDays;
		private TextView tvPrice;
		private TextView tvTime;
		private TextView tvState;
	}

}
