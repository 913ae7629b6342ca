/*
 * Lists reward records in the shared record item layout, showing the description as title, the
 * amount with a yuan suffix, and the time. Rows are recycled through a ViewHolder stored in the
 * view tag. change swaps the list reference, turning null into an empty list, and then tells the
 * list to redraw.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldevo.entity.my.ResultMySpreadList1;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

import java.util.ArrayList;

/**
 * 获奖记录：说明、金额、时间。
 */
public class MySpreadListAdapter extends BaseAdapter {
	ArrayList<ResultMySpreadList1> list;
	LayoutInflater myInflater;
	private Activity context;

	public MySpreadListAdapter(Activity context,
			ArrayList<ResultMySpreadList1> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument becomes an empty list, so getCount returns zero instead of failing.
	 */
	public void setlist(ArrayList<ResultMySpreadList1> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<ResultMySpreadList1>();
		}
	}

	public void change(ArrayList<ResultMySpreadList1> sharelist) {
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
		// Inflating with a null parent builds the row without attaching it to anything; the
		// ListView adds the returned view itself.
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
		ResultMySpreadList1 item = list.get(position);
		if (!Utils.isNull(item)) {
			Utils.setTextView(holder.tvName, item.getDesc(), null, null);
			// The amount gets no prefix and "元" as its suffix, unlike the invite list, which also
			// passes a prefix.
			Utils.setTextView(holder.tvPrice, item.getAmount(), null, "元");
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
