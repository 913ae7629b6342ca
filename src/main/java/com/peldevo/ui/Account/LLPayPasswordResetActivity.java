/*
 * Lets the user enter a new transaction password twice. Once both entries pass the local checks
 * and match, it posts the password to the server's update endpoint, together with any old password
 * from the launching intent and the saved user token. The network callback reports success by
 * sending a message to the activity's handler. The handler then shows a toast, broadcasts a
 * reset-success intent and leaves the screen. A vertical swipe anywhere on the activity hides the
 * keyboard.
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

public class LLPayPasswordResetActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;
	private ClearEditText etPassword;
	private ClearEditText etPasswordAgain;
	private Button btnGet;
	/**
	 * Old password taken from the launching intent's "oldPwd" extra; when Utils.isNull flags it,
	 * the request carries no "old" field.
	 */
	private String oldPwd;
	private String newPwd;
	private String newPwdAgain;
	private PopupWindowBottomSelectSex menuWindow;
	private String vNum;
	// 触摸按下时的纵坐标
	private int startY;
	/**
	 * Message code for a confirmed server-side change; handleMessage reacts only to this code, and
	 * every other value falls into the empty default branch.
	 */
	private final static int MSG_WHAT_CHANGE_PASSWPRD_SUCCESS = 0x01;
	private final static int MSG_WHAT_REGIST_SUCCESS = 0x02;
	/**
	 * Created as a field, so it is bound to the main thread's looper; the HTTP success callback
	 * sends its message here, so the toast, broadcast and screen exit all happen in handleMessage.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_CHANGE_PASSWPRD_SUCCESS:
				showToast("交易密码修改成功！");
				// Any receiver registered for the "pwdResetSuccess" action learns of the change;
				// this activity only sends it.
				Intent intent = new Intent("pwdResetSuccess");
				sendBroadcast(intent);
				clickBack();
				// The slide animations are set right after clickBack so they apply to the
				// transition away from this screen.
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_pay_password_reset);
		UserService.get(this);
		// Read before the views are set up; null when the launcher supplied no such extra.
		oldPwd = getIntent().getStringExtra("oldPwd");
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
		case R.id.tvLogin:
			startActivity(new Intent(LLPayPasswordResetActivity.this,
					LoginActivity.class));
			clickBack();
			break;
		case R.id.btnGet:
			setNewPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the two fields in a fixed order and stops at the first failure with a single toast:
	 * first entry empty, first entry rejected by FormValidation.payPassword, second entry empty,
	 * second entry rejected, then the two entries differing. The POST is sent only when all of
	 * these pass, so two entries that each pass payPassword but differ stop at the mismatch toast.
	 */
	private void setNewPwd() {
		final User user = UserService.get(this);
		newPwd = etPassword.getText().toString();
		newPwdAgain = etPasswordAgain.getText().toString();
		// check data
		if (newPwd != null && !"".equals(newPwd)) {
			if (!FormValidation.payPassword(newPwd)) {
				Toaster.showLong(LLPayPasswordResetActivity.this,
						"密码为6位纯数字!");
			} else {
				if (newPwdAgain != null && !"".equals(newPwdAgain)) {
					if (!FormValidation.payPassword(newPwdAgain)) {
						Toaster.showLong(LLPayPasswordResetActivity.this,
								"密码为6位纯数字!");
					} else {
						if (newPwd.equals(newPwdAgain)) {
							// The form body always has "pwd" and "device"; "old" and "token" are
							// added only when Utils.isNull does not flag them.
							Map<String, String> params = new HashMap<String, String>();
							params.put("pwd", newPwd);
							if (!Utils.isNull(oldPwd)) {
								params.put("old", oldPwd);
							}
							if (!Utils.isNull(user.getToken())) {
								params.put("token", user.getToken());
							}
							params.put("device", "1");
							// Kept final so onSuccess can pass this same client to
							// Utils.setSeesionId after the response arrives.
							final HttpUtils http = new HttpUtils();
							http.send(
									HttpRequest.HttpMethod.POST,
									"https://api.service.example/joy/user/updateBizPwd.json",
									Utils.generateRequestParams(params),
									new RequestCallBack<String>() {
										@Override
										public void onStart() {

										}

										@Override
										public void onFailure(
												HttpException exception,
												String message) {
											// HttpUtil.detect picks which toast a failed request
											// shows: true tells the user the connection is in
											// progress, false asks them to check the network.
											if (HttpUtil
													.detect(LLPayPasswordResetActivity.this)) {
												showToast("连接中，请稍后！");
											} else {
												showToast("请检查你的网络");
											}
											UIHelper.closeLoadingDialog();
										}

										@Override
										public void onSuccess(
												ResponseInfo<String> responseInfo) {
											// Session handling runs before the body is parsed, so
											// it happens even when the server reports failure or
											// the JSON is malformed.
											Utils.setSeesionId(http);
											UIHelper.closeLoadingDialog();
											System.out
													.println("支付密码修改json结果="
															+ responseInfo.result);
											try {
												JSONObject jsonObject = new JSONObject(
														responseInfo.result);
												// getBoolean throws JSONException when "success" is
												// missing or not a boolean, and the catch below only
												// prints it, so the user sees no message in that
												// case.
												boolean success = 	 jsonObject
														.getBoolean("success");
												if (!success) {
													 LogUtils.e("修改密码失败");
													 // getString likewise throws if "resultMsg" is
													 // absent; a message that Utils.isNull flags is not
													 // shown.
													 String msg = jsonObject.getString("resultMsg");
													 if (!Utils.isNull(msg)) {
														showToast(msg);
													}
												} else {

													LogUtils.e("修改密码成功");
													// The success steps are not run here but through the
													// handler, which owns the toast, broadcast and exit.
													Message message = new Message();
													message.what = MSG_WHAT_CHANGE_PASSWPRD_SUCCESS;
													handler.sendMessage(message);
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}

										}
									});
						} else {
							Toaster.showLong(LLPayPasswordResetActivity.this,
									"两次密码输入不一样,请核对后输入!");
						}
					}
				} else {
					Toaster.showLong(LLPayPasswordResetActivity.this,
							"请再次输入新密码!");
				}
			}
		} else {
			Toaster.showLong(LLPayPasswordResetActivity.this, "密码不能为空!");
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
	 * Returns false, so this method never consumes the touch. The y of ACTION_DOWN is kept in
	 * startY and compared on ACTION_UP. For example, down at 200 and up at 400 gives a distance of
	 * 200, which is above 150, so the keyboard is hidden; a tap with distance 0 leaves it shown.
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

}
