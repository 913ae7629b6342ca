/*
 * Supplies image-only cells for a horizontal strip, one per URL string in the list. setlist keeps
 * the given list by reference and puts an empty list in place of null. Each cell is wider than it
 * is tall: getCellWidth gives width divided by 3.5 and DisplayUtil gives width divided by 4. Rows
 * are recycled through a ViewHolder in the view tag, and the transparent background is set once,
 * at inflation.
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

import com.peldevo.longlonglc.R;
import com.peldevo.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HorizontalScrollViewForPicAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	/**
	 * Image URLs shown by position; after setlist it is never null.
	 */
	private ArrayList<String> mDatas;
	private Activity mContext;
	private int indicatorWidth;
	private  DisplayImageOptions mOptionsPro = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.home_pro_default)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.showImageForEmptyUri(R.drawable.home_pro_default)
	.build();

	/**
	 * Unlike the holiday strip adapter, this constructor always creates the inflater.
	 */
	public HorizontalScrollViewForPicAdapter(Activity context, ArrayList<String> mDatas)
	{
		mContext = context;
		this.mDatas = mDatas;
		mInflater = LayoutInflater.from(context);
		setlist(mDatas);
	}

	public void setlist(ArrayList<String> list) {
		if (list != null){
			this.mDatas = list;
		} else {
			this.mDatas = new ArrayList<String>();
		}

	}

	/**
	 * Replaces the URL list and asks the list view to redraw.
	 */
	public void change(ArrayList<String> sharelist) {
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
					R.layout.activity_booking_room_housetypice_item, null);
			// Set only on inflation, since a recycled view keeps the background it already has.
			convertView.setBackground(mContext.getResources().getDrawable(R.color.transparent));
			viewHolder = new ViewHolder();
			viewHolder.mImg = (ImageView) convertView
					.findViewById(R.id.id_index_gallery_item_image);
			viewHolder.lytShow = (RelativeLayout) convertView.findViewById(R.id.lytShow);

			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		indicatorWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels / 4;

		// On a 1080 px wide screen the cell is 308 px wide (1080 / 3.5 = 308.57, truncated) and
		// 270 px tall.
		RelativeLayout.LayoutParams	cellParams = new RelativeLayout.LayoutParams(HorizontalScrollViewForPicAdapter.getCellWidth(mContext), indicatorWidth);
		viewHolder.lytShow.setLayoutParams(cellParams);
		System.out.print("===================="+mDatas.toString());
		if (mDatas.size()!=0) {
			if (mDatas!=null&&mDatas.size()!=0) {
			// Appending "" passes the element to the loader as a String.
			ImageLoader.getInstance().displayImage(mDatas.get(position)+"", viewHolder.mImg, mOptionsPro);
			}
		}
		return convertView;
	}
	/**
	 * Static, so it is shared and overwritten by every getCellWidth call.
	 */
	private static int mScreenWitdh;
	/**
	 * The division is done in double and then truncated by the cast, so the width is rounded down
	 * to a whole pixel.
	 */
	public static int getCellWidth(Context context) {
		WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics=new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		mScreenWitdh = outMetrics.widthPixels;

		return (int) (mScreenWitdh/3.5);
	}
	private class ViewHolder
	{
		private ImageView mImg;
		private RelativeLayout lytShow;
	}

}
