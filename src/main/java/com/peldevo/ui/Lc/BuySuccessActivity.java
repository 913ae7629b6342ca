/*
 * Shows the result of an investment purchase in a header above a pull-to-refresh list. onCreate
 * reads the investment id from the launching intent and builds the header views, then initData
 * posts that id to the invest-detail endpoint. A successful reply has its "data" object parsed
 * into an InvestDetailBean, which goes through myHandler to fill the header text views. Pulling
 * the list re-runs the same request after a delay. The submit button opens HomeActivity.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.adapter.lcAdapter.MyInjectAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.InvestDetailBean;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.ui.HomeActivity;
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
 * 购买成功
 * @ClassName:BuySuccessActivity
 */
public class BuySuccessActivity extends BaseActivity implements View.OnClickListener{
	private ImageView ivBack;
	private TextView pay_project_name,pay_interest,pay_money,pay_ticket,pay_lixi;
	private Button btn_submit;
	private View headView;
	/**
	 * Message code that tells myHandler the message carries a freshly parsed InvestDetailBean.
	 */
	private static final int GET_BASE_INFO_SUCCESS = 1;
	private InvestDetailBean investDetailBean;
	private long investId;
	
	private CustomListView customListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		// Without the extra, investId is 0, and that 0 is still sent as the investId parameter.
		investId = getIntent().getLongExtra("investId", 0);
		
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		
		customListView = (CustomListView) findViewById(R.id.customListView);
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Waits 1.5 s on myHandler before re-fetching. initData only starts the request,
				// so the refresh indicator is cleared before the new response arrives.
				myHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						initData();
						customListView.onRefreshComplete();
					}
				}, 1500);
			}
		});
		
		// The header is inflated with a null parent and added before the adapter is set. It
		// carries every text view the handler fills.
		headView = LayoutInflater.from(this).inflate(R.layout.activity_success_header, null);
		customListView.addHeaderView(headView);
		customListView.setAdapter(new MyInjectAdapter());
		
		// initView must run before any response is handled, because myHandler writes straight into
		// these fields.
		initView(headView);
		initData();
	}
	private void initData() {
		Map<String, String> params = new HashMap<String, String>();
		
		HttpUtils http = new HttpUtils();
		User user = UserService.get(BuySuccessActivity.this);
		// The token is sent only when the stored user has one; device "1" and investId are always
		// sent.
		if (!Utils.isNull(user.getToken())) {
			params.put("token", user.getToken());
		}
		params.put("device", "1");
		params.put("investId", investId+"");
		http.send(HttpRequest.HttpMethod.POST, "https://api.app-service.example/joy/user/invest/detail.json",
				Utils.generateRequestParams(params), new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String message) {
						if (HttpUtil.detect(BuySuccessActivity.this)) {
							Toaster.showLong(mActivity, "连接中，请稍后！");
						} else {
							Toaster.showLong(mActivity, "请检查你的网络");
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A reply with success false shows its resultMsg and stops. Otherwise the
						// "data" string is deserialized and handed to myHandler, which is the only
						// place the screen is updated.
						try {
							JSONObject jo = new JSONObject(responseInfo.result);
							System.out.println(responseInfo.result);
							boolean success = jo.getBoolean("success");
							if (!success) {
								String msg = jo.getString("resultMsg");
								Toaster.showLong(mActivity, msg);
								return;
							}
							Message msg = new Message();
							Gson gson = new Gson();
							msg.what = GET_BASE_INFO_SUCCESS;
							InvestDetailBean info = gson
									.fromJson(
											jo.getString("data"),
											InvestDetailBean.class);
							msg.obj = info;
							myHandler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	private void initView(View headView) {
		pay_project_name = (TextView) headView.findViewById(R.id.pay_project_name);
		pay_interest = (TextView) headView.findViewById(R.id.pay_interest);
		pay_money = (TextView) headView.findViewById(R.id.pay_money);
		pay_ticket = (TextView) headView.findViewById(R.id.pay_ticket);
		pay_lixi = (TextView) headView.findViewById(R.id.pay_lixi);
		
		btn_submit = (Button) headView.findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			this.finish();
			break;
		// Opens HomeActivity with the string extra index "1" and leaves this screen on the back
		// stack.
		case R.id.btn_submit:
			Intent intent =new Intent(BuySuccessActivity.this, HomeActivity.class);
			intent.putExtra("index", "1");
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	/**
	 * Created as a field, so it is bound to the main thread's looper and handleMessage may touch
	 * views. Each success message replaces investDetailBean. Rate and money get suffixes; for
	 * example, rate 8.5 shows "8.5%" and money 1000 shows "1000元".
	 */
	private Handler myHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_BASE_INFO_SUCCESS:
				investDetailBean = (InvestDetailBean) msg.obj;
				pay_project_name.setText(investDetailBean.subjName);
				pay_interest.setText(investDetailBean.rate+"%");
				pay_money.setText(investDetailBean.money+"元");
				pay_lixi.setText(investDetailBean.interest+"");
				pay_ticket.setText(investDetailBean.couponValue+"");
				break;
			default:
				break;
			}
		}
	};

}
