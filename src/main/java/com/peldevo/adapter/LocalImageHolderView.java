/*
 * Supplies one page view for a ConvenientBanner. createView builds a single ImageView, and
 * UpdateUI loads the given image URL into it through Universal Image Loader.
 */
package com.peldevo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldevo.longlonglc.R;

/**
 * 首页 banner 的一页：一张网络图片。
 */
public class LocalImageHolderView implements Holder<String> {
	/**
	 * createView sets this field, so UpdateUI has to run after createView on the same holder. Each
	 * holder owns exactly one view.
	 */
	private ImageView imageView;
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.home_base_default)
			.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.home_base_default)
			.showImageOnFail(R.drawable.home_base_default).build();

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		ImageLoader.getInstance().displayImage(data, imageView, mOptions);
	}
}
