/*
 * Final step of a forgotten-password flow. It takes the phone and verification code passed in the
 * launching Intent, validates two new-password fields, and posts them to the server. A successful
 * JSON response is routed through a Handler message, which toasts, broadcasts the pwdResetSuccess
 * action, starts login and closes the screen. A long vertical swipe hides the keyboard.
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
 * 忘记密码设置新密码
 */
public class PasswordForgetResetActivity extends BaseActivity implements
		View.OnClickListener {
	// 控件
	private ImageView ivBack;
	private TextView tvTitle;
	private ClearEditText etPassword, etPasswordAgain;
	/**
	 * phone and code are read from the Intent extras in onCreate; newPwd and newPwdAgain are
	 * re-read from the fields on each submit.
	 */
	private String phone, vNum, newPwd, newPwdAgain;
	private String code;
	private Button btnGet;

	private PopupWindowBottomSelectSex menuWindow;
	// 变量
	private final static int MSG_WHAT_CHANGE_PASSWPRD_SUCCESS = 1;
	private final static int MSG_WHAT_REGIST_SUCCESS = 2;
	// 按下时的纵坐标，用于判断滑动距离
	private int y1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_password_reset);

		UserService.get(PasswordForgetResetActivity.this);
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
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		// Opens the login screen and closes this one when a view with id tvLogin is clicked.
		case R.id.tvLogin:
			startActivity(new Intent(PasswordForgetResetActivity.this,
					LoginActivity.class));
			clickBack();
			break;
		case R.id.btnGet:
			setNewPwd();
			break;
		}
	}

	// 设置新密码
	private void setNewPwd() {
		UserService.get(PasswordForgetResetActivity.this);
		newPwd = etPassword.getText().toString();
		newPwdAgain = etPasswordAgain.getText().toString();

		// Checks run in order and stop at the first failure, so only one toast appears. Both
		// fields must be non-empty and pass FormValidation.isPwd, then match exactly. For example,
		// abc123 and abc124 both pass the format check but fail the match.
		if (newPwd == null || "".equals(newPwd)) {
			Toaster.showLong(PasswordForgetResetActivity.this, "密码不能为空!");
		} else if (!FormValidation.isPwd(newPwd)) {
			Toaster.showLong(PasswordForgetResetActivity.this, "密码为6-20位字母与数字组合!");
		} else if (newPwdAgain == null || "".equals(newPwdAgain)) {
			Toaster.showLong(PasswordForgetResetActivity.this, "请再次输入新密码!");
		} else if (!FormValidation.isPwd(newPwdAgain)) {
			Toaster.showLong(PasswordForgetResetActivity.this, "密码为6-20位字母与数字组合!");
		} else if (!newPwd.equals(newPwdAgain)) {
			Toaster.showLong(PasswordForgetResetActivity.this, "两次密码输入不一样,请核对后输入!");
		} else {
			Map<String, String> params = new HashMap<>();
			// Only non-empty values are sent, device is always 1, and the password goes as typed,
			// without hashing.
			if (!Utils.isNull(code)) {
				params.put("code", code);
			}
			if (!Utils.isNull(newPwd)) {
				params.put("pwd", newPwd);
			}
			if (!Utils.isNull(phone)) {
				params.put("mobile", phone);
			}
			params.put("device", "1");

			final HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST,
					"https://api.backend.example/joy/forgetPwd.json",
					Utils.generateRequestParams(params),
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							if (HttpUtil.detect(PasswordForgetResetActivity.this)) {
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
							System.out.println("忘记json结果=" + info.result);
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(info.result);
								boolean isSuccess = jsonObject
										.getBoolean("success");
								// A false flag toasts the server's resultMsg when it is non-empty.
								// A true flag posts MSG_WHAT_CHANGE_PASSWPRD_SUCCESS to handler
								// instead of acting inline.
								if (!isSuccess) {
									LogUtils.e("忘记密码失败");
									String message = jsonObject
											.getString("resultMsg");
									if (!Utils.isNull(message)) {
										showToast(message);
									}
								} else {
									LogUtils.e("忘记密码成功");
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
	 * Created with the no-argument constructor while the activity is built, so messages run on
	 * that thread's Looper. Only the success code is handled: it toasts, broadcasts
	 * pwdResetSuccess, starts login, then closes with a right-in, left-out slide.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case MSG_WHAT_CHANGE_PASSWPRD_SUCCESS:
				showToast("新密码设置成功!");
				Intent intent = new Intent("pwdResetSuccess");
				sendBroadcast(intent);
				ConfigApplication.getInstanse().login(
						PasswordForgetResetActivity.this);
				clickBack();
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stores the Y position on press. On release it hides the keyboard if the finger moved
		// more than 150 pixels vertically: down at 400 and up at 200 gives 200, which hides it.
		// Returning false leaves the event unconsumed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y1 = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int y2 = (int) event.getY();
			if (Math.abs(y2 - y1) > 150) {
				hideKeyboard();
			}
			break;
		}
		return false;
	}
}
