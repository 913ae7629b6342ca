/*
 * Sets a new payment (trade) password through the forgot-password endpoint. The phone number and
 * the code come from the "phone" and "code" intent extras, and the request also carries the stored
 * user's token. Both entries must pass FormValidation.payPassword and match before a POST is sent.
 * On a successful JSON reply, a message goes to handler, which shows a toast, broadcasts
 * "pwdResetSuccess", calls the application's login and closes the screen. Vertical drags of more
 * than 150 pixels reaching onTouchEvent hide the soft keyboard.
 */
package com.peldevo.ui.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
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
 * Function:重置交易密码
 */

public class PayPwdResetActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Code the request callback posts on success; handler acts only on this value.
	 */
	private static final int MSG_WHAT_CHANGE_PASSWPRD_SUCCESS = 0x01;
	private static final int MSG_WHAT_REGIST_SUCCESS = 0x02;
	/** 提交新密码 */
	private Button btnGet;
	private ImageView ivBack;
	private TextView tvTitle;
	private PopupWindowBottomSelectSex menuWindow;

	/**
	 * phone and code are set only from the launching intent and are copied into the request as
	 * "mobile" and "code" when non-empty.
	 */
	private String vNum, phone, code;
	private ClearEditText etPassword, etPasswordAgain;
	private String newPwd, newPwdAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_pay_password_reset);

		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");

		initView();
		initData();
	}

	private void initData() {

	}

	private void initView() {
		btnGet = (Button) findViewById(R.id.btnGet);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etPassword = (ClearEditText) findViewById(R.id.etPassword);
		etPasswordAgain = (ClearEditText) findViewById(R.id.etPasswordAgain);

		btnGet.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// initView attaches this listener only to ivBack and btnGet.
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		case R.id.tvLogin:
			startActivity(new Intent(this, LoginActivity.class));
			clickBack();
			break;
		case R.id.btnGet:
			setNewPwd();

			break;
		}
	}

	/**
	 * 设置新密码
	 */
	private void setNewPwd() {
		// The token is read from the user stored at click time.
		User user = UserService.get(this);
		newPwd = etPassword.getText().toString();
		newPwdAgain = etPasswordAgain.getText().toString();
		// Validation stops at the first failing check. A request is sent only when both fields are
		// non-empty, both pass FormValidation.payPassword and the two strings are equal.
		if (newPwd == null || "".equals(newPwd)) {
			Toaster.showLong(this, "密码不能为空!");
		} else if (!FormValidation.payPassword(newPwd)) {
			Toaster.showLong(this, "密码为6位纯数字!");
		} else if (newPwdAgain == null || "".equals(newPwdAgain)) {
			Toaster.showLong(this, "请再次输入新密码!");
		} else if (!FormValidation.payPassword(newPwdAgain)) {
			Toaster.showLong(this, "密码为6位纯数字!");
		} else if (!newPwd.equals(newPwdAgain)) {
			Toaster.showLong(this, "两次密码输入不一样,请核对后输入!");
		} else {

			Map<String, String> params = new HashMap<String, String>();
			// Every parameter except "device" is added only when Utils.isNull reports it
			// non-empty, so absent extras or an absent token are omitted rather than sent blank.
			if (!Utils.isNull(code)) {
				params.put("code", code);
			}

			if (!Utils.isNull(newPwd)) {
				params.put("pwd", newPwd);
			}

			if (!Utils.isNull(user.getToken())) {
				params.put("token", user.getToken());

			}
			params.put("device", "1");
			if (!Utils.isNull(phone)) {
				params.put("mobile", phone);

			}
			final HttpUtils http = new HttpUtils();
			http.send(
					HttpRequest.HttpMethod.POST,
					"https://api.app.example/joy/user/forgetBizPwd.json",
					Utils.generateRequestParams(params),
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException exception,
								String message) {
							// HttpUtil.detect picks between a "please wait" toast and a "check
							// your network" toast, and the loading dialog is closed either way.
							if (HttpUtil.detect(PayPwdResetActivity.this)) {
								PayPwdResetActivity.this.showToast("连接中，请稍后！");
							} else {
								PayPwdResetActivity.this.showToast("请检查你的网络");
							}
							UIHelper.closeLoadingDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// The session id from this HttpUtils instance is saved before the
							// reply is parsed.
							Utils.setSeesionId(http);
							// 关闭加载框
							UIHelper.closeLoadingDialog();
							System.out.println("忘记json结果="
									+ responseInfo.result);
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(responseInfo.result);
								// A missing or non-boolean "success" throws JSONException, which
								// is only printed below, so the user sees no message.
								boolean success = jsonObject
										.getBoolean("success");

								if (!success) {
									LogUtils.e("忘记密码失败");
									String msg = jsonObject
											.getString("resultMsg");
									// A failure whose resultMsg is empty shows no toast.
									if (!Utils.isNull(msg)) {
										showToast(msg);
									}
								} else {
									LogUtils.e("忘记密码成功");
									// UI work for success is deferred to handler instead of being
									// done inside the callback.
									Message message = new Message();
									message.what = MSG_WHAT_CHANGE_PASSWPRD_SUCCESS;
									handler.sendMessage(message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
		}
	}

	/**
	 * 接收回调消息
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MSG_WHAT_CHANGE_PASSWPRD_SUCCESS:
				
				showToast("新交易密码密码设置成功");
				// Same broadcast action as the login-password screen, so one receiver can handle
				// both.
				Intent intent = new Intent("pwdResetSuccess");
				sendBroadcast(intent);
				ConfigApplication.getInstanse().login(PayPwdResetActivity.this);
				clickBack();
				// Applied just after clickBack, so the closing transition uses these animations.
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
				break;
			}
		}

	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Y position recorded at ACTION_DOWN and compared at ACTION_UP.
	 */
	private int downY;

	/**
	 * Description:监听屏幕触摸事件
	 */

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int screenY;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// 动作按下
			downY = (int) event.getY(); // 获取y坐标位置
			break;

		case MotionEvent.ACTION_UP:
			screenY = (int) event.getY(); // 获取y坐标位置

			// Example: down at y=300 and up at y=100 gives |−200| = 200 > 150, so the keyboard
			// hides.
			if (Math.abs(screenY - downY) > 150)
				// 纵向距离超过150时，隐藏软键盘
				hideKeyboard();
			break;
		}

		// The event is never reported as consumed.
		return false;
	}
}
