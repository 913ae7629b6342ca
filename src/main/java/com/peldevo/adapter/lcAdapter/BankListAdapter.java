/*
 * Lists the supported banks, with a logo, name and limit text in each row. Utils.cardRes picks the
 * logo resource from the bank id. The constructor keeps the given list as it is, while change
 * swaps null for an empty list before notifying.
 */
package com.peldevo.adapter.lcAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.entity.lcbean.BankItemBean;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行支持列表
 * 
 */
public class BankListAdapter extends BaseAdapter {

	private Context context;
	private List<BankItemBean> list;

	/**
	 * No null check is made here, so getCount needs a non-null banks list unless change is called
	 * first.
	 */
	public BankListAdapter(Context context, List<BankItemBean> banks) {
		this.context = context;
		this.list = banks;
	}

	public void change(List<BankItemBean> banks) {
		this.list = banks == null ? new ArrayList<BankItemBean>() : banks;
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
		ViewHolder viewHolder = null;
		// Rows are inflated and their child views looked up only when no recycled row is given.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_bank_item, null);
			viewHolder.bank_logo = (ImageView) convertView
					.findViewById(R.id.bank_logo);
			viewHolder.tv_bank_name = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			viewHolder.tv_bank_limit_content = (TextView) convertView
					.findViewById(R.id.tv_bank_limit_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BankItemBean bankItemBean = list.get(position);
		// The name is read as a field and the limit text through its getter.
		viewHolder.tv_bank_name.setText(bankItemBean.name);
		viewHolder.tv_bank_limit_content
				.setText(bankItemBean.getLimitContent());
		// The logo is chosen from the bank id, so rows for the same bank id show the same logo.
		viewHolder.bank_logo
				.setImageResource(Utils.cardRes(context, bankItemBean.id));
		return convertView;
	}

	class ViewHolder {
		private ImageView bank_logo;
		private TextView tv_bank_name, tv_bank_limit_content;

	}
}
