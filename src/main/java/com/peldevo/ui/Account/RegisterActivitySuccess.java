/*
 * Shows the registered account from the extra data and offers two exits: the back arrow calls
 * clickBack, and the login button opens LoginActivity and then calls clickBack as the back arrow
 * does.
 */
package com.peldevo.ui.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;

/**
 * 注册成功：告知账号已开通，去登录
 */
public class RegisterActivitySuccess extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvAccount;
	private Button btnLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_register_success);
		initView();
	}

	/**
	 * Views are looked up once here and kept in fields for onClick.
	 */
	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvAccount = (TextView) findViewById(R.id.tvAccount);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		setTextView(tvTitle, "注册成功", null, null);
		// 注册应答的 data（注册的账号），没有时不显示
		setTextView(tvAccount, getIntent().getStringExtra("data"), "账号：", null);
		ivBack.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		case R.id.btnLogin:
			startActivity(new Intent(this, LoginActivity.class));
			clickBack();
			break;
		default:
			break;
		}
	}
}
