/*
 * Lets a logged-in user request an SMS code for resetting the payment password, then go on to
 * PayPwdResetActivity with the phone number and code. The code button validates the number, calls
 * getchecksum and runs a 60-second countdown on timehandler, and the next button becomes clickable
 * at six code characters. Both getchecksum and the next-button path read the stored user from
 * UserService and open LoginActivity when its phone number is empty; getchecksum also finishes
 * this screen in that case. A receiver for "pwdResetSuccess" finishes the screen and is
 * unregistered in onDestroy.
 */
package com.peldevo.ui.Account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.FormValidation;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.peldevo.widget.ClearEditText;
import com.peldevo.widget.popupwindow.PopupWindowBottomSelectSex;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 * 
 */
public class GetPayPwdActivity extends BaseActivity implements View.OnClickListener {

	// msg
	private static final int MSG_WHAT_GETVNUM_SUCCESS = 1;
	private static final int MSG_WHAT_REGIST_SUCCESS = 2;

	// 控件
	private Button btnGet, btnGetAuthCode;
	private ImageView ivBack;
	private TextView tvTitle;
	private TextView etPhone;
	private ClearEditText etAuthCode;

	// 变量
	private PopupWindowBottomSelectSex menuWindow;
	private String telphone; // 手机号
	private String vNum; // 验证码

