/*
 * Shows the details of one investment whose id comes from the launching intent. getInvestDetail
 * posts that id, plus the login token when the user has a phone number, to the detail endpoint. On
 * a successful response it parses the body into resultMyEntity and sends
 * MSG_WHAT_GETDETAIL_SUCCESS to handler, which fills the text views. The contract row uses the
 * same loaded entity to open WebViewActivity, so it does nothing until a detail response has
 * arrived. A vertical swipe of more than 150 pixels hides the keyboard.
 */
package com.peldevo.ui.Mine.MyInvestment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.invest.ResultMyInvestDetail;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;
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
 * 理财详情
 *
 */
public class InvestMentDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvName,tvTime,tvMoney,tvPayRed,tvEaring,tvRate,tvRepayDate;
	
	private TextView tvTitle;
	private ImageView ivBack; 
	private String phone, newPwd, newPwdAgain, code,vNum,investId;
	private RelativeLayout rltCkPost;
	/**
	 * Assigned only in onSuccess of getInvestDetail and read by handler and the contract click; it
	 * stays null until a request succeeds, which is why both readers check it first.
	 */
	private ResultMyInvestDetail resultMyEntity;
	// 按下时的纵坐标
	private int sy;

	private final static int MSG_WHAT_GETDETAIL_SUCCESS = 1;

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the activity, so view
	 * updates run on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_WHAT_GETDETAIL_SUCCESS:
				
				// If any level of the response is missing, the views keep whatever the layout
				// gives them.
				if (!Utils.isNull(resultMyEntity)) {
					if (!Utils.isNull(resultMyEntity.getData())) {
						//标的名
						setTextView(tvName, resultMyEntity.getData().getSubjName(), null, null);
						//投资金额
						if (!Utils.isNull(resultMyEntity.getData().getMoney())) {
							// Double.parseDouble throws NumberFormatException for a non-numeric
							// money string, so the value must be numeric text before it is
							// formatted.
							setTextView(tvMoney, DateUtils.oidSaveTwoDian(Double.parseDouble(resultMyEntity.getData().getMoney())), null, null);
						}
						//投资时间
						setTextView(tvTime, resultMyEntity.getData().getInvestTime(), null, null);
						//预期收益
						if (!Utils.isNull(resultMyEntity.getData().getInterest())) {
							setTextView(tvEaring, DateUtils.oidSaveTwoDian(Double.parseDouble(resultMyEntity
									.getData().getInterest())), null,
									null);
						}
						//红包
						setTextView(tvPayRed, resultMyEntity.getData().getCouponValue(),null,null);
						//年化利率
						setTextView(tvRate, resultMyEntity.getData().getRate(),null,"%");
						//截止时间
						setTextView(tvRepayDate, resultMyEntity.getData().getRepayTime(),null,null);
				    	}
				 }
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ll_activity_invest_detail);
		// investId is null when the extra is absent, and it is sent to the server as it is.
		investId=getIntent().getStringExtra("investId");
		// Views are bound before the request starts, because handler writes to them once the
		// response arrives.
		initView();
		initData();

	}

	private void initData() {
		getInvestDetail();
	}

	private void initView() {
		ivBack=(ImageView)this.findViewById(R.id.ivBack);
		tvTitle=(TextView)this.findViewById(R.id.tvTitle);
		tvName = (TextView) this.findViewById(R.id.tvName);
		tvTime=(TextView)this.findViewById(R.id.tvTime);
		tvMoney=(TextView)this.findViewById(R.id.tvMoney);
		tvPayRed=(TextView)this.findViewById(R.id.tvPayRed);
		tvEaring=(TextView)this.findViewById(R.id.tvEaring);
		tvRate=(TextView)this.findViewById(R.id.tvRate);
		tvRepayDate=(TextView)this.findViewById(R.id.tvRepayDate);
		rltCkPost=(RelativeLayout)this.findViewById(R.id.rltCkPost);
		ivBack.setOnClickListener(this);
		//查看合同
		rltCkPost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isNull(resultMyEntity)) {
					if (!Utils.isNull(resultMyEntity.getData())) {
						User user =UserService
								.get(InvestMentDetailActivity.this);
				    	// The contract is opened only when the stored user has a phone number.
				    	if(!Utils.isNull(user.getTelNum())){
				    		// The investId in the contract link comes from the loaded response,
				    		// not from the intent.
				    		String   outUrl ="https://wap.lending.example/purchaseContract.html?shareToken="+ user.getToken()+"&investId="+resultMyEntity.getData().getInvestId();
				    		Intent intent=new Intent();
				    		intent.setClass(InvestMentDetailActivity.this, WebViewActivity.class);
				    		intent.putExtra("webUrl", outUrl);
				    		startActivity(intent);
				    		
				    	}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			clickBack();
			break;

		default:
			break;
		}
	}

	

	/**
	 * 获取理财详情
	 */

	private void getInvestDetail() {
		User user = UserService.get(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("device", "1");
		params.put("investId", investId);
		// The token is added only for a user with a phone number; otherwise the request carries
		// only device and investId.
		if(!Utils.isNull(user.getTelNum())){
		params.put("token",user.getToken());
		}
		final HttpUtils http = new HttpUtils();
		
		http.send(HttpRequest.HttpMethod.POST,  "https://api.lending.example/joy/user/invest/detail.json",Utils.generateRequestParams(params),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						
					}
					@Override
					public void onFailure(HttpException exception,
							String message) {
						// HttpUtil.detect chooses the toast: true shows a "connecting, please
						// wait" message, false asks the user to check the network.
						if (HttpUtil
								.detect(InvestMentDetailActivity.this)) {
							showToast("连接中，请稍后！");
						} else {
							showToast("请检查你的网络");
						}
						UIHelper.closeLoadingDialog();
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Utils.setSeesionId(http);
						UIHelper.closeLoadingDialog();
						System.out
								.println("获取理财详情页json结果="
										+ responseInfo.result);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(
									responseInfo.result);
							// getBoolean throws JSONException when "success" is missing; the catch
							// below only prints it, so no view changes.
							boolean success = jsonObject
									.getBoolean("success");
							if (!success) {
								LogUtils.e("获取失败");
								String msg = jsonObject
										.getString("resultMsg");
								if (!Utils.isNull(msg)) {
									showToast(msg);
								}
							} else {
								LogUtils.e("获取详情成功");
								Gson gson = new Gson();
								// resultMyEntity is assigned before the message is sent, so
								// handler always reads the new response.
								resultMyEntity = gson
										.fromJson(
												responseInfo.result,
												ResultMyInvestDetail.class);
								Message message = new Message();
								message.what = MSG_WHAT_GETDETAIL_SUCCESS;
								handler.sendMessage(message);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			sy = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int endY = (int) event.getY();
			// For example, pressing at y=400 and releasing at y=220 gives dy=180, which hides the
			// keyboard; a 100-pixel move would not.
			int dy = Math.abs((endY - sy));
			// 纵向滑动超过150时收起键盘
			if (dy > 150) {
				hideKeyboard();
			}
			break;
		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}

	

	
}
