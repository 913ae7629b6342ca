/*
 * Abstract support-library Fragment base that reports page starts and ends to Umeng analytics
 * under the subclass's getPageName, and offers helpers to fill a TextView from an optional prefix
 * and suffix, set up a WebView and load a URL into it. setWebView POSTs pages of one shop host,
 * adding userId and token from UserService and switching to https when the stored user has a phone
 * number; other URLs are loaded by GET. initWebViewNoTitle installs the user agent, settings and
 * clients, and is meant to run before a page is loaded.
 */
package com.peldevo.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peldevo.entity.User;
import com.peldevo.service.UserService;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.util.EncodingUtils;

public abstract class BaseFragment extends Fragment {
	
	private Handler handler= new Handler() {
		public void handleMessage(Message msg) {
			int what=msg.what;
		};
	}; 
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

		}
	};
	
	/**
	 * Used as the analytics page key; an empty name turns off page tracking for that fragment.
	 */
	public abstract String getPageName();
	
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause pair up by name, so getPageName should return
		// the same value at both points.
		if (!StringUtils.isEmpty(getPageName())) {
			MobclickAgent.onPageStart(getPageName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!StringUtils.isEmpty(getPageName())) {
			MobclickAgent.onPageEnd(getPageName());
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//TextView类型的赋值 拼接显示
		public void setTextView(TextView tv,Object str,String start,String end){
			if(str!=null){
				// Each matching branch overwrites the text and the last one wins: start "$", str
				// 5, end "%" ends as "$5%"; a null str leaves the view as it was.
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
		
		public void initWebViewNoTitle(WebView webView,Activity mActivity){
			String ua = webView.getSettings().getUserAgentString();
			// Appends " WYWL/" and the version name from DateUtils.getVersionName to the WebView's
			// existing user agent string.
			webView.getSettings().setUserAgentString(ua + " WYWL/" + DateUtils.getVersionName(mActivity));
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBlockNetworkImage(false);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
			// LOAD_NO_CACHE makes each load go to the network instead of using cached pages.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			
			
			webView.setWebChromeClient(new WebChromeClient(){

				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						JsResult result) {
					return super.onJsAlert(view, url, message, result);
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
				}
					
			});
			 
			 // setWebViewClient keeps only the latest client, so the client set below replaces
			 // this one.
			 webView.setWebViewClient(new WebViewClient()   
	         {  
	             @Override  
	             public boolean shouldOverrideUrlLoading(WebView view, String url)  
	             {// 设置在webView点击打开的新链接都使用当前Activity显示  
	                 view.loadUrl(url);  
	                 return true;  
	             }
	             
	         }
			 );
			 
			 webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// http and https links return false, letting the WebView load them itself.
					if (url.startsWith("http:") || url.startsWith("https:")) {
						return false;
					}
					// Otherwise allow the OS to handle it
					else
					{
						try
						{
							// Other schemes go to whatever app handles ACTION_VIEW; if none does,
							// the exception is caught and the link is still reported as handled.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							// Fragment.startActivity needs the fragment to be attached to an
							// activity.
							startActivity(intent);
						}
						catch (Exception e)
						{

						}
						return true;
					}
				}
			});
		}
		
		private static boolean isShopUrl(String url){
			Uri uri = Uri.parse(url);
			// True only for http or https URLs on host wap.shop.example, compared ignoring case.
			return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
					&& "wap.shop.example".equalsIgnoreCase(uri.getHost());
		}
		
		public void setWebView(WebView webView,String weburl, final String postdata, Activity activity){
			if(!isShopUrl(weburl)){//只给本站网页加上 userid和token，其它的网页不加
				// Any other URL is fetched by GET with no user data.
				webView.loadUrl(weburl);
			}else {
					User user = UserService.get(activity);
					// Unlike BaseActivity, a user without a phone number always gets a POST of
					// postdata, even when postdata is empty or null.
					if(Utils.isNull(user)){
						webView.postUrl(weburl, EncodingUtils.getBytes(postdata == null ? "" : postdata, "base64"));
					}else if(!Utils.isNull(user.getTelNum()))
					{
						// Example: postdata "a=1", userId 7, token "t" gives
						// "a=1&userId=7&token=t"; null or empty postdata gives "userId=7&token=t".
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
						webView.postUrl(weburl, EncodingUtils.getBytes(postdata == null ? "" : postdata, "base64"));	
					}
			}
		}
	
}
