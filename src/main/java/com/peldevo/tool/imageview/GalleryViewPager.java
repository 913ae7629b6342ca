/*
 * A ViewPager with only the two standard constructors; paging around a zoomed image relies on each
 * page's canScrollHorizontally.
 */
package com.peldevo.tool.imageview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 看大图的翻页：图片放大后（TouchImageView）先拖动图片，拖到边上再翻页。ViewPager 翻页前会问页面
 * canScrollHorizontally，TouchImageView 据此作答，所以这里不需另加处理。
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
