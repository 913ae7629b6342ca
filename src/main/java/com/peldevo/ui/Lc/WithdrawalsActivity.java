/*
 * Withdrawal screen: a list view hosts an inflated header with the bank card row, the amount and
 * password fields, the submit button and a link to the withdrawal records. On creation it requests
 * the user's bound bank card. A successful reply is passed through the main-thread handler into
 * the header's logo and card label. Submitting checks the amount and password locally, then posts
 * them with the session token. The submit button stays disabled while that request is in flight,
 * and the screen closes once the server reports success.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.adapter.lcAdapter.MyInjectAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.MyBankInfo;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.ui.Mine.WithdrawCash.WithdrawCashListActivity;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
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
 * 提现页
 */
public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle;
	private CustomListView customListView;
	/**
	 * Header inflated from its own layout; every form view below is looked up inside it, not in
	 * the activity layout.
	 */
	private View headView;

	private ImageView bank_logo;
	private TextView bank_number;
	private EditText with_draw_money;
	private TextView tv_with_jiilu;
	private EditText et_password;

	private Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ivBack=(ImageView)findViewById(R.id.ivBack);
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		tvTitle.setText("提现");
		ivBack.setOnClickListener(this);
		customListView = (CustomListView) findViewById(R.id.customListView);
		// Refresh completes at once, so a pull gesture reloads nothing.
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				customListView.onRefreshComplete();
			}
		});

		headView = LayoutInflater.from(this).inflate(R.layout.activity_with_drawals_header, null);
		customListView.addHeaderView(headView);

		customListView.setAdapter(new MyInjectAdapter());
		// initView must run before initData, because the handler writes into bank_number and
		// bank_logo, which stay null until initView has found them.
		initView(headView);

		initData();

	}

	/**
	 * Message code for a parsed MyBankInfo handed from the network callback to myHandler.
	 */
	private static final int GET_BASE_INFO_SUCCESS = 1;
	/**
	 * Requests the bank card info with device=1, adding the token only when a user is stored. A
	 * failed request, a false success flag or a null data object leaves the header as it was laid
	 * out.
	 */
	private void initData() {
		Map<String, String> params = new HashMap<>();
		params.put("device", "1");
		User user = UserService.get(this);
		if (user != null)
		{
			params.put("token", user.getToken());
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "https://api.app.example/joy/user/account/bank.json?action=info", Utils.generateRequestParams(params), new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException exception, String message) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					System.out.println(responseInfo.result);
					// getBoolean and getString throw JSONException on a missing key, and the catch
					// below only prints it.
					boolean success = jsonObject.getBoolean("success");
					if (!success)
					{
						String msg = jsonObject.getString("resultMsg");
						Toaster.showLong(mActivity, msg);
					}else
					{
						Gson gson = new Gson();
						// The data field is read as a string and mapped onto MyBankInfo by Gson.
						MyBankInfo myBankInfo = gson.fromJson(jsonObject.getString("data"), MyBankInfo.class);
						if (myBankInfo != null)
						{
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
	 * Built with the no-argument constructor while the activity is being constructed, so it is
	 * bound to the main thread's looper and may touch views.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
				case GET_BASE_INFO_SUCCESS:
					MyBankInfo myBankInfo = (MyBankInfo) msg.obj;
					// For example, bank "ABC" with cardNo "6789" shows ABC(尾号6789); Utils.cardRes
					// picks the logo resource from the card type.
					bank_number.setText(myBankInfo.bank+"(尾号"+myBankInfo.cardNo+")");
					bank_logo.setImageResource(Utils.cardRes(mActivity ,myBankInfo.type));
					break;
			}
		}
	};


	private void initView(View headView) {
		bank_logo = (ImageView) headView.findViewById(R.id.bank_logo);
		bank_number = (TextView) headView.findViewById(R.id.bank_number);
		with_draw_money = (EditText) headView.findViewById(R.id.with_draw_money);
		tv_with_jiilu = (TextView) headView.findViewById(R.id.tv_with_jiilu);
		et_password = (EditText) headView.findViewById(R.id.et_password);
		btn_submit = (Button) headView.findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);


		tv_with_jiilu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WithdrawalsActivity.this, WithdrawCashListActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ivBack:
				finish();
				break;
			case R.id.btn_submit:
				// The amount is trimmed, but the password is taken as typed, so spaces count
				// toward its length. The amount is not parsed as a number here.
				String money = with_draw_money.getText().toString().trim();
				String password = et_password.getText().toString();
				if (TextUtils.isEmpty(money))
				{
					Toast.makeText(this, "请输入提现金额", Toast.LENGTH_LONG).show();
					return;
				}
				if (TextUtils.isEmpty(password))
				{
					Toast.makeText(this, "请输入提现密码", Toast.LENGTH_LONG).show();
					return;
				}
				// Only a minimum length applies: "12345" is rejected, while "123456" or anything
				// longer passes.
				if (password.length() < 6)
				{
					Toast.makeText(this, "提现密码格式不正确", Toast.LENGTH_LONG).show();
					return;
				}
				submitWithdrawals(money, password);
				break;
		}
	}

	/**
	 * Posts money and bizPwd, adding the token only when a user is stored and Utils.isNull does
	 * not flag it.
	 */
	private void submitWithdrawals(String money , String password)
	{
		Map<String, String> params = new HashMap<>();
		params.put("money", money);
		params.put("bizPwd", password);
		User user = UserService.get(this);
		if (user != null && !Utils.isNull(user.getToken()))
		{
			params.put("token", user.getToken());
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/joy/user/account/cash.json?action=apply", Utils.generateRequestParams(params), new RequestCallBack<String>() {

			@Override
			public void onStart() {
				// Disabling the button on start stops a second tap from sending a duplicate
				// withdrawal. Both onFailure and onSuccess re-enable it first.
				btn_submit.setEnabled(false);
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				btn_submit.setEnabled(true);
				// HttpUtil.detect picks the message: a detected connection gets the wait message,
				// otherwise the user is told to check the network.
				if (HttpUtil.detect(WithdrawalsActivity.this)) {
					Toaster.showLong(mActivity, "连接中，请稍后！");
				} else {
					Toaster.showLong(mActivity, "请检查你的网络");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				btn_submit.setEnabled(true);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					System.out.println(responseInfo.result);
					boolean success = jsonObject.getBoolean("success");
					// On success the screen finishes. On a false flag it stays open and shows the
					// server's resultMsg, so the user can correct the input and submit again.
					if(success)
					{
						Toaster.showLong(mActivity, "提现成功");
						finish();
					}else
					{
						String msg = jsonObject.getString("resultMsg");
						Toaster.showLong(WithdrawalsActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
