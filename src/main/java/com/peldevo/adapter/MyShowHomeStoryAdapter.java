/*
 * Binds story entries to list rows showing a main picture, the author's round head image, title,
 * author name, base name, introduction and time. Rows are recycled through a ViewHolder kept in
 * each row's tag. The main picture uses mOptions with home_base_default as its placeholder, and
 * the head image uses mOptions1 with default_head_bg. change replaces the list through setlist,
 * which turns null into an empty list, and then calls notifyDataSetChanged so the rows are
 * rebound.
 */
package com.peldevo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.entity.home.StoryEntity;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;
import com.peldevo.widget.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyShowHomeStoryAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater myInflater;
	int lastTypeCode = 0;
	ArrayList<StoryEntity> list;
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.home_base_default).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.showImageForEmptyUri(R.drawable.home_base_default).build();
	/**
	 * Placeholder and empty-URI image for the author's head view.
	 */
	private DisplayImageOptions mOptions1 = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_head_bg).cacheInMemory(true)
	.cacheOnDisk(true).considerExifParams(true)
	.showImageForEmptyUri(R.drawable.default_head_bg).build();

	/**
	 * The inflater is created from this context, so it must not be null.
	 */
	public MyShowHomeStoryAdapter(Context context,
			ArrayList<StoryEntity> sharelist) {
		this.context = context;
		setlist(sharelist);
		myInflater = LayoutInflater.from(context);
	}

	private int dipToPixels(int dip) {
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				r.getDisplayMetrics());
		return (int) px;
	}

	/**
	 * A non-null list is kept by reference; null becomes a new empty list, so getCount can return
	 * 0 without failing.
	 */
	public void setlist(ArrayList<StoryEntity> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<StoryEntity>();
		}
	}

	public void change(ArrayList<StoryEntity> sharelist) {
		setlist(sharelist);
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are found only when a row is inflated; recycled rows read the holder back
		// from the tag.
		if (convertView == null) {
			convertView = myInflater.inflate(
					R.layout.activity_fragment_home_storylist_item, null);
			holder = new ViewHolder();
			holder.ivPicLeft = (ImageView) convertView.findViewById(R.id.ivPicLeft);
			holder.civHeadView = (CircularImage) convertView.findViewById(R.id.civHeadView);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			holder.tvNickName = (TextView) convertView.findViewById(R.id.tvNickName);
			holder.tvBaseName = (TextView) convertView.findViewById(R.id.tvBaseName);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			// ivLine is held as a plain View because only its visibility is changed.
			holder.ivLine = convertView.findViewById(R.id.ivLine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		StoryEntity storyEntity = list.get(position);

		if (!Utils.isNull(storyEntity)) {
			
			ImageLoader.getInstance().displayImage(storyEntity.getMainUrl(),
					holder.ivPicLeft, mOptions);
			ImageLoader.getInstance().displayImage(storyEntity.getHeadUrl(),
					holder.civHeadView, mOptions1);
			Utils.setTextView(holder.tvTitle, storyEntity.getName(), null, null);
			Utils.setTextView(holder.tvNickName, storyEntity.getAuthor(), null, null);
			Utils.setTextView(holder.tvBaseName, storyEntity.getBaseName(), null, null);
			Utils.setTextView(holder.tvContent, storyEntity.getIntroduction(), null, null);
			Utils.setTextView(holder.tvDate, storyEntity.getTime(), null, null);
			// Only the last row hides the divider, and the else branch shows it again on recycled
			// rows. Example: with 5 stories, position 4 hides ivLine and positions 0 to 3 show it.
			if(position==list.size()-1){
				holder.ivLine.setVisibility(View.GONE);
			}else{
				holder.ivLine.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's child views so that binding does no lookups.
	 */
	class ViewHolder {
		private CircularImage civHeadView;
		private ImageView ivPicLeft;
		private TextView tvTitle;
		private TextView tvContent;
		private TextView tvNickName;
		private TextView tvBaseName;
		private TextView tvDate;
		private View ivLine;
		private TextView tvCkPersonNum;
	}
}
