/*
 * Builds the rows of a list of process steps, each with an icon loaded through Universal Image
 * Loader, a title, a description and a connector line down to the next step. The constructor and
 * change both go through setlist, which keeps the given list by reference and puts an empty list
 * in place of null. getView reads that list by position. Text colour and the connector drawable
 * depend on whether this step, and the step after it, carry the completion flag "T". Rows are
 * recycled through a ViewHolder kept in the view tag, so each bind sets every view again.
 */
package com.peldevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.entity.product.bill.ProcessStep;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Mine.GeneralizeDetailActivity;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GeneralizeDetailAdapter extends BaseAdapter {
	/**
	 * Backing data, shared by reference with the caller; setlist ensures it is never null.
	 */
	ArrayList<ProcessStep> list;
	LayoutInflater myInflater;
	private GeneralizeDetailActivity context;
	int lastTypeCode = 0;
	/**
	 * Shows transfer_ing_icon while an icon loads and when its URI is empty, and caches loaded
	 * icons in memory and on disk.
	 */
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.transfer_ing_icon)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.showImageForEmptyUri(R.drawable.transfer_ing_icon)
	.build();

	public GeneralizeDetailAdapter(GeneralizeDetailActivity context,
			ArrayList<ProcessStep> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	/**
	 * Putting an empty list in place of null lets getCount return 0 instead of throwing.
	 */
	public void setlist(ArrayList<ProcessStep> list) {
		if (list != null){
			this.list = list;
		} else {
			this.list = new ArrayList<ProcessStep>();
		}
	}

	/**
	 * Swaps the data and tells the attached list view to rebind its visible rows.
	 */
	public void change(ArrayList<ProcessStep> sharelist) {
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
		// The id is just the position, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the item root's own layout_* attributes are not
			// applied.
			convertView = myInflater.inflate(R.layout.adapter_generalize_detail_item,
					null);
			holder = new ViewHolder();
			holder.ivIcon1 = (ImageView) convertView.findViewById(R.id.ivIcon1);
			holder.tvTypeName1 = (TextView) convertView.findViewById(R.id.tvTypeName1);
			holder.tvTypeTime1 = (TextView) convertView.findViewById(R.id.tvTypeTime1);
			holder.ivLine1 = (ImageView) convertView.findViewById(R.id.ivLine1);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProcessStep processStep = list.get(position);

		if (!Utils.isNull(processStep)) {

			// Appending to "" turns the icon value into the String the loader takes.
			ImageLoader.getInstance().displayImage(
					"" + processStep.getIcon(),
					holder.ivIcon1, mOptions);

			// A null completion flag counts as not complete, so every row sets its own line, colours
			// and text.
			if (!Utils.isNull(processStep)) {
				holder.ivLine1.setVisibility(View.VISIBLE);
				// The line joins this step to the next one, so the last row hides it.
				if (position < list.size()-1) {
					holder.ivLine1.setVisibility(View.VISIBLE);
					// The line takes one of three drawables. With flags T, T, F: row 0 gets
					// icon_line_success because both ends are done, row 1 gets icon_line_ing
					// because only it is done, and row 2 is last and hides the line. A row whose
					// own flag is not "T" gets icon_line_no.
					if ("T".equals(list.get(position).getIsComplete())) {
						if ("T".equals(list.get(position + 1).getIsComplete())) {
							holder.ivLine1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_line_success));
						}else {
							holder.ivLine1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_line_ing));
						}
					} else {
						holder.ivLine1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_line_no));
					}

				} else {
					holder.ivLine1.setVisibility(View.GONE);
				}

				// Both branches set both colours because a recycled row may still hold the colours
				// of another step.
				if ("T".equals(processStep.getIsComplete())) {
					holder.tvTypeName1.setTextColor(context.getResources().getColor(R.color.color_main));
					holder.tvTypeTime1.setTextColor(context.getResources().getColor(R.color.color_main));
				}else {
					holder.tvTypeName1.setTextColor(context.getResources().getColor(R.color.color_999));
					holder.tvTypeTime1.setTextColor(context.getResources().getColor(R.color.color_999));
				}

				Utils.setTextView(holder.tvTypeName1, processStep.getTitle(), null,null);
				Utils.setTextView(holder.tvTypeTime1, processStep.getDesc(), null,null);
			}

		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		private TextView tvTypeName1;
		private TextView tvTypeTime1;
		private ImageView ivLine1;
		private ImageView ivIcon1;

	}

}
