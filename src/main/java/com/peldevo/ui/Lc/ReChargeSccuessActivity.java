/*
 * Confirmation screen after a recharge: shows the amount passed in as the int extra "money". The
 * back arrow just closes it, and the confirm button opens HomeActivity with index "3".
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.HomeActivity;

/**
 * 充值成功页面
 * 
 */

public class ReChargeSccuessActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_sure;

	private ImageView ivBack;
	private TextView pay_success_mark;
	private int money;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_success);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		pay_success_mark = (TextView) findViewById(R.id.pay_success_mark);
		btn_sure = (Button) findViewById(R.id.btn_sure);

		ivBack.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		// The amount must arrive as an int extra; a missing extra shows 0.
		money = getIntent().getIntExtra("money", 0);
		pay_success_mark.setText("恭喜！申请充值" + money + "元成功！");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.btn_sure:
			Intent intent = new Intent(this,HomeActivity.class);
			// The tab index is passed as the String "3", not as an int.
			intent.putExtra("index", "3");
			startActivity(intent);
			// Finishing after the start keeps this confirmation out of the back stack.
			finish();
			break;
		default:
			break;
		}
	}

}
