/*
 * Second step of phone sign-up: it takes the phone number and password passed in the intent extras
 * "tel" and "pwd", shows the number, lets the user request an SMS verification code, and submits
 * the registration. Requesting a code sends a GET to the register endpoint and starts a 60-second
 * countdown on timehandler, which keeps the code button disabled until it ends. Registering POSTs
 * mobile, password, code, device and channel. On success it stores the response's "data" string
 * and signals handler, which opens the success screen and leaves this one.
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
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.time.ResultUser;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.FormValidation;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Home.WebViewActivity;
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
 * The activity is the click listener for the back arrow, login link, register button and both
 * agreement check images, and routes them by view id.
 */
public class RegisterActivityNext extends BaseActivity implements View.OnClickListener {

	/**
	 * 页面控件变量
	 */
	private Button btnRegister;// 确认并注册
	private Button btnGetAuthCode;// 获取验证码
	private TextView tvXieyi;// 注册协议
	private ImageView ivBack;// 页面返回键
	private TextView tvTitle;
	private TextView tvLogin;
	private TextView tvPhoneNum;
	private ClearEditText etAuthCode;// 验证码
	/**
	 * ivCheck and ivNoCheck are shown one at a time, and which one is visible is the only record
	 * of whether the agreement was accepted.
	 */
	private ImageView ivCheck;
	private ImageView ivNoCheck;
	/**
	 * 数据变量
	 */
	private String telphone;
	private String password;
	/**
	 * Filled from the code field only when registration is submitted.
	 */
	private String vNum;
	/**
	 * 标识符
	 */
	private static final int MSG_WHAT_GETVNUM_SUCCESS = 1;// 获取校验码成功
	private static final int MSG_WHAT_REGIST_SUCCESS = 2;// 注册成功
	/**
	 * 下拉菜单
	 */
	private PopupWindowBottomSelectSex menuWindow; // 弹出框
	/**
	 * 成员变量
	 */
	private String JSESSIONID; // sessionID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_register_next);
		// getStringExtra yields null when an extra is absent. The phone is validated before a code
		// is requested, but the password is sent as received.
		telphone = getIntent().getStringExtra("tel");
		password = getIntent().getStringExtra("pwd");
		initView();
		initData();
	}

	private void initData() {
		setTextView(tvPhoneNum, telphone, null, null);
	}

	private void initView() {
		/**
		 * 控件绑定
		 */
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnGetAuthCode = (Button) findViewById(R.id.btnGetAuthCode);
		tvXieyi = (TextView) findViewById(R.id.tvXieyi);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvLogin = (TextView) findViewById(R.id.tvLogin);
		tvPhoneNum = (TextView) findViewById(R.id.tvPhoneNum);
		etAuthCode = (ClearEditText) findViewById(R.id.etAuthCode);
		ivCheck = (ImageView) findViewById(R.id.ivCheck);
		ivNoCheck = (ImageView) findViewById(R.id.ivNoCheck);
		/***
		 * 事件绑定
		 */
		ivCheck.setOnClickListener(this);
		ivNoCheck.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		tvLogin.setOnClickListener(this);
		btnGetAuthCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!FormValidation.isMobileNO(telphone)) {
					Toaster.showLong(RegisterActivityNext.this, "请输入正确的手机号!");
				} else {
					// The button stays disabled while the countdown runs, so repeated taps during
					// those 60 seconds send no new request.
					if (btnGetAuthCode.isEnabled()) {
						getchecksum();
						// time is reset here because a finished countdown leaves it at -1. Sending
						// it as the message's what makes the first tick positive.
						time = 60;
						btnGetAuthCode.setEnabled(false);
						timehandler.sendEmptyMessage(time);
					}
				}
			}
		});
		this.tvXieyi.setOnClickListener(new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				Intent intents = new Intent(RegisterActivityNext.this,
						WebViewActivity.class);
				intents.putExtra("title", "用户注册服务协议");
				intents.putExtra("webUrl",
						"http://wap.lc-service.example/registerProtocol.html");
				startActivity(intents);
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		case R.id.btnRegister:
			// A visible ivNoCheck means the agreement is not accepted, so registration stops
			// before any request is made.
			if (ivNoCheck.getVisibility() == View.VISIBLE) {
				showToast("请您阅读并同意《示例理财注册协议》");
				return;
			}
			if (Utils.isNull(etAuthCode.getText().toString())) {
				showToast("验证码不能为空");
				return;
			}
			resgiterAccount();
			break;
		case R.id.tvLogin:
			startActivity(new Intent(this, LoginActivity.class));
			clickBack();
			break;
		// Tapping either image swaps their visibility, which toggles acceptance.
		case R.id.ivNoCheck:
			ivCheck.setVisibility(View.VISIBLE);
			ivNoCheck.setVisibility(View.GONE);
			break;
		case R.id.ivCheck:
			ivCheck.setVisibility(View.GONE);
			ivNoCheck.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * 获取校验码方法
	 */
	private void getchecksum() {
		String url = "register.json?action=code";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", telphone);
		params.put("device", "1");
		url = url + "&device=1&mobile=" + telphone;
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "https://api.lc-service.example/joy/" + url,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						UIHelper.showLoadingDialog(RegisterActivityNext.this,
								"加载中...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (HttpUtil.detect(RegisterActivityNext.this)) {
							showToast("连接中，请稍后！");
						} else {
							showToast("请检查你的网络");
						}
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(final ResponseInfo<String> responseInfo) {
						UIHelper.closeLoadingDialog();
						System.out.println("注册获取验证码返回json="
								+ responseInfo.toString());
						// The session id is set before parsing, so it is still updated if the body
						// is not valid JSON.
						Utils.setSeesionId(http);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String code = jsonObject.getString("code");
							// Only code "9999" counts as a failure and shows resultMsg. Any other
							// code is treated as success, which only logs through handler.
							if (code.equals("9999")) {
								LogUtils.e("获取校验码失败" + code);
								String msg = jsonObject.getString("resultMsg");
								showToast(msg);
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

	/**
	 * 用户注册
	 */
	private void resgiterAccount() {
		vNum = etAuthCode.getText().toString();
		String url = "register.json";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", telphone);
		params.put("password", password);
		params.put("code", vNum);
		params.put("device", "1");
		String channel = Utils.getMetaData(
				ConfigApplication.getAppContext(), "UMENG_CHANNEL");
		// A leading "c" is removed from the channel meta-data, so "c360" becomes "360" and a value
		// without the prefix is sent unchanged.
		if(channel.startsWith("c")){
			channel = channel.substring(1);
		}
		params.put("channel",channel);
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.lc-service.example/joy/" + url,
				Utils.generateRequestParams(params),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						UIHelper.showLoadingDialog(RegisterActivityNext.this,
								"加载中");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (HttpUtil.detect(RegisterActivityNext.this)) {
							showToast("连接中，请稍后！");
						} else {
							showToast("请检查你的网络");
						}
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						UIHelper.closeLoadingDialog();
						Utils.setSeesionId(http);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// The value is discarded, but getString throws when "code" is missing,
							// so such a response ends in the catch block and is never treated as
							// success.
							jsonObject.getString("code");
							boolean success = jsonObject
									.getBoolean("success");
							System.out
									.println("注册返回json=" + responseInfo.result);
							// Unlike the code request, the result here is decided by the boolean
							// "success" field.
							if (!success) {// 失败
								LogUtils.e("注册失败");
								String msg = jsonObject.getString("resultMsg");
								Toast.makeText(RegisterActivityNext.this, msg,
										Toast.LENGTH_LONG).show();
							} else {
								LogUtils.e("注册成功");
								Gson gson = new Gson();
								ResultUser resultUser = gson.fromJson(
										responseInfo.result,
										ResultUser.class);
								
								// optString gives an empty string when "data" is absent. It is
								// stored before the message is sent so that handler reads the new
								// value.
								data = jsonObject.optString("data");
								// 告诉UI线程 注册成功
								Message message = new Message();
								message.what = MSG_WHAT_REGIST_SUCCESS;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
	/**
	 * Written by the registration callback and read by handler when it builds the intent for the
	 * success screen.
	 */
	private String data;

	/**
	 * 处理子线程传回主线程
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_GETVNUM_SUCCESS:// 获取校验码成功
				System.out.println("校验码获取成功");
				break;
			case MSG_WHAT_REGIST_SUCCESS:// 注册成功
				Toaster.showLong(RegisterActivityNext.this, "注册成功!");
				Intent intent = new Intent(RegisterActivityNext.this,RegisterActivitySuccess.class);
				// The extra is added only when Utils.isNull rejects data, so an empty value leaves
				// the success screen without a "data" extra.
				if(!Utils.isNull(data)){
					intent.putExtra("data", data);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
				clickBack();
				break;
			default:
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
	protected void onDestroy() {
		super.onDestroy();
		// Pending countdown ticks are dropped so that no message touches the button after the
		// activity is destroyed.
		timehandler.removeCallbacksAndMessages(null);
	}

	private int time = 60;
	private Handler timehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each positive tick schedules the next one a second later, shows the current time,
			// then decrements it. The ticks read "60秒" down to "0秒"; time then reaches -1 and an
			// immediate -1 message re-enables the button as "获取". The delayed tick with what 0
			// then matches neither branch and is ignored.
			if (msg.what > 0) {
				timehandler.sendEmptyMessageDelayed(time, 1000);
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

	/**
	 * Y position recorded at ACTION_DOWN and compared at ACTION_UP.
	 */
	private int y1;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 记录刚开始时的位置
			y1 = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int currentY = (int) event.getY();
			// A vertical drag of more than 150 pixels between down and up hides the keyboard.
			// Returning false leaves the event unconsumed.
			if (Math.abs(currentY - y1) > 150) {
				hideKeyboard(); // 隐藏软键盘
			}
			break;
		}
		return false;
	}

}
