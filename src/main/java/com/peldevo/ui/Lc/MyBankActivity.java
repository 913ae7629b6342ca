/*
 * Fetches the bound bank card for the logged-in user and shows its bank, last digits and logo.
 * initData sends a GET with device and the user's token; a successful reply is parsed into
 * MyBankInfo and passed as a message to myHandler, which fills the views. A failed request leaves
 * the views as they are, and a reply with success false shows its resultMsg as a toast.
 */
package com.peldevo.ui.Lc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.MyBankInfo;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.Toaster;
import com.peldevo.utils.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡：已绑定的银行卡
 */
public class MyBankActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;
	private ImageView bank_logo;
	private TextView bank_number;

	/**
	 * Message code shared by the request callback and myHandler.
	 */
	private static final int GET_BASE_INFO_SUCCESS = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bank);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		bank_logo = (ImageView) findViewById(R.id.bank_logo);
		bank_number = (TextView) findViewById(R.id.bank_number);
		tvTitle.setText("我的银行卡");
		ivBack.setOnClickListener(this);
		initData();
	}

	/**
	 * 获取绑定的银行卡
	 */
	private void initData() {
		Map<String, String> params = new HashMap<>();
		params.put("device", "1");
		User user = UserService.get(this);
		// UserService.get must return a user here, since its token is read directly.
		params.put("token", user.getToken());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "https://api.app.example/joy/user/account/bank.json?action=info", Utils.generateRequestParams(params), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String message) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// getBoolean throws JSONException when success is missing or not a boolean,
					// and the catch below only logs it.
					if (!jsonObject.getBoolean("success")) {
						Toaster.showLong(mActivity, jsonObject.getString("resultMsg"));
					} else {
						MyBankInfo myBankInfo = new Gson().fromJson(jsonObject.getString("data"), MyBankInfo.class);
						// A null data object sends no message, so the views stay empty.
						if (myBankInfo != null) {
							Message message = new Message();
							message.obj = myBankInfo;
							message.what = GET_BASE_INFO_SUCCESS;
							myHandler.sendMessage(message);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_BASE_INFO_SUCCESS:
					MyBankInfo myBankInfo = (MyBankInfo) msg.obj;
					// Example: bank X and cardNo 1234 show as X(尾号1234); type picks the logo
					// through Utils.cardRes.
					bank_number.setText(myBankInfo.bank + "(尾号" + myBankInfo.cardNo + ")");
					bank_logo.setImageResource(Utils.cardRes(mActivity, myBankInfo.type));
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivBack:
				finish();
				break;
		}
	}
}