	/**
	 * Shows the code-success toast when getchecksum's callback posts MSG_WHAT_GETVNUM_SUCCESS.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_GETVNUM_SUCCESS:
				showToast("校验码获取成功");
				break;
			}
		}
	};

	/**
	 * Countdown seconds, set back to 60 each time a code request is started.
	 */
	private int time = 60;
	/**
	 * Each positive tick re-posts itself after one second with what set to the current time, shows
	 * it and decrements, so the label runs from "60秒" down to "0秒"; time then becomes -1, the -1
	 * message re-enables the button with its "获取" label, and the queued what-0 message falls
	 * through both branches, ending the chain.
	 */
	private Handler timehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				this.sendEmptyMessageDelayed(time, 1000);
				btnGetAuthCode.setText(time + "秒");
				time--;
				if (time == -1) {
					timehandler.sendEmptyMessage(-1);
				}
			} else if (msg.what == -1) {
				btnGetAuthCode.setEnabled(true);
				btnGetAuthCode.setText("获取");
			}
		}
	};

	private ContractStatusReceiver contractStatusReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration precedes setContentView and lasts until onDestroy, so a reset-success
		// broadcast closes this screen.
		IntentFilter resetSuccessFilter = new IntentFilter();
		resetSuccessFilter.addAction("pwdResetSuccess");
		contractStatusReceiver = new ContractStatusReceiver();
		registerReceiver(contractStatusReceiver, resetSuccessFilter);
		setContentView(R.layout.ll_activity_get_paypwd);
		initView();
		initData();
	}

	private void initData() {
	}

	private void initView() {
		btnGet = (Button) findViewById(R.id.btnGet);
		btnGetAuthCode = (Button) findViewById(R.id.btnGetAuthCode);
		ivBack = (ImageView) findViewById(R.id.ivBack);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etPhone = (ClearEditText) findViewById(R.id.etPhone);
		etAuthCode = (ClearEditText) findViewById(R.id.etAuthCode);

		btnGet.setOnClickListener(this);
		btnGet.setClickable(false);
		ivBack.setOnClickListener(this);
		btnGetAuthCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 发送短信验证码
				telphone = etPhone.getText().toString();
				if (!FormValidation.isMobileNO(telphone)) {
					Toaster.showLong(GetPayPwdActivity.this, "请输入正确的手机号!");
				} else {
					// While the countdown runs the button is disabled, so repeated taps send no
					// further requests.
					if (btnGetAuthCode.isEnabled()) {
						// getchecksum may open LoginActivity and finish this screen; the countdown
						// is still started afterwards.
						getchecksum();
						time = 60;
						btnGetAuthCode.setEnabled(false);
						timehandler.sendEmptyMessage(60);
					}
				}
			}
		});
		etAuthCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Uses the field's length, not s: six or more characters make the next button
				// clickable with one drawable, fewer make it unclickable with the other.
				if (etAuthCode.getText().length() >= 6) {
					btnGet.setClickable(true);
					btnGet.setBackground(getResources().getDrawable(
							R.drawable.shapes_fankui_tc_man));
				} else {
					btnGet.setClickable(false);
					btnGet.setBackground(getResources().getDrawable(
							R.drawable.shapes_fankui_tc_hui));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		case R.id.tvLogin:
			startActivity(new Intent(GetPayPwdActivity.this, LoginActivity.class));
			clickBack();
			break;
		case R.id.btnGet: // 点击获取按钮

			// Phone and non-empty code are checked again since the phone field can change after
			// the code was sent.
			telphone = etPhone.getText().toString();
			if (!FormValidation.isMobileNO(telphone)) {
				Toaster.showLong(GetPayPwdActivity.this, "请输入正确的手机号!");
			} else if (Utils.isNull(etAuthCode.getText().toString())) {
				showToast("验证码不能为空");
			} else {
				// If Utils.isNull reports the stored user as null, this click does nothing
				// further; a user with an empty phone number is sent to login instead of the next
				// page.
				User user = UserService.get(this);
				if (!Utils.isNull(user)) {
					if (Utils.isNull(user.getTelNum())) {
						Intent intent = new Intent(GetPayPwdActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						// 跳下一页
						Intent intent = new Intent(GetPayPwdActivity.this,
								PayPwdResetActivity.class);
						// Passes the typed phone, not the user's stored telNum.
						intent.putExtra("phone", telphone);
						intent.putExtra("code", etAuthCode.getText().toString());
						startActivity(intent);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Needs a stored user with a phone number; otherwise it opens LoginActivity and finishes
	 * before any request is made.
	 */
	private void getchecksum() {
		// 获取校验码
		telphone = etPhone.getText().toString();
		// Read before the phone check so its token is at hand for the request.
		User user = UserService.get(this);

		if (!FormValidation.isMobileNO(telphone)) {
			Toaster.showLong(GetPayPwdActivity.this, "请输入正确的手机号!");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", telphone);
			params.put("device", "1");
			// Reached only after the number validated, so an invalid number shows the toast
			// without this login redirect.
			if (Utils.isNull(user)) {
				startActivity(new Intent(GetPayPwdActivity.this,
						LoginActivity.class));
				finish();
			} else {
				if (Utils.isNull(user.getTelNum())) {
					Intent intent = new Intent(GetPayPwdActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();
				} else {

					// The mobile and device entries are put again with unchanged values; the token
					// comes from the stored user, while the login-password screen sends an empty
					// one.
					params.put("mobile", telphone);
					params.put("device", "1");
					params.put("token", user.getToken());
					final HttpUtils http = new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST,
							"https://api.app.example/joy/user/forgetBizPwd.json?action=code",
							Utils.generateRequestParams(params),
							new RequestCallBack<String>() {

								@Override
								public void onStart() {
								}

								@Override
								public void onFailure(HttpException exception,
										String message) {
									// HttpUtil.detect picks between the waiting toast and the
									// network-check toast.
									if (HttpUtil
											.detect(GetPayPwdActivity.this)) {
										showToast("连接中，请稍后！");
									} else {
										showToast("请检查你的网络");
									}
									UIHelper.closeLoadingDialog();
								}

								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									// Calls Utils.setSeesionId with this client before the body is
									// parsed.
									Utils.setSeesionId(http);
									UIHelper.closeLoadingDialog();
									System.out.println("获取忘记密码验证码返回="
											+ responseInfo.result);
									try {
										JSONObject jsonObject = new JSONObject(
												responseInfo.result);
										// A missing or non-boolean "success" throws JSONException
										// into the catch, so no toast appears.
										boolean success = jsonObject
												.getBoolean("success");
										// resultMsg is shown only when not empty; its absence also
										// throws into the catch.
										if (!success) {
											LogUtils.e("获取校验码失败");
											String msg = jsonObject
													.getString("resultMsg");
											if (!Utils.isNull(msg)) {
												showToast(msg);
											}
										} else {
											Message message = new Message();
											message.what = MSG_WHAT_GETVNUM_SUCCESS;
											handler.sendMessage(message);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Y of the last ACTION_DOWN, compared on ACTION_UP.
	 */
	float y1;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y1 = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			float y2 = event.getY();
			// Hides the keyboard when the finger moved more than 150 pixels vertically, e.g. 500
			// down to 320 is 180; returning false leaves the event unconsumed.
			if (Math.abs((int) y2 - y1) > 150) {
				hideKeyboard();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(contractStatusReceiver);
	}

	class ContractStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action is in the filter; any other is ignored.
			if (intent.getAction().equals("pwdResetSuccess")) { // 修改密码成功
				finish();
			}
		}
	}
}
