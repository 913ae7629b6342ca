package com.peldevo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldevo.entity.invest.ResultMyWithdrawCash1;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

import java.util.ArrayList;

/**
 * 提现记录：金额、状态、申请时间。
 */
public class LLMyWithdrawCashAdapter extends BaseAdapter {
	ArrayList<ResultMyWithdrawCash1> list;
	LayoutInflater myInflater;
	private Activity context;

	public LLMyWithdrawCashAdapter(Activity context,
			ArrayList<ResultMyWithdrawCash1> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<ResultMyWithdrawCash1> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<ResultMyWithdrawCash1>();
		}
	}

	public void change(ArrayList<ResultMyWithdrawCash1> sharelist) {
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
			convertView = myInflater.inflate(R.layout.ll_activity_my_record_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResultMyWithdrawCash1 item = list.get(position);
		if (!Utils.isNull(item)) {
			holder.tvName.setText("提现");
			Utils.setTextView(holder.tvPrice, item.getMoney(), null, "元");
			holder.tvType.setText("1".equals(item.getStatus()) ? "已到账" : "处理中");
			Utils.setTextView(holder.tvTime, item.getTime(), null, null);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvName;
		private TextView tvType;
		private TextView tvPrice;
		private TextView tvTime;
	}

}
