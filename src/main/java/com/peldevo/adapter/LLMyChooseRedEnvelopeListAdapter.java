/*
 * Lists coupons for a single-choice picker and reports each change of selection to
 * ChooseRedEnvelopeActivity through checkSingle. The selection lives in two fields: nowCouponId,
 * the id of the chosen coupon, and lastcheck, the on-screen CheckBox currently showing it. getView
 * ticks a row's box when the coupon's id equals nowCouponId and installs a click listener on the
 * row's rltCek area. That listener sets, clears or moves the tick between boxes and keeps both
 * fields in step. change replaces the list and the selected id together before the rows are
 * redrawn.
 */
package com.peldevo.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity1;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.ui.Lc.ChooseRedEnvelopeActivity;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class LLMyChooseRedEnvelopeListAdapter extends BaseAdapter {
	/**
	 * Coupons shown by position; setlist ensures it is never null.
	 */
	ArrayList<ResultRedEnvelopeToCheckEntity1> list;
	LayoutInflater myInflater;
	private ChooseRedEnvelopeActivity context;
	int lastTypeCode = 0;
	/**
	 * Holds the CheckBox view of the row that shows the ticked coupon, or null when no row shown
	 * is ticked.
	 */
	private CheckBox lastcheck = null;
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_head_bg)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.showImageForEmptyUri(R.drawable.default_head_bg)
	.build();
	/**
	 * Id of the coupon to show as selected, kept as rows are ticked. Null means none is selected.
	 */
	private String nowCouponId = null;

	/**
	 * Keeps the activity both for the inflater and for the checkSingle callbacks.
	 */
	public LLMyChooseRedEnvelopeListAdapter(ChooseRedEnvelopeActivity context,
			ArrayList<ResultRedEnvelopeToCheckEntity1> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<ResultRedEnvelopeToCheckEntity1> list) {
		if (list != null){
			this.list = list;
		} else {
			this.list = new ArrayList<ResultRedEnvelopeToCheckEntity1>();
		}
	}

	/**
	 * Sets the selection before the redraw so getView ticks the coupon with this id; passing null
	 * shows every row unticked.
	 */
	public void change(ArrayList<ResultRedEnvelopeToCheckEntity1> sharelist, String couponId) {
		nowCouponId = couponId;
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
			convertView = myInflater.inflate(R.layout.ll_activity_my_choosered_list_item,
					null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvDays = (TextView) convertView.findViewById(R.id.tvDays);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.cekBoxRed = (CheckBox) convertView.findViewById(R.id.cekBoxRed);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			holder.rltCek = (RelativeLayout) convertView.findViewById(R.id.rltCek);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below can reach the coupon this row shows.
		final ResultRedEnvelopeToCheckEntity1 resultRedEnvelopeToCheckEntity1 = list.get(position);
		if (!Utils.isNull(resultRedEnvelopeToCheckEntity1)) {

			if (!Utils.isNull(nowCouponId)) {
				if (resultRedEnvelopeToCheckEntity1.getId().equals(nowCouponId)) {
					holder.cekBoxRed.setChecked(true);
					// A redraw of the selected coupon points lastcheck at whichever box now shows
					// it.
					lastcheck = holder.cekBoxRed;
				}else {
					holder.cekBoxRed.setChecked(false);
				}
			}else {
				holder.cekBoxRed.setChecked(false);
			}
			// A recycled box that now shows another coupon no longer stands for the ticked one.
			if (lastcheck == holder.cekBoxRed && !holder.cekBoxRed.isChecked()) {
				lastcheck = null;
			}
			Utils.setTextView(holder.tvName, resultRedEnvelopeToCheckEntity1.getValue(), null, null);
			// The strings passed with each value are fixed Chinese labels for the minimum product
			// term, the minimum investment amount and the validity period, with "至" ("to") joining
			// the invalid time.
			Utils.setTextView(holder.tvDays, resultRedEnvelopeToCheckEntity1.getLimitCycle(), "产品期限：≥", null);
			Utils.setTextView(holder.tvPrice, resultRedEnvelopeToCheckEntity1.getLimitMoney(), "投资金额：≥", null);
			Utils.setTextView(holder.tvTime, resultRedEnvelopeToCheckEntity1.getValidTime(), "有效期：", "至"+resultRedEnvelopeToCheckEntity1.getInvalidTime());

			// Captures this row's holder; since the listener is replaced on every bind, a recycled
			// row's click always acts on the coupon it shows now.
			final ViewHolder lastViewholder = holder;

			// The click is handled in onNoDoubleClick, which NoDoubleClickListener calls.
			holder.rltCek.setOnClickListener(new NoDoubleClickListener() {
				@Override
				protected void onNoDoubleClick(View v) {

					// There are three cases. With nothing ticked, this box is ticked and
					// checkSingle gets true. Clicking the box that is already ticked unticks it,
					// clears nowCouponId and sends false. Clicking another row unticks the old
					// box, then calls checkSingle with this row's coupon first with false and then
					// with true.
					if (Utils.isNull(lastcheck)) {
						lastcheck = lastViewholder.cekBoxRed;
						nowCouponId = resultRedEnvelopeToCheckEntity1.getId();
						lastViewholder.cekBoxRed.setChecked(true);
						context.checkSingle(resultRedEnvelopeToCheckEntity1,true);
					} else {
						if (lastcheck == lastViewholder.cekBoxRed) {
							lastcheck = null;
							nowCouponId = null;
							lastViewholder.cekBoxRed.setChecked(false);
							context.checkSingle(resultRedEnvelopeToCheckEntity1,false);
						} else {
							lastcheck.setChecked(false);
							context.checkSingle(resultRedEnvelopeToCheckEntity1,false);
							lastcheck = lastViewholder.cekBoxRed;
							nowCouponId = resultRedEnvelopeToCheckEntity1.getId();
							lastViewholder.cekBoxRed.setChecked(true);
							context.checkSingle(resultRedEnvelopeToCheckEntity1,true);
						}
					}

				}
			});
		}

		return convertView;
	}

	/**
	 * Converts dp to pixels with the current display density and truncates, so 10 dp at density
	 * 3.0 gives 30 px.
	 */
	private int dipToPixels(int dip) {
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				r.getDisplayMetrics());
		return (int) px;
	}
	/**
	 * Caches one coupon row's views; cekBoxRed and rltCek also take part in the selection
	 * handling.
	 */
	class ViewHolder {
		private TextView tvTime;
		private TextView tvDesc;

		private TextView tvName;
		private TextView tvDays;
		private TextView tvPrice;
		private CheckBox cekBoxRed;
		private RelativeLayout rltCek;

	}

}
