/*
 * Feedback form where the user types a message and a mobile number. A tap on the submit button
 * checks both and posts them to the suggestion endpoint. A text watcher hides the placeholder hint
 * while the message has text, and tapping the surrounding area focuses the message field and
 * toggles the soft keyboard. A reply whose code is "200" goes through myHandler, which shows a
 * success toast and closes the screen. Other replies show the server's message, and for a network
 * failure the toast depends on whether a connection is detected.
 */
package com.peldevo.ui.Mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 * 
 * 
 */
public class MyFeedBackActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout rly1;
	private ImageView ivBack;// 返回
	private TextView tvTitle;// 标题
	private Button btnComment;
	private EditText etFeedBack;
	ImageView ivContent;
	private String userId, token;
	private User user;
	
	private ClearEditText etPhone;

	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.home_base_default).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.showImageForEmptyUri(R.drawable.home_base_default).build();
	
	
	private TextView tv_hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feedback);
		
		user = UserService.get(this);
		userId = user.getUserId() + "";
		token = user.getToken();
		initView();
		initData();

	}

	private void initData() {
		
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("意见反馈");
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		etPhone = (ClearEditText) findViewById(R.id.etPhone);
		etFeedBack = (EditText) findViewById(R.id.etFeedBack);
		btnComment = (Button) findViewById(R.id.btnComment);
		rly1 = (RelativeLayout) findViewById(R.id.rly1);
		btnComment.setOnClickListener(this);
		rly1.setOnClickListener(this);
		
		
		etFeedBack.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Checks the new length rather than the change counts, so clearing the field by
				// any means, including deleting the last character, brings the hint back.
				if (s.length()!=0) {
					tv_hint.setVisibility(View.GONE);
				}else{
					tv_hint.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.rly1:
			// Makes the field focusable again before asking for focus, then toggles the keyboard,
			// so a second tap while the keyboard is open hides it.
			etFeedBack.setFocusable(true); 
		    etFeedBack.setFocusableInTouchMode(true);
		    etFeedBack.requestFocus();
		   
		    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.btnComment:
			// The checks run in order and stop at the first failure: empty message, then empty
			// phone, then FormValidation.isMobileNO. For example, an empty message with a valid
			// phone only shows the content prompt. A message made only of spaces counts as not
			// empty and passes.
			if (etFeedBack.getText().toString().equals("")) {
				showToast("内容不能为空");
				return;
			
			} else if (etPhone.getText().toString().equals("") || etPhone.getText()==null) {
				showToast("请输入电话号码");
				return;
			}else{
				if (!FormValidation.isMobileNO(etPhone.getText().toString())) {
					showToast("请输入正确电话号码");
					return;
				}
			}
			// Both values are read again from the fields here and are sent without trimming.
			toSaveFeedBackInfo(etFeedBack.getText().toString(),etPhone.getText().toString());
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showToast("意见反馈成功！");
				finish();
				break;

			}
		}
	};

	/**
	 * 提交意见反馈
	 */
	private void toSaveFeedBackInfo(String content,String telNum) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", "" + content);
		params.put("telNum", telNum);
		HttpUtils http = new HttpUtils();
		// The parameters are encoded by Utils.generateRequestParams and posted with xUtils
		// HttpUtils, and one of the callbacks below runs when the request ends.
		String url = "https://api.appsite.example/userSuggestion.htm";
		http.send(HttpRequest.HttpMethod.POST, url, Utils.generateRequestParams(params),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException exception, String message) {
						// HttpUtil.detect picks the message: when it reports a connection, the
						// failure is shown as still connecting; otherwise the user is asked to
						// check the network.
						if (HttpUtil.detect(MyFeedBackActivity.this)) {
							Toaster.showLong(MyFeedBackActivity.this,
									"连接中，请稍后！");
						} else {
							Toaster.showLong(MyFeedBackActivity.this,
									"请检查你的网络");
						}
						// 关闭提示框 走失败的方法
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						UIHelper.closeLoadingDialog();
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							System.out.print("意见反馈="+responseInfo.result);
							// Success is decided by the code string "200", not by the HTTP status.
							// A reply without code, or a failed reply without message, throws
							// JSONException, which is only printed, so no toast appears.
							String code = jsonObject.getString("code");
							if (code != null && code.equals("200")) {
								// A what value of 1 is the only case myHandler acts on: it shows
								// the success toast and finishes the activity.
								Message message = new Message();
								message.what = 1;
								myHandler.sendMessage(message);
							} else {
								LogUtils.e("登陆失败" + code);
								String msg = jsonObject.getString("message");
								Toaster.showLong(MyFeedBackActivity.this,msg);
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
		/**友盟 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**友盟 */
		MobclickAgent.onPause(this);
	}

}
