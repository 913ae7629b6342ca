/*
 * Collects a payment password twice through two grid input views and, when both entries match,
 * posts it to the server and marks the stored user as having one set. The first view's finish
 * callback stores its entry and swaps to the confirmation view. The second view's callback
 * compares against that stored entry and either resets to the first view or calls setPayPwd. The
 * two String fields carry state between the callbacks, so the first entry has to be finished
 * before the second is compared. A separate change-password request, which hashes the old and new
 * passwords, is defined here too.
 */
package com.peldevo.ui.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.MD5;
import com.peldevo.utils.Utils;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易密码设置
 */
public class MyPayPwdSetActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * pswView takes the first entry and pswView1 the confirmation; initPayPwdView and
	 * initPayPwdView1 keep only one of them visible at a time.
	 */
	private GridPasswordView pswView, pswView1;
	private TextView tvTopContext, tvTitle;
	private String payPwdFirst;
	private String payPwdSecond;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_my_pay_pwd_set);
		getIntent();
		initView();
		initData();
	}

	private void initData() {

	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		pswView = (GridPasswordView) findViewById(R.id.pswView);
		pswView1 = (GridPasswordView) findViewById(R.id.pswView1);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTopContext = (TextView) findViewById(R.id.tvTopContext);
		setTextView(tvTopContext, "请设置交易密码，用于支付使用", null, null);
		ivBack.setOnClickListener(this);

		pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

			@Override
			public void onTextChanged(String psw) {
			}

			@Override
			public void onInputFinish(String psw) {
				// Hides the keyboard before handing off; initPayPwdView then toggles it again for
				// the confirmation grid.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(pswView.getWindowToken(), 0);
				setPayPwdFirst(pswView.getPassWord());
			}
		});

		pswView1.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

			@Override
			public void onTextChanged(String psw) {
			}

			@Override
			public void onInputFinish(String psw) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(pswView1.getWindowToken(), 0);
				setPayPwdSecond(pswView1.getPassWord());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		}
	}

	/**
	 * Stores the first entry, then switches the screen to the confirmation view and clears both
	 * grids.
	 */
	public void setPayPwdFirst(String pwd1) {
		this.payPwdFirst = pwd1;
		initPayPwdView();
	}

	public void setPayPwdSecond(String pwd2) {
		this.payPwdSecond = pwd2;

		// On a mismatch both grids are cleared and the first view returns, so both entries start
		// over. For example, 123456 then 123465 shows the toast and resets.
		if (!payPwdFirst.equals(payPwdSecond)) {
			showToast("两次密码输入不一样请重新输入支付密码");
			initPayPwdView1();
		} else {
			setPayPwd(payPwdSecond);
		}
	}

	/**
	 * Sends the confirmed password as typed, adds the stored user's token only when it is
	 * non-empty, and fixes device at 1. The response's JSON success flag decides the outcome.
	 */
	private void setPayPwd(String pwd1) {
		User user = UserService.get(MyPayPwdSetActivity.this);
		Map<String, String> params = new HashMap<>();
		if (!Utils.isNull(user.getToken())) {
			params.put("token", user.getToken());
		}
		params.put("pwd", pwd1);
		params.put("device", "1");
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"https://api.backend.example/joy/user/setBizPwd.json",
				Utils.generateRequestParams(params),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						if (HttpUtil.detect(MyPayPwdSetActivity.this)) {
							showToast("连接中，请稍后！");
						} else {
							showToast("请检查你的网络");
						}
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Utils.setSeesionId(http);
						UIHelper.closeLoadingDialog();
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(info.result);
							boolean isSuccess = jsonObject.getBoolean("success");
							// A false flag leaves local state unchanged and toasts the server's
							// resultMsg only when it is non-empty.
							if (!isSuccess) {
								LogUtils.e("设置支付密码失败");
								String message = jsonObject
										.getString("resultMsg");
								if (!Utils.isNull(message)) {
									showToast(message);
								}
							} else {
								User user = UserService
										.get(MyPayPwdSetActivity.this);
								// Saves bizSet as 1 on the locally stored user, marking the
								// payment password as set, before leaving the screen.
								user.setBizSet("1");
								UserService.save(MyPayPwdSetActivity.this, user);
								showToast("支付密码设置成功！");
								clickBack();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 切换到第二次输入（确认密码）
	private void initPayPwdView() {
		// Makes the hidden confirmation grid focusable and gives it focus before toggling the
		// keyboard, so typing lands in the second grid.
		pswView1.setFocusable(true);
		pswView1.setFocusableInTouchMode(true);
		pswView1.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		setTextView(tvTopContext, "再次确认交易密码", null, null);
		pswView.clearPassword();
		pswView1.clearPassword();
		pswView.setVisibility(View.GONE);
		pswView1.setVisibility(View.VISIBLE);
	}

	// 回到第一次输入
	private void initPayPwdView1() {
		// Reverses initPayPwdView: focus goes back to the first grid and the original prompt is
		// restored.
		pswView.setFocusable(true);
		pswView.setFocusableInTouchMode(true);
		pswView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		pswView.clearPassword();
		pswView1.clearPassword();
		setTextView(tvTopContext, "请设置交易密码，用于支付使用", null, null);
		pswView.setVisibility(View.VISIBLE);
		pswView1.setVisibility(View.GONE);
	}
	
	/**
	 * 修改用户交易密码
	 * 
	 * @param oldpwd
	 *            旧密码
	 * @param pwd1
	 *            新密码
	 */
	private void changePayPwd(String oldpwd, String pwd1) {
		// The request is skipped when Utils.isNull reports no stored user.
		User user = UserService.get(MyPayPwdSetActivity.this);
		if (!Utils.isNull(user)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", user.getUserId() + "");
			// Each password is sent as the MD5 of its upper-cased MD5 result, unlike setPayPwd,
			// which sends the raw value.
			params.put("oldPwd", MD5.encrypt(MD5.encrypt(oldpwd).toUpperCase()));
			params.put("accPwd", MD5.encrypt(MD5.encrypt(pwd1).toUpperCase()));
			params.put("token", user.getToken());
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST,
					"https://api.backend.example/account/changeAccPwd.htm",
					Utils.generateRequestParams(params),
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							if (HttpUtil.detect(MyPayPwdSetActivity.this)) {
								showToast("连接中，请稍后！");
							} else {
								showToast("请检查你的网络");
							}
							UIHelper.closeLoadingDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> info) {
							UIHelper.closeLoadingDialog();
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(info.result);
								// This endpoint reports status as a string code rather than a
								// success flag. Any code other than 200 shows the message, and
								// 1017 also starts login.
								String code = jsonObject.getString("code");
								if (code == null || !code.equals("200")) {
									LogUtils.e("获取校验码失败" + code);
									String message = jsonObject
											.getString("message");
									showToast(message);
									if (code.equals("1017")) {
										ConfigApplication.getInstanse().login(
												MyPayPwdSetActivity.this);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * Reports page resume and pause to the Umeng analytics agent, paired across onResume and
	 * onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
