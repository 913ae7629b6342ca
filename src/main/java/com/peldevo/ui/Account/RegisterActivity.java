/*
 * First registration screen. It reads a phone number and a password, and a row can toggle whether
 * the password is shown. When the inputs pass FormValidation, the register button starts
 * RegisterActivityNext with the values as the "tel" and "pwd" extras, and this screen stays open.
 * resgiterAccount performs the same checks, then POSTs to the register endpoint. On a reply whose
 * code is "200", it posts MSG_WHAT_REGIST_SUCCESS to handler, which opens RegisterActivityNext
 * with the current field text and closes this screen. Vertical drags of more than 150 pixels hide
 * the keyboard.
 */
package com.peldevo.ui.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.time.ResultUser;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.FormValidation;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.peldevo.widget.ClearEditText;
import com.peldevo.widget.popupwindow.PopupWindowBottomSelectSex;
import com.google.gson.Gson;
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
 * Function:注册
 */

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Declared alongside MSG_WHAT_REGIST_SUCCESS, but handleMessage reacts only to
	 * MSG_WHAT_REGIST_SUCCESS.
	 */
	private static final int MSG_WHAT_GETVNUM_SUCCESS = 0x01;
	private static final int MSG_WHAT_REGIST_SUCCESS = 0x02;
	/** 注册按钮 */
	private Button btnRegister;
	/** 电话号码与密码输入框 */
	private ClearEditText etPhone, etPassword;
	private String telphone, password;
	private TextView tvLogin;
	/**
	 * ivPassWordShow and ivPassWordHint are kept in opposite visibility. Which one is GONE records
	 * whether the password is currently shown.
	 */
	private ImageView ivPassWordShow, ivPassWordHint, ivBack;
	private TextView tvTitle;
	private PopupWindowBottomSelectSex menuWindow;
	private RelativeLayout rltShowPassword;
	private String vNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_register);
		initView();

	}

	private void initView() {
		btnRegister = (Button) findViewById(R.id.btnRegister);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// The title is set in code rather than read from the layout.
		setTextView(tvTitle, "注册", null, null);
		tvLogin = (TextView) findViewById(R.id.tvLogin);
		etPhone = (ClearEditText) findViewById(R.id.etPhone);
		etPassword = (ClearEditText) findViewById(R.id.etPassword);
		ivPassWordShow = (ImageView) findViewById(R.id.ivPassWordShow);
		ivPassWordHint = (ImageView) findViewById(R.id.ivPassWordHint);
		rltShowPassword = (RelativeLayout) findViewById(R.id.rltShowPassword);

		rltShowPassword.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvLogin.setOnClickListener(this);
		ivBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		case R.id.rltShowPassword:
			// If the "show" icon is GONE, the password is hidden, so the click reveals it with
			// HideReturnsTransformationMethod. Otherwise it masks it again with
			// PasswordTransformationMethod.
			if (ivPassWordShow.getVisibility() == View.GONE) {
				ivPassWordShow.setVisibility(View.VISIBLE);
				ivPassWordHint.setVisibility(View.GONE);
				etPassword
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				ivPassWordShow.setVisibility(View.GONE);
				ivPassWordHint.setVisibility(View.VISIBLE);
				etPassword
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			// Changing the transformation method can move the cursor, so the selection is put back
			// at the end of the text.
			Editable etable = etPassword.getText();
			Selection.setSelection(etable, etable.length());
			break;

		case R.id.btnRegister:
			// 获取用户输入的手机号码
			telphone = etPhone.getText().toString();
			password = etPassword.getText().toString();

			// The phone number is checked first, then that the password is non-empty, then the
			// password format. Only the first failure is reported.
			if (!FormValidation.isMobileNO(telphone)) {
				Toaster.showLong(this, "请输入正确的手机号!");
			} else if (password == null || "".equals(password)) {
				Toaster.showLong(this, "密码不能为空!");
			} else if (!FormValidation.isPwd(password)) {
				Toaster.showLong(this, "密码为6-20位字母与数字组合!");
			} else {
				// Nothing is sent to the server here; the next screen receives the phone number
				// and password as extras.
				Intent intent = new Intent(this, RegisterActivityNext.class);
				intent.putExtra("tel", telphone);
				intent.putExtra("pwd", password);

				startActivity(intent);
			}
			break;

		case R.id.tvLogin:

			startActivity(new Intent(this, LoginActivity.class));
			// Login is started before this screen closes, so the user lands on the login page.
			clickBack();
			break;
		}
	}

	/**
	 * 注册账号
	 */
	private void resgiterAccount() {

		// 获取用户输入的手机号码
		telphone = etPhone.getText().toString();
		password = etPassword.getText().toString();

		// Same validation order as the register button, so both paths accept the same input.
		if (!FormValidation.isMobileNO(telphone)) {
			Toaster.showLong(this, "请输入正确的手机号!");
		} else if (password == null || "".equals(password)) {
			Toaster.showLong(this, "密码不能为空!");
		} else if (!FormValidation.isPwd(password)) {
			Toaster.showLong(this, "密码为6-20位字母与数字组合!");
		} else {
			Map<String, String> params = new HashMap<String, String>();

			final HttpUtils httpUtils = new HttpUtil();
			params.put("mobile", telphone);
			// The "ANDROID" key is sent as "1" on every registration request.
			params.put("ANDROID", "1");
			params.put("password", password);
			// The shared cookie store is attached before send, so the request carries and keeps
			// the session cookies kept there.
			httpUtils.configCookieStore(MyCookieStore.cookieStore);
			httpUtils.send(
					HttpRequest.HttpMethod.POST,
					"https://api.app.example/joy/register.json",
					Utils.generateRequestParams(params),
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
							// The dialog shown here is closed in both onFailure and onSuccess.
							UIHelper.showLoadingDialog(RegisterActivity.this,
									"加载中");
						}

						@Override
						public void onFailure(HttpException exception,
								String message) {

							// HttpUtil.detect chooses between a "please wait" toast and a "check
							// your network" toast.
							if (HttpUtil.detect(RegisterActivity.this)) {
								RegisterActivity.this.showToast("连接中，请稍后！");
							} else {
								RegisterActivity.this.showToast("请检查你的网络");
							}

							UIHelper.closeLoadingDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// 关闭加载框
							UIHelper.closeLoadingDialog();
							// The session id from this request's HttpUtils instance is stored
							// before the body is read.
							Utils.setSeesionId(httpUtils);

							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(responseInfo.result);
								// getString throws JSONException if "code" is absent. That
								// exception is only printed, so the user gets no feedback. Success
								// requires the exact string "200".
								String code = jsonObject.getString("code");
								if (code != null && code.equals("200")) {
									// 使用gson解析返回的用户信息
									Gson gson = new Gson();
									// Gson maps the whole reply onto ResultUser; the parsed object
									// is not passed on to handler.
									ResultUser user = gson.fromJson(
											responseInfo.result,
											ResultUser.class);
									Message message = new Message();
									message.what = MSG_WHAT_REGIST_SUCCESS;
									handler.sendMessage(message);
								} else {
									LogUtils.e("注册失败");
									// A failure reply without "message" throws and is caught
									// below, so no toast appears.
									String msg = jsonObject
											.getString("message");
									RegisterActivity.this.showToast(msg);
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
		// Runs on the thread whose looper was current when the activity was constructed, so the
		// navigation happens there rather than in the network callback.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_REGIST_SUCCESS:
				Intent intents = new Intent(RegisterActivity.this,
						RegisterActivityNext.class);
				// The extras are read from the fields when the message is handled, so any edits
				// made after sending are what the next screen gets.
				intents.putExtra("tel", etPhone.getText().toString());
				intents.putExtra("pwd", etPassword.getText().toString());
				startActivity(intents);
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
				// The register screen is closed after the next one starts, so back does not return
				// to it.
				clickBack();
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
	 * Y coordinate of the most recent ACTION_DOWN, used by ACTION_UP to measure the drag.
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

			// Example: down at y=500 and up at y=320 gives 180 > 150, so the keyboard hides; 150
			// exactly does not.
			if (Math.abs(screenY - downY) > 150)
				// 纵向距离超过150时，隐藏软键盘
				hideKeyboard();
			break;
		}

		// The event is left unconsumed, so default handling still applies.
		return false;
	}
}
