/*
 * Supplies square cells for a horizontal strip of holiday entries, each with an image loaded from
 * the entry's URL and its description text. The constructor stores the list and, only when the
 * context passes Utils.isNull, creates the inflater and routes the list through setlist, which
 * puts an empty list in place of null. getView sizes each cell's lytShow from the current screen
 * width on every bind. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.entity.product.HolidayTreasure.ResultMyHomeHolidaylist1;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.DisplayUtil;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HorizontalScrollViewAdapter2 extends BaseAdapter
{
	private LayoutInflater mInflater;
	/**
	 * Entries shown by position; after setlist it is never null.
	 */
	private ArrayList<ResultMyHomeHolidaylist1> mDatas;
	private Activity mContext;
	private int indicatorWidth;
	/**
	 * Shows home_pro_default while loading and for an empty URL, caching images in memory and on
	 * disk.
	 */
	private  DisplayImageOptions mOptionsPro = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.home_pro_default)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.showImageForEmptyUri(R.drawable.home_pro_default)
	.build();

	public HorizontalScrollViewAdapter2(Activity context, ArrayList<ResultMyHomeHolidaylist1> mDatas)
	{
		mContext = context;
		this.mDatas = mDatas;
		System.out.println("00000000000000000000000");
		System.out.println("context="+context);
		// getView inflates through mInflater, so it needs a context that passed this check.
		if (!Utils.isNull(context)) {
			mInflater = LayoutInflater.from(context);
			setlist(mDatas);
		}

		System.out.println("11111111111111");
	}

	public void setlist(ArrayList<ResultMyHomeHolidaylist1> list) {
		if (list != null){
			this.mDatas = list;
		} else {
			this.mDatas = new ArrayList<ResultMyHomeHolidaylist1>();
		}

	}

	/**
	 * Replaces the data and asks the list view to redraw every row.
	 */
	public void change(ArrayList<ResultMyHomeHolidaylist1> sharelist) {
		setlist(sharelist);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(
					R.layout.activity_my_home_holiday_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mImg = (ImageView) convertView
					.findViewById(R.id.id_index_gallery_item_image);
			viewHolder.mText = (TextView) convertView
					.findViewById(R.id.id_index_gallery_item_text);
			viewHolder.lytShow = (RelativeLayout) convertView.findViewById(R.id.lytShow);

			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Computed again on each bind, so the cell follows the screen's width at that moment.
		indicatorWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels / 4;

		// Width from getCellWidth and height from DisplayUtil are both a quarter of the screen width.
		// A 1080 px wide screen gives a 270 x 270 cell.
		RelativeLayout.LayoutParams	cellParams = new RelativeLayout.LayoutParams(HorizontalScrollViewAdapter2.getCellWidth(mContext), indicatorWidth);
		viewHolder.lytShow.setLayoutParams(cellParams);

		// The image URL and the description come from the same entry at this position.
		ImageLoader.getInstance().displayImage(mDatas.get(position).getUrl(), viewHolder.mImg, mOptionsPro);
		viewHolder.mText.setText(mDatas.get(position).getDesc());

		return convertView;
	}

	/**
	 * Static, so each getCellWidth call overwrites it for all instances of the class.
	 */
	private static int mScreenWitdh;

	/**
	 * Reads the default display's metrics through WindowManager and divides the width by 4 with
	 * integer division: 1080 px gives 270 and 1082 px gives 270.
	 */
	public static int getCellWidth(Context context) {
		WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics=new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		mScreenWitdh = outMetrics.widthPixels;
		return mScreenWitdh/4;
	}
	/**
	 * Caches the image, text and sizing container of one cell.
	 */
	private class ViewHolder
	{
		private ImageView mImg;
		private TextView mText;
		private RelativeLayout lytShow;
	}

}
