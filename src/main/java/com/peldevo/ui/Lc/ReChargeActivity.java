/*
 * Recharge screen: the amount field, bound bank card, submit button and link to recharge records
 * all sit in a header view inside the list. On start, initData fetches the bound card and the
 * handler shows its bank name, card number tail and logo. Submitting checks for a whole amount of
 * at least 2 and posts a charge request. The returned ChargeBean is copied into a merchant message
 * for the payment SDK's FyPay.pay. A back message whose response code is "0000" opens the success
 * screen with the amount and closes this one.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.peldevo.entity.lcbean.ChargeBean;
import com.peldevo.entity.lcbean.FyInfo;
import com.peldevo.entity.lcbean.MyBankInfo;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Mine.WithdrawCash.RechargeListActivity;
import com.peldevo.utils.Utils;
import com.peldevo.utils.lcutils.FuYouPayUitls;
import com.peldevo.widget.custom.CustomListView;
import com.fuiou.mobile.FyPay;
import com.fuiou.mobile.FyPayCallBack;
import com.fuiou.mobile.bean.MchantMsgBean;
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
 * 充值
 */

public class ReChargeActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivBack;
	private TextView tvTitle;
	private CustomListView customListView;
	private View headView;
	/**
	 * Whole amount that passed validation, stored just before the charge request and later passed
	 * to the success screen; 0 until then.
	 */
	private int money;

	private TextView tv_recharge_jiilu;

	/**
	 * 消息交互
	 */
	private static final int GET_BASE_INFO_SUCCESS = 0X001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("充值");
		ivBack.setOnClickListener(this);
		customListView = (CustomListView) findViewById(R.id.customListView);

		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pulling to refresh reloads nothing; the indicator is cleared at once.
				customListView.onRefreshComplete();
			}
		});

		// The form controls live in this header, so initView looks them up in headView rather than
		// in the activity layout.
		headView = LayoutInflater.from(this).inflate(R.layout.activity_recharge_header, null);
		customListView.addHeaderView(headView);
		customListView.setAdapter(new MyInjectAdapter());

		// initView runs before initData so bank_number and bank_logo are set before any card reply
		// can reach the handler.
		initView(headView);
		initData();
	}

	private void initData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", "1");
		User user = UserService.get(this);
		if (null != user) {
			params.put("token", user.getToken());
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, "https://api.backend.example/joy/user/account/bank.json?action=info", Utils.generateRequestParams(params), new RequestCallBack<String>() {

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
					boolean success = jsonObject.getBoolean("success");
					if (!success) {
						String msg = jsonObject.getString("resultMsg");
						Toaster.showLong(mActivity, msg);
					} else {
						Gson gson = new Gson();
						MyBankInfo myBankInfo = gson.fromJson(jsonObject.getString("data"), MyBankInfo.class);
						// The handler is notified only when the data field parses to a card
						// object.
						if (null != myBankInfo) {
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
	 * 消息传递
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_BASE_INFO_SUCCESS:
				MyBankInfo info = (MyBankInfo) msg.obj;
				// Example: bank "X" and cardNo "1234" display as "X(尾号1234)".
				bank_number.setText(info.bank + "(尾号" + info.cardNo + ")");
				// Utils.cardRes turns the card's type into the logo image resource.
				bank_logo.setImageResource(Utils.cardRes(mActivity, info.type));
				break;
			}
		}
	};

	private ImageView bank_logo;
	private TextView bank_number;
	private EditText recharge_money;

	private Button btn_submit;

	private void initView(View headView) {

		bank_logo = (ImageView) headView.findViewById(R.id.bank_logo);
		bank_number = (TextView) headView.findViewById(R.id.bank_number);
		recharge_money = (EditText) headView.findViewById(R.id.recharge_money);
		tv_recharge_jiilu = (TextView) headView.findViewById(R.id.tv_recharge_jiilu);
		btn_submit = (Button) headView.findViewById(R.id.btn_submit);

		btn_submit.setOnClickListener(this);
		tv_recharge_jiilu.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.btn_submit:

			submitRecharge();
			break;
		case R.id.tv_recharge_jiilu:

			Intent intent = new Intent(this, RechargeListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交充值
	 */
	private void submitRecharge() {
		final String money = recharge_money.getText().toString().trim();

		// A failed parse leaves 0, so non-numeric or decimal input such as "abc" or "2.5" gets the
		// under-2 message. Empty input also fails to parse, but the isEmpty check catches it
		// first. Example: "1" is rejected and "100" goes on to the request.
		int intMoney = 0;
		try {
			intMoney = Integer.parseInt(money);
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(money)) {
			Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
		} else if (intMoney < 2) {
			Toast.makeText(this, "2元起充金额", Toast.LENGTH_LONG).show();
		} else {
			this.money = intMoney;
			Map<String, String> params = new HashMap<String, String>();
			params.put("device", "1");
			User user = UserService.get(this);
			if (null != user) {
				params.put("token", user.getToken());
			}
			// The amount is sent as the trimmed text the user typed, not as the parsed int.
			params.put("money", money);
			params.put("type", "02");
			params.put("version", "2.0");
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, "https://api.backend.example/joy/user/account/charge.json?action=charge", Utils.generateRequestParams(params), new RequestCallBack<String>() {

				@Override
				public void onStart() {
					// The loading dialog opened here is closed on both the failure path and the
					// success path.
					UIHelper.showLoadingDialog(mActivity, "提交中...");

				}

				@Override
				public void onFailure(HttpException exception, String message) {
					UIHelper.closeLoadingDialog();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						// Closed before parsing, so a JSONException below does not leave the
						// dialog on screen.
						UIHelper.closeLoadingDialog();
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						System.out.println(responseInfo.result);
						boolean success = jsonObject.getBoolean("success");
						if (!success) {
							String msg = jsonObject.getString("resultMsg");
							Toaster.showLong(mActivity, msg);
						} else {
							Gson gson = new Gson();
							ChargeBean chargeBean = gson.fromJson(jsonObject.getString("data"), ChargeBean.class);
							if (null != chargeBean) {
								// Payment starts only when the data field parses to a ChargeBean;
								// a failed reply shows resultMsg instead.
								changeCharge(chargeBean);

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 富友支付
	 * 
	 * @param chargeBean
	 */
	private void changeCharge(ChargeBean chargeBean) {
		// Every order and user detail comes from the server's ChargeBean; only the pay type
		// "mobilePay" is fixed here, and the amount is chargeBean.money turned into a string.
		MchantMsgBean mchantMsgBean = new MchantMsgBean();
		mchantMsgBean.setOrderId(chargeBean.orderNo);
		mchantMsgBean.setKey(chargeBean.sign);
		mchantMsgBean.setMchntCd(chargeBean.thirdId);
		mchantMsgBean.setAmt(chargeBean.money + "");
		mchantMsgBean.setUserId(chargeBean.userId);
		mchantMsgBean.setCardNo(chargeBean.cardNo);
		mchantMsgBean.setIDcardType(chargeBean.idType);
		mchantMsgBean.setIDNo(chargeBean.idNo);
		mchantMsgBean.setUserName(chargeBean.name);
		mchantMsgBean.setBackUrl(chargeBean.backUrl);
		mchantMsgBean.setPayType("mobilePay");
		FyPay.pay(this, mchantMsgBean, new FyPayCallBack() {
			@Override
			public void onPayComplete(String rspCode, String rspDesc, Bundle extraData) {
				// Completion is only logged; all navigation depends on onPayBackMessage.
				Log.d("result", "rspCode" + rspCode + "rspDesc=" + rspDesc + "extraData" + extraData.toString());
			}

			@Override
			public void onPayBackMessage(String backMessage) {
				Log.d("result", "paramString=" + backMessage);
				// An empty back message is ignored.
				if (!TextUtils.isEmpty(backMessage)) {
					FyInfo fyInfo = FuYouPayUitls.getFyInfo(backMessage);
					// The SDK's response message is shown for every non-empty back message,
					// whether or not the payment succeeded.
					Toaster.showLong(ReChargeActivity.this, fyInfo.getResponseMsg());
					if ("0000".equals(fyInfo.getResponseCode())) {
						// 交易成功
						Intent intent = new Intent(ReChargeActivity.this, ReChargeSccuessActivity.class);
						// Sends the validated int field, which the success screen reads with
						// getIntExtra.
						intent.putExtra("money", money);
						startActivity(intent);
						// Finishing here keeps Back from returning to the filled-in recharge form.
						ReChargeActivity.this.finish();
					}

				}
			}
		});
	}
}
