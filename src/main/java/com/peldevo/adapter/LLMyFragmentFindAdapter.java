/*
 * Binds a list whose element type is left open to rows holding an image and a title. Rows are
 * inflated once and reused through a ViewHolder kept in the view tag. Only elements that are
 * ResultIndexBannerAd1 are filled in. For those, the image is loaded asynchronously by the shared
 * Universal Image Loader instance and the name is set as the title.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldevo.entity.home.ResultIndexBannerAd1;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

import java.util.ArrayList;

/**
 * 发现页的列表：图片和标题。“我的”页也用它，列表元素是另一种（不曾填充）。
 */
public class LLMyFragmentFindAdapter extends BaseAdapter {
	/**
	 * The wildcard type lets callers pass lists of different element classes, so getView checks
	 * each element's class before it casts.
	 */
	ArrayList<?> list;
	LayoutInflater myInflater;
	private Activity context;
	/**
	 * One options object serves each adapter. The same default drawable is shown while loading,
	 * for an empty URI and on failure, and images are cached both in memory and on disk.
	 */
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.home_base_default)
			.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.home_base_default)
			.showImageOnFail(R.drawable.home_base_default).build();

	public LLMyFragmentFindAdapter(Activity context, ArrayList<?> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	public void setlist(ArrayList<?> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<Object>();
		}
	}

	public void change(ArrayList<?> sharelist) {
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
			convertView = myInflater.inflate(R.layout.ll_fragment_find_item, null);
			holder = new ViewHolder();
			holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Elements of any other class skip binding entirely, so the cast below can only run on a
		// ResultIndexBannerAd1.
		if (list.get(position) instanceof ResultIndexBannerAd1) {
			ResultIndexBannerAd1 item = (ResultIndexBannerAd1) list.get(position);
			ImageLoader.getInstance().displayImage(item.getImagePath(), holder.ivPic, mOptions);
			Utils.setTextView(holder.tvName, item.getName(), null, null);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView ivPic;
		private TextView tvName;
	}

}
