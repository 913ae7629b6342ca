/*
 * Base for the app's FragmentActivity screens that gives each one a title-less window,
 * registration through ConfigApplication.getInstanse().addActivity, soft-keyboard helpers,
 * slide-out back navigation, toasts and a Back key that sends the home activity to the launcher
 * instead of finishing it. setWebView decides per URL whether to load by GET or POST form data,
 * adding userId and token from UserService for one shop host when the stored user has a phone
 * number. hideKeyboard consults the overridable forceHideKeyborad hook, and both clickBack
 * overloads end in finish followed by a slide transition.
 */
package com.peldevo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.ui.HomeActivity;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.CustomToast;
import com.peldevo.utils.Utils;

import org.apache.http.util.EncodingUtils;

public abstract class BaseActivity extends FragmentActivity {
	protected Context mContext;
	protected Activity mActivity;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature must run before any content view is set, so subclasses have to call
	    // super.onCreate before setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    ConfigApplication.getInstanse().addActivity(this);
	    mContext=this;
	    mActivity=this;
    }
	
	public void closeInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
	    // Returns quietly when no view has focus, since hiding needs that view's window token.
	    if (null!=imm &&null!=getCurrentFocus()&&getCurrentFocus()!=null) {
	    	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
	    			InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
	
	public void openInput() {
        InputMethodManager m = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard for the focused view; with no focused view there is nothing to type into.
        if (null != getCurrentFocus()) {
            m.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
        
	}

	protected void kickout(){
	}
	
	/**
	 * 默认关闭键盘
	 */
	public void clickBack(){
		clickBack(true);
	}
	
	//TextView类型的赋值 拼接显示
	public void setTextView(TextView tv,Object str,String start,String end){
		// Each matching branch overwrites the text, so the last one to run wins: start "$", str 5,
		// end null gives "$5", and with end "%" as well the third branch gives "$5%". A null str
		// leaves the TextView as it was.
		if(str!=null){
			if(start!=null){
				tv.setText(start+str);
			}
			if(end!=null){
				tv.setText(str+end);
			}
			if(start!=null&&end!=null){
				tv.setText(start+str+end);
			}
			if(start==null&&end==null){
				tv.setText(""+str);
			}
			
		}
	}
	
	private static boolean isShopUrl(String url){
		Uri uri = Uri.parse(url);
		// True only for an http or https URL whose host is wap.shop.example, compared ignoring
		// case; any other scheme or host yields false.
		return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
				&& "wap.shop.example".equalsIgnoreCase(uri.getHost());
	}
	
	public void setWebView(WebView webView,String weburl, final String postdata, Activity activity){
		// Pages of this host, http or https, get userId and token; those are always posted over
		// https.
		if(!isShopUrl(weburl)){//只给本站网页加上 userid和token，其它的网页不加
			webView.loadUrl(weburl);
		}else {
				User user = UserService.get(activity);
				// With no stored user the page is still POSTed, with postdata or with an empty
				// body when postdata is null.
				if(Utils.isNull(user)){
					webView.postUrl(weburl, EncodingUtils.getBytes(postdata == null ? "" : postdata, "base64"));
				}else if(!Utils.isNull(user.getTelNum()))
				{
					// Example: postdata "a=1", userId 7, token "t" gives "a=1&userId=7&token=t";
					// null or empty postdata gives just "userId=7&token=t".
					String powerPost="";
					if(postdata!=null){
						if("".equals(postdata)){
							powerPost= "userId="+user.getUserId()+"&token="+user.getToken();
						}else{
							powerPost= postdata+"&userId="+user.getUserId()+"&token="+user.getToken();
						}
					}else{
						powerPost= "userId="+user.getUserId()+"&token="+user.getToken();
					}
					webView.postUrl("https" + weburl.substring(weburl.indexOf(':')), EncodingUtils.getBytes(powerPost, "base64"));
				}else {
					// A stored user without a phone number gets no credentials: postdata is POSTed
					// when Utils.isNull finds it set, otherwise the page is loaded by GET.
					if(!Utils.isNull(postdata)){
						webView.postUrl(weburl, EncodingUtils.getBytes(postdata, "base64"));
					}else{
						webView.loadUrl(weburl);
					}
				}
		}
	}

	/**
	 * 默认关闭键盘
	 */
	public void clickBack(boolean hideKeyboard) {
		if (hideKeyboard) {
			hideKeyboard();
		}
		finish();
		// overridePendingTransition has to follow finish directly to replace the default exit
		// animation with the slide pair.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
	
	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Nothing happens while the input method is not active.
		if(imm.isActive()){
			// 首先判断是否有输入法焦点
			if (getCurrentFocus() != null) {
	            if (!imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
	              // forceHideKeyborad returns false here, so toggling after a failed hide happens
	              // only in subclasses that override it to return true.
	              if (forceHideKeyborad()) {
	                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	              }
	            }
			} else {
	          // With no focused view there is no token to pass, so the keyboard's shown state is
	          // toggled instead.
	          imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		}
	}

	protected boolean forceHideKeyborad() {
		return false;
	}

	// 显示键盘
	public void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED requests the keyboard for this view even where an implicit request would not
		// show it.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * 显示信息Toast
	 * @param str
	 */
	public void showToast(String str){
		// Uses the base context and passes 1000 as the duration argument of CustomToast.showToast.
		CustomToast.showToast(getBaseContext(), str, 1000);
	}
	
	public void toastCancel(){
		CustomToast.toastCancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result ;
		// mContext is always this, so the check tests the runtime class. Back on HomeActivity
		// opens the home screen and returns false without calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && mContext instanceof HomeActivity) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);    
			startActivity(intent);

			result = false;
		}
		else {
			// Every other key, and Back on any other screen, goes to FragmentActivity's default
			// handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
