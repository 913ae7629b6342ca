/*
 * Lists invited friends in the shared record item layout. Each row shows a description as title, a
 * status telling whether the friend has invested, the invested amount and the time. Rows are
 * recycled through a ViewHolder tag. change swaps the list, turning null into an empty one, and
 * redraws.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldevo.entity.my.MyGeneralizeListResult3;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

import java.util.ArrayList;

/**
 * 推广记录：邀请来的好友、是否已投资、累计投资、注册时间。
 */
public class MySpreadListAdapter2 extends BaseAdapter {
	ArrayList<MyGeneralizeListResult3> list;
	LayoutInflater myInflater;
	private Activity context;

	public MySpreadListAdapter2(Activity context,
			ArrayList<MyGeneralizeListResult3> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<MyGeneralizeListResult3> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<MyGeneralizeListResult3>();
		}
	}

	public void change(ArrayList<MyGeneralizeListResult3> sharelist) {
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
		MyGeneralizeListResult3 item = list.get(position);
		if (!Utils.isNull(item)) {
			Utils.setTextView(holder.tvName, item.getDesc(), null, null);
			// The user type is compared with the string "1", with the literal first, so a null
			// type gives "已注册" rather than an exception. "1" gives "已投资", and any other value
			// gives "已注册".
			holder.tvType.setText("1".equals(item.getUserType()) ? "已投资" : "已注册");
			// Passes "投资" as the prefix and "元" as the suffix around the amount, which is the only
			// place in these adapters where a prefix is set for an amount.
			Utils.setTextView(holder.tvPrice, item.getAmount(), "投资", "元");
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
