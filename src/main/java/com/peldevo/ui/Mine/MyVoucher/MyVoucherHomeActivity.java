/*
 * Shows three voucher tabs over one fragment container. Tapping a tab's row goes through
 * switchTab, which recolours every label and underline and swaps the visible fragment. fragments
 * caches one instance per tab and mContent tracks the one now shown, so a tab is created on its
 * first selection and afterwards only hidden or shown. onCreate opens tab 0.
 */
package com.peldevo.ui.Mine.MyVoucher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的红包：待使用、已使用、已过期三个标签页。标签页第一次选中时才创建，之后只隐藏和显示，保留各自已加载的列表。
 */
public class MyVoucherHomeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	/**
	 * Index i of tvTabs, lines and fragments refers to the same tab: 0 waiting to use, 1 used, 2
	 * expired, matching the rytOk, rytYet and rytOver rows.
	 */
	private TextView[] tvTabs;
	private View[] lines;
	private Fragment[] fragments = new Fragment[3];
	/**
	 * The fragment now visible in the container; it is null until the first switchTab.
	 */
	private Fragment mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_my_voucher_home);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		tvTabs = new TextView[] { (TextView) findViewById(R.id.tvOk), (TextView) findViewById(R.id.tvYet),
				(TextView) findViewById(R.id.tvOver) };
		lines = new View[] { findViewById(R.id.view1), findViewById(R.id.view2), findViewById(R.id.view3) };
		findViewById(R.id.rytOk).setOnClickListener(this);
		findViewById(R.id.rytYet).setOnClickListener(this);
		findViewById(R.id.rytOver).setOnClickListener(this);
		switchTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.rytOk:
			switchTab(0);
			break;
		case R.id.rytYet:
			switchTab(1);
			break;
		case R.id.rytOver:
			switchTab(2);
			break;
		default:
			break;
		}
	}

	private void switchTab(int index) {
		for (int i = 0; i < tvTabs.length; i++) {
			// Every tab is repainted on each call: the selected one gets the main colour, and the
			// others return to grey text and a white line.
			tvTabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_main : R.color.color_666));
			lines[i].setBackgroundColor(getResources().getColor(i == index ? R.color.color_main : R.color.white));
		}
		if (fragments[index] == null) {
			if (index == 0) {
				fragments[index] = CouponOkFragment.newInstance(null);
			} else if (index == 1) {
				fragments[index] = CouponYetFragment.newInstance(null);
			} else {
				fragments[index] = CouponOverFragment.newInstance(null);
			}
		}
		Fragment to = fragments[index];
		// Choosing the tab already shown stops here, so no transaction hides and shows the same
		// fragment.
		if (mContent == to) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mContent != null) {
			transaction.hide(mContent);
		}
		// A cached fragment not yet added is added to the container. One already added is only
		// shown, which keeps its loaded list.
		if (to.isAdded()) {
			transaction.show(to);
		} else {
			transaction.add(R.id.main_show_fragment_layout, to);
		}
		transaction.commit();
		mContent = to;
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
