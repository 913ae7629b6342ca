/*
 * Settings screen for the signed-in user. It shows the app version, links to the contact page and
 * to the login-password and trade-password screens, and offers log-out. Each time the screen
 * resumes, initData reloads the User from UserService, shows or hides the log-out row, and labels
 * the trade-password row as change or set. Log-out first goes through a confirmation popup, then
 * quit posts a logout request. On a successful reply the WebView cookies are cleared, and the
 * handler calls ConfigApplication's login with this activity, refreshes the rows through initData
 * and calls clickBack.
 */
package com.peldevo.ui.Mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Account.ChangePasswordActivity;
import com.peldevo.ui.Account.ChangePayPasswordActivity;
import com.peldevo.ui.Account.MyPayPwdSetActivity;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.utils.Utils;
import com.peldevo.widget.popupwindow.PopupWindowCenterBackLogin;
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

/**
 * 个人设置页面
 * 
 */
public class LLPersonalSetActivity extends BaseActivity implements
		View.OnClickListener {
	
	//定义常量
	private static final int MSG_WHAT_LOGIN_OUT_SUCCESS = 1;
	
	private ImageView ivBack;
	private RelativeLayout rltQuit;//退出登录按钮
	private TextView tvTitle;// 标题
	private TextView tv_version;
	private RelativeLayout rltAboutLL;
	
	private RelativeLayout rltPayPwdSet;//修改交易密码
	
	private TextView tv_pay_password;
	private RelativeLayout rltPwdSet;
	
	//定义变量
	private User user;
	
	/**
	 * A new popup is created on every log-out tap, and itemClick dismisses whichever instance was
	 * shown last.
	 */
	private PopupWindowCenterBackLogin popupWindowCenterBackLogin;//退出登录弹出框
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message_set);
		// initData is not called here, because the User and the row states are first loaded in
		// onResume, which runs after onCreate.
		initView();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		rltQuit = (RelativeLayout) findViewById(R.id.rltQuit);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tv_version = (TextView) findViewById(R.id.tv_version);
		rltAboutLL = (RelativeLayout) findViewById(R.id.rltAboutLL);
		rltPayPwdSet = (RelativeLayout) findViewById(R.id.rltPayPwdSet);
		rltPwdSet = (RelativeLayout) findViewById(R.id.rltPwdSet);
		
		tvTitle.setText("设置");
		ivBack.setOnClickListener(this);
		rltQuit.setOnClickListener(this);
		tv_pay_password = (TextView) findViewById(R.id.tv_pay_password);
		// Puts V in front of the installed package's versionName, so for example 2.1.0 is shown as
		// V2.1.0.
		tv_version.setText("V"+getVersionName(this));
		rltAboutLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LLPersonalSetActivity.this, WebViewActivity.class);
				String outUrl="http://wap.appsite.example/contact.html";
				intent.putExtra("webUrl", outUrl);
				startActivity(intent);
			}
		});
		rltPayPwdSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The user field is set in onResume before any click can arrive. A bizSet of "1"
				// is the case initData labels as changing the trade password, and any other value,
				// including null, leads to the screen that sets one.
				if("1".equals(user.getBizSet())){
					Intent i = new Intent(LLPersonalSetActivity.this, ChangePayPasswordActivity.class);
					startActivity(i);
				}else {
					Intent i = new Intent(LLPersonalSetActivity.this, MyPayPwdSetActivity.class);
					startActivity(i);
					tv_pay_password.setText("设置交易密码");
				}
			}
		});
		
		rltPwdSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LLPersonalSetActivity.this,ChangePasswordActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 加载数据
	 */
	private void initData() {
		user = UserService.get(this);
		// A non-null phone number decides whether the log-out row is shown. The handler calls this
		// method again after log-out, so the row then follows whatever UserService returns.
		if (user.getTelNum()!=null) {
			rltQuit.setVisibility(View.VISIBLE);
		}else{ 
			rltQuit.setVisibility(View.GONE);
		}
		if("1".equals(user.getBizSet())){
			tv_pay_password.setText("修改交易密码");
		}else {
			tv_pay_password.setText("设置交易密码");
		}
	}
	/**
	 * 获取版本号 
	 * @param context
	 * @return
	 */
	public  static String getVersionName(Context context) {      
        // Returns null instead of throwing when the package cannot be found.
        String versionName = null;      
        try {      
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;      
        } catch (PackageManager.NameNotFoundException e) {      
            e.printStackTrace();      
        }      
        return versionName;      
    } 

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:// 返回按钮
			finish();
			break;
		case R.id.rltQuit:// 退出登录
			showLogoutPopup();
			break;
		
		default:
			break;
		}
	}
	
	private void showLogoutPopup() {
		// Builds the confirmation popup around itemClick and the backLogin string, relabels its
		// two buttons as cancel and confirm, and centres it over the rltShowView container.
		popupWindowCenterBackLogin = new PopupWindowCenterBackLogin(this,
				itemClick, getResources().getString(R.string.backLogin));
		popupWindowCenterBackLogin.btnCancel.setText("取消");
		popupWindowCenterBackLogin.btnGo.setText("确定");
		popupWindowCenterBackLogin.showAtLocation(
				(View) findViewById(R.id.rltShowView), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 弹框 按钮点击事件
	 */
	private android.view.View.OnClickListener itemClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// The popup is dismissed right after quit starts the request, because the reply
			// arrives later through the request callbacks.
			case R.id.rltGo:// 确定
				quit();

				popupWindowCenterBackLogin.dismiss();
				break;

			case R.id.rltCancel:// 取消
				popupWindowCenterBackLogin.dismiss();
				break;

			default:
				break;
			}

		}

	};
	
	
	/**
	 * 退出登录
	 */
	private void quit() {
		user = UserService.get(this);
		// The token is sent only when it is non-empty, while device is always sent as "1".
		Map<String, String> params = new HashMap<String, String>();
		if (!Utils.isNull(user.getToken())) {
			params.put("token", user.getToken());
		}
		params.put("device", "1");// 设备类型

		HttpUtils http = new HttpUtils();
		String url = "https://api.appsite.example/joy/user/logout.json";
		http.send(HttpRequest.HttpMethod.POST, url, Utils.generateRequestParams(params),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException exception, String message) {
						// 关闭提示框 走失败的方法
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Both the failure and the success path close the loading dialog through
						// UIHelper.
						UIHelper.closeLoadingDialog();
						// The client is handed to Utils.setSeesionId before the body is parsed, so
						// this also runs when the server reports a failure.
						Utils.setSeesionId(http);
						try {

							JSONObject jsonObject = new JSONObject(
									responseInfo.result);

							// A reply that lacks success, or a failed reply that lacks resultMsg,
							// makes getBoolean or getString throw JSONException, and that ends in
							// the generic log-out failure toast.
							boolean success = jsonObject.getBoolean("success");
							if (!success) {
								LogUtils.e("登出失败");
								String msg = jsonObject.getString("resultMsg");
								if(!Utils.isNull(msg))
									Toast.makeText(LLPersonalSetActivity.this, msg, Toast.LENGTH_LONG).show();
							} else {
								// Removes all cookies from the WebView cookie store, so WebView
								// pages opened later do not send the old cookies.
								CookieSyncManager.createInstance(getApplicationContext());  
								 CookieManager cookieManager = CookieManager.getInstance();  
								 cookieManager.removeAllCookie();
								LogUtils.e("登出成功");
								// The work after log-out is sent through handler, which runs on
								// the main thread's looper because it was created in a field
								// initializer of the activity.
								Message message = new Message();
								message.what = MSG_WHAT_LOGIN_OUT_SUCCESS;
								handler.sendMessage(message);
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(LLPersonalSetActivity.this, "登出失败", Toast.LENGTH_LONG).show();
						}
					}

				});

	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_WHAT_LOGIN_OUT_SUCCESS :
					// The order matters: ConfigApplication's login runs first, then initData
					// reloads the User from UserService to update the rows, and clickBack runs
					// last.
					ConfigApplication.getInstanse().login(LLPersonalSetActivity.this);
					initData();
					clickBack();
					break;
				default :
					break;
			}
		}
	};
	
	
	@Override
	public void onResume() {
		super.onResume();
		user = UserService.get(this);
		// initData reads UserService again, so the row states follow changes made on screens
		// opened from here, such as setting a trade password.
		initData();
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
