/*
 * A ViewPager whose swiping can be switched off: with canScroll false both touch handlers return
 * false, so the pager neither pages nor intercepts touches meant for its children. Page changes
 * made in code are not affected, since only touch handling is overridden.
 */
package com.peldevo.tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭滑动翻页的 ViewPager
 */
public class MyViewPager extends ViewPager {
	private boolean canScroll = true;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canScroll && super.onInterceptTouchEvent(ev);
	}
}
