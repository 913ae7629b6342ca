/*
 * Shows the stored user's account and identity details, and whether real-name verification and
 * bank binding are done. initView fills the name and certificate number from the locally stored
 * user. initData runs from onCreate and again from every onResume, and requests the server's user
 * detail when the stored phone number passes Utils.isNull. A success reply is parsed into
 * resultUserdetail and handed to myHandler. The handler fills in the mobile number and sets the
 * verification and bank rows from realStatus. On first launch two requests are sent, one from
 * onCreate and one from onResume.
 */
package com.peldevo.ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.my.ResultUserDetail;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Account.ChangePasswordActivity;
import com.peldevo.ui.Lc.BankBindingActivity;
import com.peldevo.utils.Utils;
import com.google.gson.Gson;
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

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rltMyHead;
	private ImageView ivBack;
	private RelativeLayout rltSex;
	private RelativeLayout rltPhone;
	private RelativeLayout rltChangePwd;
	private User user;
	private RelativeLayout rltAccount;
	private RelativeLayout rltRenZheng;
	private RelativeLayout rltBankCard;
	private TextView tvAccount;
	private ResultUserDetail resultUserdetail;
	private static final int MSG_GET_USERDETAIL_SUCCESS = 1;
	private ImageView ivBankArraw;
	private ImageView ivRealName;	
	private TextView tvRenzhengType;
	private TextView tvBankCard;
	private TextView tvIdentityCard;
	private TextView tvRealName;

	/**
	 * Runs only after a successful parse. It needs the detail, its data and its user to pass
	 * Utils.isNull checks, and otherwise leaves the screen unchanged.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_USERDETAIL_SUCCESS:
				if (!Utils.isNull(resultUserdetail) && !Utils.isNull(resultUserdetail.getData())
						&& !Utils.isNull(resultUserdetail.getData().getUser()))  {
					
					setTextView(tvAccount, resultUserdetail.getData().getUser().getMobile(), null, null);
					// If realStatus fails the check, the verification and bank rows keep whatever
					// state they already have.
					if (!Utils.isNull(resultUserdetail.getData().getUser().getRealStatus())) {					
						//1：已认证
						if (resultUserdetail.getData().getUser().getRealStatus().equals("1")) {
						
							// Status "1" sets both rows at once: they are marked done, their
							// arrows are hidden and they are made unclickable, so the binding
							// screen can't be opened from them.
							ivRealName.setVisibility(View.GONE);
							ivBankArraw.setVisibility(View.GONE);
							setTextView(tvRenzhengType, "已认证", null, null);
							setTextView(tvBankCard, "已绑卡", null, null);
							rltRenZheng.setClickable(false);
							rltBankCard.setClickable(false);
						}else{
							
							// Any other status shows the arrows and lets both rows open
							// BankBindingActivity again.
							ivRealName.setVisibility(View.VISIBLE);
							ivBankArraw.setVisibility(View.VISIBLE);
							setTextView(tvRenzhengType, "未认证", null, null);
							setTextView(tvBankCard, "未绑卡", null, null);	
							rltRenZheng.setClickable(true);
							rltBankCard.setClickable(true);
						}
						
					}
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_personal_data);
		user = UserService.get(this);
		initView();
		initData();

	}

	private void initView() {		
		ivBack = (ImageView) findViewById(R.id.ivBack);
		rltMyHead = (RelativeLayout) findViewById(R.id.rltMyHead);
		rltSex = (RelativeLayout) findViewById(R.id.rltSex);
		rltPhone = (RelativeLayout) findViewById(R.id.rltPhone);
		rltChangePwd = (RelativeLayout) findViewById(R.id.rltChangePwd);
		tvRealName = (TextView) findViewById(R.id.tvRealName);
		// Name and certificate number come from the locally stored user, not the server reply, so
		// getUserDetail does not refresh them.
		tvRealName.setText(user.getRealName());
		tvIdentityCard = (TextView) findViewById(R.id.tvIdentityCard);
		tvIdentityCard.setText(user.getCertificateNo());		
		rltAccount = (RelativeLayout) findViewById(R.id.rltAccount);
		rltRenZheng = (RelativeLayout) findViewById(R.id.rltRenZheng);
		rltBankCard = (RelativeLayout) findViewById(R.id.rltBankCard);

		tvAccount = (TextView) findViewById(R.id.tvAccount);
		tvRenzhengType = (TextView) findViewById(R.id.tvRenzhengType);
		tvBankCard = (TextView) findViewById(R.id.tvBankCard);

		ivBankArraw = (ImageView) findViewById(R.id.iv_bank_arraw);
		ivRealName = (ImageView) findViewById(R.id.iv_real_name);
		ivBack.setOnClickListener(this);
		rltMyHead.setOnClickListener(this);
		rltSex.setOnClickListener(this);
		rltPhone.setOnClickListener(this);
		rltChangePwd.setOnClickListener(this);
		findViewById(R.id.rltNickName).setOnClickListener(this);
		rltAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// The verification row and the bank row both open the same binding screen; myHandler
		// switches whether they can be clicked.
		rltRenZheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalDataActivity.this, BankBindingActivity.class);
				startActivity(intent);
			}
		});
		rltBankCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalDataActivity.this, BankBindingActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// The user is reloaded on each call, so a change to the stored user is seen here. If the
		// phone number fails the check, no request is sent.
		user = UserService.get(this);
		if (!Utils.isNull(user.getTelNum()))
			getUserDetail();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.rltNickName:
			startActivity(new Intent(mContext, ChangeNickNameActivity.class));
			break;
		// Opening the change-password screen also closes this one.
		case R.id.rltChangePwd:
			startActivity(new Intent(mContext, ChangePasswordActivity.class));
			finish();
			break;
		}

	}

	private void getUserDetail() {
		user = UserService.get(this);
		Map<String, String> params = new HashMap<String, String>();
		// The token is sent only when it passes the check, while device is always "1".
		if (!Utils.isNull(user.getToken())) {
			params.put("token", user.getToken());
		}

		params.put("device", "1");
		HttpUtils http = new HttpUtils();
		String url = "https://api.lending-app.example/joy/user/index.json";
		http.send(HttpRequest.HttpMethod.POST, url,
				Utils.generateRequestParams(params), new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException exception, String message) {						
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Runs before parsing, so it happens even when the body is not valid JSON.
						Utils.setSeesionId(http);
						UIHelper.closeLoadingDialog();
						System.out.println("个人中心数据=" + responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// A missing "success" or "code" key throws JSONException, which is
							// only printed, so the screen stays unchanged.
							boolean success = jsonObject.getBoolean("success");
							String code = jsonObject.getString("code");
							if (!success) {
								LogUtils.e("获取个人中心数据失败");
								// The server's resultMsg is toasted only when it passes
								// Utils.isNull.
								String msg = jsonObject.getString("resultMsg");
								if (!Utils.isNull(msg)) {
									Toast.makeText(PersonalDataActivity.this, msg,
											Toast.LENGTH_LONG).show();
								}
								// Code "9900" deletes the stored user and calls initData, which
								// reloads the user and, with no user left, sends nothing more.
								if (code.equals("9900")) {
									UserService.delete(PersonalDataActivity.this);
									initData();
								}
							} else {

								Gson gson = new Gson();
								// The whole body is parsed into ResultUserDetail and passed to
								// myHandler by a message rather than applied here.
								resultUserdetail = gson.fromJson(responseInfo.result,
										ResultUserDetail.class);							
								Message message = new Message();
								message.what = MSG_GET_USERDETAIL_SUCCESS;
								myHandler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	public void onResume() {
		super.onResume();
		// Fetching again here updates the rows after the user returns from BankBindingActivity or
		// another screen opened from here.
		initData();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
