/*
 * Asks for the current six-digit payment password, checks that it is non-empty and passes
 * FormValidation.payPassword, and then opens LLPayPasswordResetActivity with the text in the
 * "oldPwd" extra. In onCreate it registers a broadcast receiver for the "pwdResetSuccess" action,
 * and that receiver finishes this screen, so another screen can close it by sending the broadcast.
 * The receiver is unregistered in onDestroy. A helper method posts the password to the server and
 * passes a "200" result to the main-thread handler. A vertical swipe of more than 150 pixels hides
 * the keyboard.
 */
package com.peldevo.ui.Account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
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

public class ChangePayPasswordActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_WHAT_GETVNUM_SUCCESS = 1;
	private static final int MSG_WHAT_REGIST_SUCCESS = 2;
	/**
	 * Kept as a field so that onDestroy unregisters the same instance that onCreate registered.
	 */
	private ContractStatusReceiver contractStatusReceiver;
	private Button btnGet;
	private ImageView ivBack;
	private TextView tvTitle;
	private ClearEditText etPassword;
	private String vNum;
	private String oldPwd;
	private PopupWindowBottomSelectSex menuWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播接收者 用来互相关闭页面
		IntentFilter resetSuccessFilter = new IntentFilter();
		resetSuccessFilter.addAction("pwdResetSuccess");
		contractStatusReceiver = new ContractStatusReceiver();
		registerReceiver(contractStatusReceiver, resetSuccessFilter);
		setContentView(R.layout.ll_activity_pay_password_change);
		initView();
		initData();
		
	}

	private void initData() {
	}

	private void initView() {
		btnGet = (Button) findViewById(R.id.btnGet);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// The title is set in code through BaseActivity.setTextView, and the remaining arguments
		// are null.
		setTextView(tvTitle, "修改交易密码", null, null);
		etPassword = (ClearEditText) findViewById(R.id.etPassword);
		btnGet.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		case R.id.tvLogin:
			startActivity(new Intent(this, LoginActivity.class));
			clickBack();
			break;
		case R.id.btnGet:
			String oldPwd = etPassword.getText().toString();
			// Empty input shows the empty-password toast and never reaches the format check;
			// non-empty input must pass FormValidation.payPassword before the reset screen opens.
			if( !( oldPwd == null || "".equals(oldPwd) ) ){
				//交易密码为6位纯数字
				if(FormValidation.payPassword(oldPwd)){
					Intent intent = new Intent(this, LLPayPasswordResetActivity.class);
					// The new screen is started without finishing this one; this one closes later
					// when the "pwdResetSuccess" broadcast arrives, or when the user presses back.
					intent.putExtra("oldPwd", oldPwd);
					startActivity(intent);
					
				}else{
					Toaster.showLong(this, "密码为6位纯数字!");
				}
			}else{
				Toaster.showLong(this, "密码不能为空!");
			}
			
			break;
		default:
			break;
		}
	}
	
	private void getcheckOldPwd() {
		// Unlike the button path, this method validates with FormValidation.isPwd and shows that
		// rule's message when the check fails.
		oldPwd = etPassword.getText().toString();
		if( !( oldPwd == null || "".equals(oldPwd) ) ){

			//密码为6-20位的字母和数字组合
			if(FormValidation.isPwd(oldPwd)){
				Map<String,String> params = new HashMap<String,String>();
				params.put("oldPwd", oldPwd);
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST,
						"https://api.app-backend.example/joy/register.json?action=code",
						Utils.generateRequestParams(params),
						new RequestCallBack<String>() {

							@Override
							public void onStart() {
							}

							@Override
							public void onFailure(HttpException exception, String msg) {
								// 网络连接
										if ( HttpUtil.detect(ChangePayPasswordActivity.this)) {
											showToast("连接中，请稍后！");
										} else {
											showToast("请检查你的网络");
										}
										UIHelper.closeLoadingDialog();
									}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								// The dialog is closed before parsing, so invalid JSON still
								// dismisses it.
								UIHelper.closeLoadingDialog();
								try {
									JSONObject jsonObject = new JSONObject(responseInfo.result);
									String code = jsonObject.getString("code");
									// Only a "code" equal to "200" is passed to the handler; any
									// other code is logged and the server's "message" is toasted.
									// A missing key throws a JSONException, which is caught and
									// printed.
									if ( code != null && code.equals("200")) {
										Message msg = new Message();
										msg.what = MSG_WHAT_GETVNUM_SUCCESS;
										handler.sendMessage(msg);
									} else {
										LogUtils.e("获取校验码失败" + code);
										String msg = jsonObject.getString("message");
										showToast(msg);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}else{
				Toaster.showLong(this, "密码为6-20位字母与数字组合!");
			}
		}else{
			Toaster.showLong(this, "密码不能为空!");
		}
	}

	

	/**
	 * Built with the no-argument constructor, so messages are handled on the looper of the
	 * creating thread, which is the UI thread for an activity.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_GETVNUM_SUCCESS:
				System.out.println("校验码获取成功");
				break;
			case MSG_WHAT_REGIST_SUCCESS:
				Toaster.showLong(ChangePayPasswordActivity.this, "注册成功!");
				clickBack();
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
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
	
	/**
	 * The y coordinate recorded on ACTION_DOWN and compared with ACTION_UP.
	 */
	private int startY;

	// 纵向滑动超过150像素时收起软键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int endY = (int) event.getY();
			// Example: moving from y=500 down to y=320 is 180 pixels, which is over 150, so
			// hideKeyboard runs; a 100-pixel move does nothing.
			if (Math.abs(endY - startY) > 150) {
				hideKeyboard();
			}
			break;
		default:
			break;
		}
		return false;
	}
	/**
	 * 密码重置成功后关闭当前页面的广播
	 */
	class ContractStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits delivery to this action; the check compares the action
			// string exactly before finishing the outer activity.
			if (intent.getAction().equals("pwdResetSuccess")) {
				//关闭当前页面
				ChangePayPasswordActivity.this.finish();

			}

		}

	}

	@Override
	protected void onDestroy() {
		// This balances the registerReceiver call in onCreate; if it were left out, Android would
		// report a leaked receiver when the activity is destroyed.
		super.onDestroy();
		// 解除注册广播接收者
		unregisterReceiver(contractStatusReceiver);
	}
}
