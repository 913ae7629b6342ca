/*
 * Binds a list of hot-recommend entries to list rows. Each row shows a picture, a name, a price to
 * two decimals, a Chinese category label chosen by the entry's type, and comma-separated tags laid
 * out in a TagFlowLayout. Child views are looked up once per inflated row and kept in a ViewHolder
 * on the row's tag, so recycled rows skip the lookups. A new list is installed through change,
 * which runs setlist and then notifyDataSetChanged; setlist turns null into an empty list so
 * getCount never sees null.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.entity.home.ResultHotRecommendEntity1;
import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class MyHotRecommendAdapter extends BaseAdapter {
	private Activity context;
	LayoutInflater myInflater;
	int lastTypeCode = 0;
	ArrayList<ResultHotRecommendEntity1> list;
	/**
	 * Shows home_base_default while loading and when the URI is empty; images are cached in memory
	 * and on disk.
	 */
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.home_base_default).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.showImageForEmptyUri(R.drawable.home_base_default).build();

	/**
	 * The inflater is built from this context, so it must not be null.
	 */
	public MyHotRecommendAdapter(Activity context,
			ArrayList<ResultHotRecommendEntity1> sharelist) {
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
	 * A non-null list is kept by reference, so the adapter sees the caller's later edits at the
	 * next notify; null is replaced with a new empty list.
	 */
	public void setlist(ArrayList<ResultHotRecommendEntity1> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<ResultHotRecommendEntity1>();
		}
	}

	public void change(ArrayList<ResultHotRecommendEntity1> sharelist) {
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
		// Only a freshly inflated row looks up its children; a recycled row takes the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = myInflater.inflate(
					R.layout.activity_fragment_recommend_item, null);
			holder = new ViewHolder();
			holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.id_flowlayout = (TagFlowLayout) convertView
					.findViewById(R.id.id_flowlayout);
			holder.tvRecommendType = (TextView) convertView.findViewById(R.id.tvRecommendType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResultHotRecommendEntity1 recommend = list.get(position);

		if (!Utils.isNull(recommend)) {
			Utils.setTextView(holder.tvName, recommend.getName(), null, null);
			if (!Utils.isNull(recommend.getPrice())) {
				// Example: a price of "12.5" is shown as "12.50"; a price that does not parse as a
				// double makes parseDouble throw NumberFormatException.
				Utils.setTextView(holder.tvPrice,  String.format("%.2f", Double.parseDouble(recommend.getPrice())) ,
						"", "");
			} else {
				holder.tvPrice.setText("");
			}
			// The label comes from the type: "activity", "event" and "base" each map to their own
			// text, and any other type leaves the label untouched.
			if(recommend.getType().equals("activity")){
				Utils.setTextView(holder.tvRecommendType,  "精品线路" ,
						null, null);
			}else if(recommend.getType().equals("event")){
				Utils.setTextView(holder.tvRecommendType,  "城市微度假" ,
						null, null);
			}else if(recommend.getType().equals("base")){
				Utils.setTextView(holder.tvRecommendType,  "度假基地" ,
						null, null);
			}
			// Concatenating with "" hands the loader a String; a null URL becomes the text "null".
			ImageLoader.getInstance().displayImage("" + recommend.getPicUrl(),
					holder.ivPic, mOptions);
			if (!Utils.isNull(recommend.getTags())) {
				// This local list shadows the adapter's list field inside this block.
				ArrayList<String> list = new ArrayList<String>();
				// Example: "hot,new" gives the two tags "hot" and "new"; a string without a comma
				// gives one tag.
				if (recommend.getTags().contains(",")) {
					String[] tags = recommend.getTags().split(",");
					for (String tag : tags) {
						list.add(tag);
					}
				} else {
					list.add(recommend.getTags());
				}
				// A new TagAdapter is set on every bind with tags, and a row without tags is
				// cleared, so the flow layout always holds the tags of the row being bound.
				holder.id_flowlayout.setAdapter(new TagAdapter<String>(list) {
					@Override
					public View getView(FlowLayout parent, int position, String tag) {
						// Each tag view is inflated from the tv layout, and its tvTags TextView is
						// returned as the tag view.
						TextView myTextView = (TextView) myInflater.inflate(
								R.layout.tv, null).findViewById(R.id.tvTags);
						myTextView.setText(tag.toString());
						return myTextView;
					}

				});
			} else {
				holder.id_flowlayout.removeAllViews();
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's child views, found once when the row is inflated.
	 */
	class ViewHolder {
		private ImageView ivPic;
		private TextView tvPrice;
		private TextView tvName;
		private TextView tvRecommendType;
		
		private TagFlowLayout id_flowlayout;
	}
}
