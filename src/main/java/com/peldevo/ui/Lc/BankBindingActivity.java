/*
 * Collects a bank, card number, name, ID number and mobile number, then posts them to the bind
 * endpoint. Choosing a bank starts BankListActivity for a result; the returned BankItemBean is
 * stored and shown in the header view. submitBank checks the fields in a fixed order and stops at
 * the first failure with a toast. On a successful reply it sets result code 1123 and finishes. The
 * form sits in a header of a CustomListView whose refresh ends at once.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.adapter.lcAdapter.MyInjectAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.BankItemBean;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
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
 * 
* @ClassName: BankBindingActivity 
* @Description: 绑定银行卡
 */
public class BankBindingActivity extends BaseActivity implements
		View.OnClickListener{
	/**返回键*/
	private ImageView ivBack;
	/**标题*/
	private TextView tvTitle;
	/**
	 * Header action that opens the bank limit page in WebViewActivity.
	 */
	private TextView tvRight;
	private View headView;
	private Button btn_submit;
	private LinearLayout layout_bank;
	private TextView tv_bank_selector;
	private TextView tv_bank_number;
	private ImageView bank_logo;
	private TextView tv_limit_content;
	private EditText et_input_card;
	private EditText et_real_name;
	private EditText et_IdNo;
	private EditText et_iphone_number;
	private CustomListView customListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvTitle.setText("绑定银行卡");
		tvRight.setText("限额说明");
		ivBack.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		customListView = (CustomListView)findViewById(R.id.customListView);
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {

				customListView.onRefreshComplete();
			}
		});
		// The form is a list header, so initView looks up its views in headView after inflation
		// rather than through the activity.
		headView = LayoutInflater.from(this).inflate(R.layout.activity_bank_bind_header, null);
		customListView.addHeaderView(headView);
		MyInjectAdapter mAdapter = new MyInjectAdapter();
		customListView.setAdapter(mAdapter);
		initView(headView);
	}

	private void initView(View headView) {
		bank_logo = (ImageView) headView.findViewById(R.id.bank_logo);
		tv_bank_number = (TextView) headView.findViewById(R.id.tv_bank_number);
		btn_submit = (Button) headView.findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		layout_bank = (LinearLayout) headView.findViewById(R.id.layout_bank);
		layout_bank.setOnClickListener(this);

		tv_bank_selector = (TextView) headView.findViewById(R.id.tv_bank_selector);
		tv_limit_content = (TextView) headView.findViewById(R.id.tv_limit_content);
		tv_bank_selector.setOnClickListener(this);
		et_input_card = (EditText) headView.findViewById(R.id.et_input_card);
		et_IdNo = (EditText) headView.findViewById(R.id.et_IdNo);
		// Enables submit only while the card field has text; the other fields are checked later in
		// submitBank.
		et_input_card.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					btn_submit.setEnabled(false);
				} else {
					btn_submit.setEnabled(true);
				}

			}
		});
		et_real_name = (EditText) headView.findViewById(R.id.et_real_name);
		et_iphone_number = (EditText) headView.findViewById(R.id.et_iphone_number);
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.tv_bank_selector:
		case R.id.layout_bank:
		 // Both the prompt text and the chosen-bank row open the bank list, so a chosen bank can
		 // be changed later.
		 intent = new Intent(this, BankListActivity.class);
		  startActivityForResult(intent,1124);
			break;
			case R.id.btn_submit:
				submitBank();
				break;
			case R.id.tvRight:
				String outUrl = "http://wap.sample-finance.example/bankLimit.html";
				intent = new Intent();
				intent.setClass(this, WebViewActivity.class);
				intent.putExtra("webUrl", outUrl);
				startActivity(intent);
				break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the result code 1124 that BankListActivity sets along with its BankItemBean
		// extra; any other result, such as a back press, leaves the form unchanged.
		switch (resultCode) {
		case 1124:
			if (!Utils.isNull(data)) {
				 bankItemBean = (BankItemBean)data.getSerializableExtra("BankItemBean");
				if(bankItemBean!=null){
					// Swaps the prompt for the bank row and fills the logo, name and limit text
					// from the chosen bean.
					tv_bank_selector.setVisibility(View.GONE);
					layout_bank.setVisibility(View.VISIBLE);
					bank_logo.setImageResource(Utils.cardRes(this,bankItemBean.id));
					tv_bank_number.setText(bankItemBean.name);
					tv_limit_content.setText(bankItemBean.getLimitContent());
				}
			}
			break;
		}
	}

	/**
	 * Null until a bank is picked; submitBank refuses to send while it is null.
	 */
	BankItemBean  bankItemBean;
	private void submitBank() {
		// Every field is trimmed before the length checks, so surrounding spaces do not count.
		String mBankCardNo=et_input_card.getText().toString().trim();
		String mName=et_real_name.getText().toString().trim();
		String mIdNo=et_IdNo.getText().toString().trim();
		String mMobile=et_iphone_number.getText().toString().trim();
		if(bankItemBean==null){
			Toaster.showLong(mActivity,"请选择绑定的银行");
			return;
		}
		// Only lengths are checked. A 16-character card passes and a 14-character one fails. The
		// ID must be exactly 18 characters, so 15 fails, and the mobile needs at least 11. Each
		// failure toasts and returns, so only the first problem is reported.
		if(mBankCardNo.length()<15){
			Toaster.showLong(mActivity,"请输入正确的银行卡号");
			return;
		}
		if(TextUtils.isEmpty(mName)){
			Toaster.showLong(mActivity,"请输入姓名");
			return;
		}
		if(mName.length()<2){
			Toaster.showLong(mActivity,"姓名不正确，请重新输入");
			return;
		}
		if(TextUtils.isEmpty(mIdNo)){
			Toaster.showLong(mActivity,"请输入身份证");
			return;
		}
		if(mIdNo.length()!=18){
			Toaster.showLong(mActivity,"身份证不正确，请重新输入");
			return;
		}
		if(TextUtils.isEmpty(mMobile)||mMobile.length()<11){
			Toaster.showLong(mActivity,"请输入正确的手机号");
			return;
		}
		final Map<String, String> params = new HashMap<>();
		params.put("device", "1");
        User user=UserService.get(this);
		// The token is added only when a user is stored; without one the request goes out without
		// it.
		if(user!=null)
		params.put("token", user.getToken());
		params.put("name", mName);
		params.put("idNo", mIdNo);
		// The bank is sent by its display name, not its id.
		params.put("bank", bankItemBean.name);
        params.put("cardNo", mBankCardNo);
		params.put("mobile", mMobile);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.sample-finance.example/joy/user/account/bank.json?action=bind",Utils.generateRequestParams(params),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						UIHelper.showLoadingDialog(mActivity, "提交中...");
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						UIHelper.closeLoadingDialog();
						if (HttpUtil.detect(BankBindingActivity.this)) {
							Toaster.showLong(mActivity, "连接中，请稍后！");
						} else {
							Toaster.showLong(mActivity, "请检查你的网络");
						}
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							// The dialog is closed first, so a JSONException below still leaves no
							// dialog open.
							UIHelper.closeLoadingDialog();
							Utils.setSeesionId(http);
							JSONObject jsonObject;
							jsonObject = new JSONObject(responseInfo.result);
							System.out.println(responseInfo.result);
							boolean success = jsonObject.getBoolean("success");
							if (!success) {
								String msg = jsonObject.getString("resultMsg");
								Toaster.showLong(BankBindingActivity.this,msg);
							}else{
								String resultMsg = jsonObject.getString("resultMsg");
								Toaster.showLong(BankBindingActivity.this,resultMsg);
								// Result code 1123 tells the caller the card was bound; on a false
								// flag the activity stays open and shows the message.
								setResult(1123);
                                finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
