/*
 * Hosts two tabs of promotion records and passes the "price" intent extra to the fragment of each
 * tab. initData places the first tab's fragment in main_show_fragment_layout with a replace.
 * Tapping a tab builds its fragment on first use, recolors the labels and underline views, and
 * calls switchContent. switchContent hides the visible fragment, then adds the target on its first
 * visit or shows it on later ones, so each fragment keeps its views and loaded data while hidden.
 * mContent tracks the visible fragment and has to be updated on every switch.
 */
package com.peldevo.ui.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
import com.umeng.analytics.MobclickAgent;

public class MySpreadListTabActivity extends BaseActivity implements View.OnClickListener {
	private String price="0.00";	
	private ImageView ivBack;
	private TextView tvTitle;
	private RelativeLayout rytAward;
	private RelativeLayout rytGeneralize;
	private RelativeLayout rytInformation;
	private View view1;
	private View view2;
	private TextView tvAward;
	private TextView tvGeneralize;
	private FragmentManager mFragmentManager;
	private MySpreadListFragment mySpreadListFragment;
	private Fragment mContent;
	private MySpreadListFragment2 mySpreadListFragment2;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_spread_list_tab);
		// getStringExtra returns null when the extra is absent, which replaces the "0.00" default.
		price=getIntent().getStringExtra("price");	
		initView();
		initData();
		
	}

	private void initView() {
		rytAward = (RelativeLayout) findViewById(R.id.rytAward);
		rytGeneralize = (RelativeLayout) findViewById(R.id.rytGeneralize);

		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		tvAward = (TextView) findViewById(R.id.tvAward);
		tvGeneralize = (TextView) findViewById(R.id.tvGeneralize);
		rytAward.setOnClickListener(this);
		rytGeneralize.setOnClickListener(this);	

	}

	private void initData() {
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction nowTransaction = mFragmentManager.beginTransaction();
		mySpreadListFragment = MySpreadListFragment.newInstance(price);
		nowTransaction.replace(R.id.main_show_fragment_layout, mySpreadListFragment,
				"MySpreadListFragment");
		nowTransaction.commit();
		// Marks the first tab as visible, so the first switchContent call knows which fragment to
		// hide.
		mContent = mySpreadListFragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.ivBack:
			finish();
			break;
		case R.id.rytAward:
			if (mySpreadListFragment == null) {
				mySpreadListFragment = MySpreadListFragment.newInstance(price);
			}
			// initBottomView sets a base palette, and the lines after it override both labels and
			// both underline views for the chosen tab.
			initBottomView();
			tvAward.setTextColor(getResources().getColor(R.color.color_main));
			tvGeneralize.setTextColor(getResources().getColor(R.color.color_666));
			view1.setBackgroundColor(getResources().getColor(R.color.color_main));
			view2.setBackgroundColor(getResources().getColor(R.color.white));
			switchContent(mContent, mySpreadListFragment);
			break;
		case R.id.rytGeneralize:
			if (mySpreadListFragment2 == null) {
				mySpreadListFragment2 = new MySpreadListFragment2();
				mySpreadListFragment2 = MySpreadListFragment2.newInstance(price);
			}
			initBottomView();
			tvAward.setTextColor(getResources().getColor(R.color.color_666));
			tvGeneralize.setTextColor(getResources().getColor(R.color.color_main));
			view1.setBackgroundColor(getResources().getColor(R.color.white));
			view2.setBackgroundColor(getResources().getColor(R.color.color_main));
			switchContent(mContent, mySpreadListFragment2);
			break;		

		default:
			break;
		}
	}

	/**
	 * Called only just before the per-tab colors are set, so all four colors it sets are
	 * overwritten in both click cases.
	 */
	public void initBottomView() {
		tvAward.setTextColor(getResources().getColor(R.color.color_blue_button));
		tvGeneralize.setTextColor(getResources().getColor(R.color.color_999));
		view1.setBackgroundColor(getResources().getColor(R.color.color_blue_button));
		view2.setBackgroundColor(getResources().getColor(R.color.white));
	}

	public void switchContent(Fragment from, Fragment to) {
		// Tapping the tab that is already visible does nothing, so no transaction hides and shows
		// the same fragment.
		if (mContent != to) {
			mContent = to;
			// On the first visit the target is added beside the hidden fragment instead of
			// replacing it, so the hidden fragment is kept rather than destroyed.
			if (!to.isAdded()) {
				mFragmentManager
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_right_in,
								R.anim.slide_left_out)
						.hide(from)
						.add(R.id.main_show_fragment_layout, to).commit();
			} else {
				mFragmentManager.beginTransaction()
						.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
						.hide(from).show(to)
						.commit();
			}
			mContent = to;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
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
