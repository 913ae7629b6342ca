/*
 * Shows the three first-run guide layouts in a ViewPager, with one indicator dot per page in a
 * strip. Page changes highlight the matching dot and show the skip label only on the last page.
 * Tapping that label writes "isFirstIn" = false to the "first_pref" preferences, opens
 * HomeActivity with a slide animation and finishes this screen. onCreate must build the pages and
 * dots before it attaches the adapter and listener, because both read those lists.
 */
package com.peldevo.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WelComeGuideActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * The preferences file where setGuided records that the guide has been seen.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	LayoutInflater layoutInflater;
	//引导页的布局
	Integer[] viewids = new Integer[]{
			R.layout.guide_page_one,
			R.layout.guide_page_two,
			R.layout.guide_page_three,
	};
	//页面的集合
	ArrayList<View> viewlists = new ArrayList<View>();
	//按钮的集合
	HashMap<String, Button> bHashMap = new HashMap<String, Button>();
	ViewPager viewPager;
	private TextView tvtiaoguo;
	private LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		// initView must run first, because initDos uses the layoutInflater and ll fields that it
		// assigns.
		initView();
		// 初始化点
		initDos();
		ViewPagerAdapter adapter = new ViewPagerAdapter(viewlists);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new OnPageChangeListenerIml());
	}
	
	private void initView(){
		tvtiaoguo = (TextView) findViewById(R.id.tvtiaoguo);
		tvtiaoguo.setOnClickListener(this);
		// The list is cleared so that a repeated call does not add each page twice.
		viewlists.clear();
		ll = (LinearLayout) findViewById(R.id.ll);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		layoutInflater = LayoutInflater.from(this);
		for (int i = 0; i < viewids.length; i++) {
			// Pages are inflated without a parent; the adapter attaches them to the ViewPager when
			// it instantiates each one.
			View view = layoutInflater.inflate(viewids[i], null);
			viewlists.add(view);
		}
	}

	/**
	 * One dot per page, stored in page order so that onPageSelected can use the page position as
	 * the dot index.
	 */
	ArrayList<View> dots = new ArrayList<View>();

	private void initDos() {
		dots.clear();
		ll.removeAllViews();
		LinearLayout layout = (LinearLayout) layoutInflater.inflate(
				R.layout.welcome_linelayout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.removeAllViews();
		for (int i = 0; i < viewids.length; i++) {
			View dot = layoutInflater.inflate(R.layout.welcome_dot, null);
			// The first dot starts highlighted because the pager opens on page 0.
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.welcome_doc_p);
			} else {
				dot.setBackgroundResource(R.drawable.welcome_doc_n);
			}
			// LayoutParams sizes are in pixels, so each dot is 15x15 pixels, with 15-pixel side
			// margins, 70 above and 50 below.
			LinearLayout.LayoutParams dotparams = new LinearLayout.LayoutParams(
					15, 15);
			dotparams.setMargins(15, 70, 15, 50);
			dots.add(dot);
			layout.addView(dot, dotparams);
		}
		ll.addView(layout, layoutParams);
	}
	
	private void setGuided() {
		SharedPreferences mySharedPreferences = getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvtiaoguo:
			setGuided();
			startActivity(new Intent(WelComeGuideActivity.this, HomeActivity.class));
			overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
			finish();
			break;

		default:
			break;
		}
	}

	// viewpager的适配器
	class ViewPagerAdapter extends PagerAdapter {
		ArrayList<View> viewlists;

		public ViewPagerAdapter(ArrayList<View> viewlists) {
			this.viewlists = viewlists;
		}

		@Override
		public int getCount() {
			// A null list reports zero pages instead of throwing.
			return viewlists != null ? viewlists.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the View itself, so comparing identity matches the page to
			// its view.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The page views are created once in initView and reused; they are added here and
			// removed in destroyItem, so the same view can be added again later.
			View view = viewlists.get(position);
			// Setting a listener makes the page clickable, so taps land on the page and have no
			// effect.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			((ViewPager) container).addView(viewlists.get(position));
			return viewlists.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(viewlists.get(position));
		}
	}

	// ViewPager的监听
	class OnPageChangeListenerIml implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// 覆盖父类,表明滑动到哪一页
		@Override
		public void onPageSelected(int position) {
			// 改变点图的背景状态
			for (int i = 0; i < dots.size(); i++) {
				// Example: on page 1 the dots at indexes 0 and 2 get the normal background and the
				// dot at index 1 gets the highlighted one.
				if (i == position) {
					dots.get(i)
							.setBackgroundResource(R.drawable.welcome_doc_p);
				} else {
					dots.get(i)
							.setBackgroundResource(R.drawable.welcome_doc_n);
				}
			}
			// 最后一页的时候按钮显示状态
			if (position == 2) {
				// Position 2 is the last of the three layouts in viewids, so adding or removing a
				// page also means changing this number.
				tvtiaoguo.setVisibility(View.VISIBLE);
			} else {
				tvtiaoguo.setVisibility(View.GONE);
			}
		}
	}

}
