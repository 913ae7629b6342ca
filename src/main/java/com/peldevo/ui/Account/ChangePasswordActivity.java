/*
 * Shows a form for the current login password and, when the input is non-empty and passes
 * FormValidation.isPwd, opens PasswordResetActivity with the text in the "oldPwd" extra; otherwise
 * it shows a toast. A separate helper runs the same checks and then POSTs the password as "oldPwd"
 * on a background request, passing a "code" of "200" to the main-thread handler as message 1. The
 * handler also has a message-2 path that toasts, calls clickBack and sets a slide animation. A
 * vertical swipe of more than 150 pixels hides the soft keyboard.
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
import com.peldevo.longlonglc.R;
import com.peldevo.tool.FormValidation;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.peldevo.widget.ClearEditText;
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

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes read by the handler below: 1 is sent after a successful server check, and 2
	 * selects the toast, back and slide-animation path.
	 */
	private static final int MSG_WHAT_GETVNUM_SUCCESS = 1;
	private static final int MSG_WHAT_REGIST_SUCCESS = 2;
	private Button btnGet;
	private ImageView ivBack;
	private TextView tvTitle;
	private ClearEditText etPassword;
	/**
	 * Written only by getcheckOldPwd; the button path in onClick reads into a local variable of
	 * the same name, so it leaves this field unchanged.
	 */
	private String oldPwd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById searches the content view
		// set here.
		setContentView(R.layout.ll_activity_password_change);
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
		// Only these two views are given this listener in this class.
		btnGet.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;
		// Opens the login screen first and then calls clickBack.
		case R.id.tvLogin:
			startActivity(new Intent(this, LoginActivity.class));
			clickBack();
			break;
		case R.id.btnGet:
			String oldPwd = etPassword.getText().toString();
			// Empty input gets its own message and skips the format check; non-empty input must
			// then pass FormValidation.isPwd before the next screen opens.
			if( !( oldPwd == null || "".equals(oldPwd) ) ){
				//密码为6-20位的字母和数字组合
				if(FormValidation.isPwd(oldPwd)){
					Intent intent = new Intent(this, PasswordResetActivity.class);
					// On this path the password goes only to the next screen as the "oldPwd"
					// extra, and no request is sent from here.
					intent.putExtra("oldPwd", oldPwd);
					startActivity(intent);
					
				}else{
					Toaster.showLong(this, "密码为6-20位字母与数字组合!");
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
		// Repeats the button's empty and format checks, but on success sends the password to the
		// server and handles the reply asynchronously in the callbacks below.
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
										if ( HttpUtil.detect(ChangePasswordActivity.this)) {
											showToast("连接中，请稍后！");
										} else {
											showToast("请检查你的网络");
										}
										UIHelper.closeLoadingDialog();
									}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								// The dialog is closed before parsing, so it also disappears when
								// the reply is not valid JSON.
								UIHelper.closeLoadingDialog();
								try {
									JSONObject jsonObject = new JSONObject(responseInfo.result);
									String code = jsonObject.getString("code");
									// Only the string "200" counts as success; any other code is
									// logged and the server's "message" is shown. A missing key
									// makes getString throw, which is caught below and shows no
									// toast.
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
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so
	 * handleMessage runs on the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_GETVNUM_SUCCESS:
				// Success is only printed to standard output; the screen stays as it is.
				System.out.println("校验码获取成功");
				break;
			case MSG_WHAT_REGIST_SUCCESS:
				Toaster.showLong(ChangePasswordActivity.this, "注册成功!");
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
	 * Holds the y coordinate from ACTION_DOWN so that ACTION_UP can measure the vertical distance.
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
			// Example: a press at y=400 released at y=200 gives 200 > 150, so the keyboard is
			// hidden; a release at y=300 gives 100, so it stays. Horizontal movement is ignored.
			if (Math.abs(endY - startY) > 150) {
				hideKeyboard();
			}
			break;
		default:
			break;
		}
		// Returning false reports the event as not handled by this method.
		return false;
	}
}
