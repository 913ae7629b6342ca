/*
 * Lists investment holdings, one row per InvestEntity, showing the name, the amount, the interest,
 * the rate with a percent sign and the remaining term. setlist keeps the given list by reference
 * and puts an empty list in place of null, and change swaps it and asks the list view to redraw.
 * Amount and interest are parsed as numbers and formatted by DateUtils.oidSaveTwoDian before
 * display. Rows are recycled through a ViewHolder kept in the view tag, so each bind sets every
 * text.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldevo.entity.invest.InvestEntity;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class LLMyHaveAdapter extends BaseAdapter {
	/**
	 * Holdings shown by position; after setlist it is never null.
	 */
	ArrayList<InvestEntity> list;
	LayoutInflater myInflater;
	private Activity context;
	int lastTypeCode = 0;
	private CheckBox lastcheck = null;
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_head_bg)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.showImageForEmptyUri(R.drawable.default_head_bg)
	.build();

	/**
	 * The activity provides the inflater and the resources dipToPixels reads.
	 */
	public LLMyHaveAdapter(Activity context,
			ArrayList<InvestEntity> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<InvestEntity> list) {
		if (list != null){
			this.list = list;
		} else {
			this.list = new ArrayList<InvestEntity>();
		}
	}

	/**
	 * Replaces the data and asks the list view to redraw all rows.
	 */
	public void change(ArrayList<InvestEntity> sharelist) {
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
		// The id is the position, so it does not stay with an item across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.ll_activity_my_have_item,
					null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvAccrual = (TextView) convertView.findViewById(R.id.tvAccrual);
			holder.tvEaring = (TextView) convertView.findViewById(R.id.tvEaring);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InvestEntity investEntity = list.get(position);
		if (!Utils.isNull(investEntity)) {
			Utils.setTextView(holder.tvName, investEntity.getSubjName(), null, null);
			// Money and interest are parsed as doubles before formatting, so non-numeric text
			// throws NumberFormatException. Values Utils.isNull rejects leave the text empty.
			if (!Utils.isNull(investEntity.getMoney())) {
				Utils.setTextView(holder.tvPrice,DateUtils.oidSaveTwoDian( Double.parseDouble( investEntity.getMoney())), null, null);
			} else {
				// Clearing the text matters because a recycled row may still show another
				// holding's amount.
				holder.tvPrice.setText("");
			}
			if (!Utils.isNull(investEntity.getInterest())) {
				Utils.setTextView(holder.tvAccrual,DateUtils.oidSaveTwoDian(Double.parseDouble( investEntity.getInterest())), null, null);
			} else {
				holder.tvAccrual.setText("");
			}
			// The "%" is passed after the rate value.
			Utils.setTextView(holder.tvEaring, investEntity.getRate(), null,"%");
			// Only the exact string "0" shows "已到期" ("expired"). Any other cycle, null included,
			// takes the other branch: "15" becomes 剩余15天, "15 days left".
			if ("0".equals(investEntity.getCycle())) {
				Utils.setTextView(holder.tvType, "已到期", null,null);
			}else {
				Utils.setTextView(holder.tvType, investEntity.getCycle(), "剩余","天");
			}

		}

		return convertView;
	}

	/**
	 * Converts dp to pixels using the activity's display metrics and truncates the result, so 10
	 * dp at density 2.0 gives 20 px.
	 */
	private int dipToPixels(int dip) {
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				r.getDisplayMetrics());
		return (int) px;
	}
	/**
	 * Caches the five text views of one holding row.
	 */
	class ViewHolder {
		private TextView tvName;
		private TextView tvType;
		private TextView tvPrice;
		private TextView tvAccrual;
		private TextView tvEaring;
	}

}
