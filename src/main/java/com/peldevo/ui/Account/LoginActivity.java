/*
 * Signs a user in with a mobile number and password. The form is checked locally, then login()
 * posts the credentials. On a success response it builds a User holding the returned token and the
 * phone number and saves it through UserService. The handler then shows a toast, sets result code
 * 1123 for the caller and finishes. Links open the forgot-password and register screens, a toggle
 * shows or masks the password, and a vertical swipe hides the keyboard.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.time.ResultUser;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Button btnLogin;
	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvForgetPwd;
	private TextView tvFastRegister;
	private RelativeLayout rltShowPassword;
	private ClearEditText etPhone;
	private ClearEditText etPassword;
	private ImageView ivPassWordShow;
	private ImageView ivPassWordHint;
	private String telphone;
	private String password;
	private PopupWindowBottomSelectSex menuWindow;
	// 触摸按下时的纵坐标
	private int startY;
	private final static int MSG_WHAT_LOGIN_SUCCESS = 0x01;
	/**
	 * Created with the activity, so it is bound to the main thread; it receives the message sent
	 * from the network callback after the user has been saved.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_LOGIN_SUCCESS:
				UIHelper.show(LoginActivity.this, "登录成功");
				// A caller that started this screen for a result gets 1123 only on a successful
				// login; the ivBack path goes through clickBack and does not set this code here.
				LoginActivity.this.setResult(1123);
				LoginActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_login);
		initView();
	}

	private void initView() {
		btnLogin = (Button) findViewById(R.id.btnLogin);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvForgetPwd = (TextView) findViewById(R.id.tvForgetPwd);
		tvFastRegister = (TextView) findViewById(R.id.tvFastRegister);
		setTextView(tvTitle, "登录", null, null);
		etPhone = (ClearEditText) findViewById(R.id.etPhone);
		etPassword = (ClearEditText) findViewById(R.id.etPassword);
		ivPassWordShow = (ImageView) findViewById(R.id.ivPassWordShow);
		ivPassWordHint = (ImageView) findViewById(R.id.ivPassWordHint);
		rltShowPassword = (RelativeLayout) findViewById(R.id.rltShowPassword);
		rltShowPassword.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		// Both links start new screens on top of this one without finishing it, so going back from
		// them returns to the login form.
		tvForgetPwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						ForgetPwdActivity.class);
				startActivity(intent);
			}
		});
		tvFastRegister.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		// The visibility of ivPassWordShow is the only record of the current mode. GONE means the
		// password is masked, so a tap switches to plain text and swaps the two icons, and the
		// next tap reverses it.
		case R.id.rltShowPassword:
			// 密码是否可见
			if (ivPassWordShow.getVisibility() == View.GONE) {
				ivPassWordShow.setVisibility(View.VISIBLE);
				ivPassWordHint.setVisibility(View.GONE);
				etPassword.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());// 显示密码
			} else {
				ivPassWordShow.setVisibility(View.GONE);
				ivPassWordHint.setVisibility(View.VISIBLE);
				etPassword.setTransformationMethod(PasswordTransformationMethod
						.getInstance());// 隐藏密码
			}
			Editable etable = etPassword.getText();
			Selection.setSelection(etable, etable.length());
			// 设置光标在最后面
			break;
		// Checks run in order and stop at the first failure: the number must pass
		// FormValidation.isMobileNO, then the password must be non-empty and pass
		// FormValidation.isPwd; login() is called only after all of them pass.
		case R.id.btnLogin:
			telphone = etPhone.getText().toString();
			password = etPassword.getText().toString();
			if (!FormValidation.isMobileNO(telphone)) {
				Toaster.showLong(LoginActivity.this, "请输入正确的手机号!");
			} else {
				if (password != null && !"".equals(password)) {
					if (!FormValidation.isPwd(password)) {
						Toaster.showLong(LoginActivity.this,
								"密码为6-20位字母与数字组合!");
					} else {
						login();
					}
				} else {
					Toaster.showLong(LoginActivity.this, "密码不能为空!");
				}
			}
			break;
		default:
			break;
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
	 * Hides the keyboard when ACTION_UP lands more than 150 pixels above or below the ACTION_DOWN
	 * point; for example, down at 500 and up at 320 gives 180. Returns false, so the event is
	 * never consumed here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int endY = (int) event.getY();
			if (Math.abs(endY - startY) > 150) {
				// 说明用户是滑动操作
				hideKeyboard();
			}
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Re-reads both fields instead of relying on the values onClick stored. It sends them with a
	 * value Utils.getJoy derives from the phone number and a fixed device code.
	 */
	private void login() {
		telphone = etPhone.getText().toString();
		password = etPassword.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", telphone);
		params.put("password", password);
		params.put("joy", Utils.getJoy(telphone));
		params.put("device", "1");
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.service.example/joy/login.json",
				Utils.generateRequestParams(params),
				new RequestCallBack<String>() {
					// The loading dialog opened here is closed at the start of onSuccess and at
					// the end of onFailure.
					@Override
					public void onStart() {
						UIHelper.showLoadingDialog(LoginActivity.this, "登录中...");
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						// A true result from HttpUtil.detect gives the wait message, and false
						// gives the network-check message.
						if (HttpUtil.detect(LoginActivity.this)) {
							showToast("连接中，请稍后！");
						} else {
							showToast("请检查你的网络");
						}
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						UIHelper.closeLoadingDialog();
						LoginActivity.this.hideKeyboard();
						// Session handling comes after the dialog and keyboard cleanup and before
						// parsing, so it runs whatever the body says.
						Utils.setSeesionId(http);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							// A missing or non-boolean "success", or a missing "resultMsg", throws
							// JSONException, which is only printed; the dialog is already closed,
							// so the screen stays on the form.
							boolean success = jsonObject.getBoolean("success");
							if (!success) {
								LogUtils.e("登录失败");
								String msg = jsonObject.getString("resultMsg");
								Toast.makeText(LoginActivity.this, msg,
										Toast.LENGTH_LONG).show();
							} else {
								LogUtils.e("登陆成功");
								// The whole response is parsed again with Gson into ResultUser,
								// and its data value becomes the token; the phone number the user
								// typed fills both the telNum and mobile fields.
								Gson gson = new Gson();
								ResultUser resultUser = gson.fromJson(
										responseInfo.result,
										ResultUser.class);
								User user = new User();
								user.setToken(resultUser.getData());
								user.setTelNum(telphone);
								user.setMobile(telphone);
								// The user is saved before the handler message is queued, so when
								// the result code reaches the caller, the stored User already
								// holds the new token.
								UserService.save(LoginActivity.this, user);
								Message message = new Message();
								message.what = MSG_WHAT_LOGIN_SUCCESS;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
