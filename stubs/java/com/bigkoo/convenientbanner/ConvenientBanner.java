/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner 2.0.x), which no registry
 * serves: a ViewPager of pages made by the caller's holders, a row of page dots, turning to the
 * next page every few seconds, and a listener for taps.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
	private final ViewPager viewPager;
	private final LinearLayout indicator;
	private final List<ImageView> dots = new ArrayList<ImageView>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<T> datas = new ArrayList<T>();
	private CBViewHolderCreator<? extends Holder<T>> creator;
	private OnItemClickListener onItemClickListener;
	private int[] pageIndicatorId;
	private long autoTurningTime;
	/**
	 * Turning goes on while a finger is on the banner in this stub, unlike the library, which
	 * stops it on touch down and starts it again on release.
	 */
	private final Runnable turning = new Runnable() {
		@Override
		public void run() {
			if (datas.size() > 0) {
				// The pager holds just datas.size() pages, so turning jumps from the last page
				// back to the first; the library loops by default and scrolls on past the last
				// page instead.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
			}
			handler.postDelayed(this, autoTurningTime);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setId(View.generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		indicator.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		params.bottomMargin = 10;
		addView(indicator, params);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
		this.creator = holderCreator;
		this.datas = datas;
		viewPager.setAdapter(new BannerAdapter());
		if (pageIndicatorId != null) {
			setPageIndicator(pageIndicatorId);
		}
		return this;
	}

	/** The dot drawables: [0] for the other pages, [1] for the page shown. */
	public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
		this.pageIndicatorId = pageIndicatorId;
		indicator.removeAllViews();
		dots.clear();
		for (int i = 0; i < datas.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 0, 5, 0);
			indicator.addView(dot);
			dots.add(dot);
		}
		showDot(viewPager.getCurrentItem());
		return this;
	}

	public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
		viewPager.setPageTransformer(true, transformer);
		return this;
	}

	public ConvenientBanner startTurning(long autoTurningTime) {
		this.autoTurningTime = autoTurningTime;
		handler.removeCallbacks(turning);
		handler.postDelayed(turning, autoTurningTime);
		return this;
	}

	public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		return this;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(turning);
		super.onDetachedFromWindow();
	}

	private void showDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setImageResource(pageIndicatorId[i == position ? 1 : 0]);
		}
	}

	private class BannerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			Holder<T> holder = creator.createHolder();
			View view = holder.createView(getContext());
			holder.UpdateUI(getContext(), position, datas.get(position));
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(position);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
