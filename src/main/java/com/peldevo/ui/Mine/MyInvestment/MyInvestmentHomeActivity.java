/*
 * Hosts a single HaveFragment under a title chosen from the "type" extra, and reports each resume
 * and pause to Umeng analytics. The fragment is added only on a fresh start. After recreation the
 * fragment manager restores it, so adding it again would stack a second copy in the container.
 */
package com.peldevo.ui.Mine.MyInvestment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的投资：持有中的投资列表（HaveFragment）。"我的"页按 type 打开：
 * "1" 累计收益，"2" 待收收益，不带 type 为投资记录，标题随之不同。
 */
public class MyInvestmentHomeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_my_investment_home);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		String type = getIntent().getStringExtra("type");
		// equals is called on the literal, so a missing extra (null) raises no exception. Any
		// value other than "1" or "2" gets the investment record title.
		if ("1".equals(type)) {
			tvTitle.setText("累计收益");
		} else if ("2".equals(type)) {
			tvTitle.setText("待收收益");
		} else {
			tvTitle.setText("投资记录");
		}
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_show_fragment_layout, HaveFragment.newInstance(null), "HaveFragment").commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		default:
			break;
		}
	}

	public void onResume() {
		super.onResume();
		// The onResume and onPause calls are paired so that Umeng can time the visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
