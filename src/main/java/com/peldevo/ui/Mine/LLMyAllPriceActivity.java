/*
 * Shows a breakdown of the user's assets from five amount strings that the launching screen passes
 * as Intent extras: total, frozen cash, frozen investment, balance and money in investment.
 * onCreate reads the extras, then initView binds the views and click targets, then initData
 * formats each amount that is present with DateUtils.oidSaveTwoDian and writes it out. When the
 * total is zero, initData also switches the colours and the asset icon to a muted style. A click
 * either closes the screen or opens an in-app web page about account-security insurance, and
 * onResume and onPause report the screen to the analytics agent.
 */
package com.peldevo.ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
import com.umeng.analytics.MobclickAgent;

public class LLMyAllPriceActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView tvTotalAmount;
	private TextView tvFreezeCash;
	private TextView tvFreezeInvest;
	private TextView tvBalance;
	private TextView tvInInvestMoney;
	private ImageView ivBack;
	
	private ImageView ivZichan;
	
	private int userId ;
	private String token;
	
	private CustomListView lvProductProject;
	
	//定义返回码
	private static final int MSG_GET_COMMENT_LIST_SUCCESS = 1;
	private static final int MSG_GET_COMMENT_LIST_FAILURE = 2;
	
	/**
	 * Raw amounts exactly as received from the Intent. Any of them is null when the caller left
	 * out that extra, and initData then leaves the matching view as the layout defines it.
	 */
	private String freezeCash;
	private String freezeInvest;
	private String balance;
	private String investMoney;
	private String allPrice;
	
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_my_allprice);
		
		freezeCash = getIntent().getStringExtra("freezeCash");
		freezeInvest = getIntent().getStringExtra("freezeInvest");
		balance = getIntent().getStringExtra("balance");
		investMoney = getIntent().getStringExtra("investMoney");
		allPrice = getIntent().getStringExtra("allPrice");
		
		// This order is required: initData only parses the fields filled from the extras above,
		// and it writes into views that initView must have bound first.
		initView();
		initData();

	}

	private void initData() {
		
		// The total sets the style of the whole page. Exactly zero gives grey "0.00" text, the
		// normal icon and dark detail rows; any other value gives the formatted total and the main
		// colour on the four detail rows. If allPrice is absent, neither style is applied, and a
		// value that is not numeric makes parseDouble throw NumberFormatException.
		if(!Utils.isNull(allPrice)){
			// Compares the parsed double with 0, so "0", "0.00" and "-0" all take the zero branch.
			if (Double.parseDouble(allPrice) ==0) {
				setTextView(tvTotalAmount, "0.00", null, null);
				tvTotalAmount.setTextColor(getResources().getColor(R.color.color_666));
				ivZichan.setBackground(getResources().getDrawable(R.drawable.ll_zichan_normal));
				tvBalance.setTextColor(getResources().getColor(R.color.color_222));
				tvFreezeCash.setTextColor(getResources().getColor(R.color.color_222));
				tvFreezeInvest.setTextColor(getResources().getColor(R.color.color_222));
				tvInInvestMoney.setTextColor(getResources().getColor(R.color.color_222));
			}else {
				setTextView(tvTotalAmount, DateUtils.oidSaveTwoDian(Double.parseDouble(allPrice)), null, null);
				tvTotalAmount.setTextColor(getResources().getColor(R.color.color_222));
				ivZichan.setBackground(getResources().getDrawable(R.drawable.ll_zichan));
				tvBalance.setTextColor(getResources().getColor(R.color.color_main));
				tvFreezeCash.setTextColor(getResources().getColor(R.color.color_main));
				tvFreezeInvest.setTextColor(getResources().getColor(R.color.color_main));
				tvInInvestMoney.setTextColor(getResources().getColor(R.color.color_main));
			}
			
		}
		// Each detail amount is handled on its own, and only a non-empty string is parsed and
		// written, so one missing extra does not block the others. For example, freezeCash "12.5"
		// goes through DateUtils.oidSaveTwoDian and is passed to setTextView with the 元 suffix.
		if(!Utils.isNull(freezeCash)){
			String amount = DateUtils.oidSaveTwoDian(Double.parseDouble(freezeCash));
			setTextView(tvFreezeCash, amount, null, "元");
		}
		
		if(!Utils.isNull(balance)){
			String amount = DateUtils.oidSaveTwoDian(Double.parseDouble(this.balance));
			setTextView(tvBalance, amount, null, "元");
		}
		
		
		if(!Utils.isNull(freezeInvest)){
			String amount = DateUtils.oidSaveTwoDian(Double.parseDouble(this.freezeInvest));
			setTextView(tvFreezeInvest, amount, null, "元");
		}
		
		if(!Utils.isNull(investMoney)){
			String amount = DateUtils.oidSaveTwoDian(Double.parseDouble(this.investMoney));
			setTextView(tvInInvestMoney, amount, null, "元");
		}
		
		
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		ivZichan = (ImageView) findViewById(R.id.ivZichan);
		tvFreezeCash = (TextView) findViewById(R.id.tvFreezeCash);
		tvFreezeInvest = (TextView) findViewById(R.id.tvFreezeInvest);
		
		tvBalance = (TextView) findViewById(R.id.tvBalance);
		tvInInvestMoney = (TextView) findViewById(R.id.tvInInvestMoney);

	
		// Only the back arrow and the account-security row respond to clicks, and onClick tells
		// them apart by view id.
		ivBack.setOnClickListener(this);
		findViewById(R.id.tvAccountSave).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.tvAccountSave:	//	账户安全保障
			// Opens the shared WebViewActivity with a fixed title and URL, then slides the new
			// screen in from the right.
			Intent	intents = new Intent(this, WebViewActivity.class);
			intents.putExtra("title", "账户安全险保障");
			intents.putExtra("webUrl","http://www.epicc.com.cn/wap/groupBuy/groupbuy/tg?id=3301952824&riskcode=JBD_B");
			startActivity(intents);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
			break;
		default:
			break;
		}
	}
	
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_COMMENT_LIST_SUCCESS:
			
				break;
			case MSG_GET_COMMENT_LIST_FAILURE:
				break;
			}
		}
	};
	

	/**
	 * Works together with onPause so the analytics agent can record how long this screen was
	 * visible.
	 */
	@Override
	public void onResume() {
		super.onResume();
		/**友盟 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**友盟 */
		MobclickAgent.onPause(this);
	}

}
