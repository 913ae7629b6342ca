/*
 * Hosts a WebView that opens a fixed holiday page on a travel site and sends the logged-in user's
 * id and token to that site as POST data. onCreateView inflates the layout, configures the WebView
 * through initWebViewNoTitle and then loads the page with setWebView. setWebView loads other hosts
 * with a plain GET. Pages on the site are loaded with a POST whose body gains userId and token
 * only for a user with a bound phone number. onHiddenChanged reloads the page when the fragment is
 * shown again, or posts the start page anew if a login page was showing and the user now
 * qualifies.
 */
package com.peldevo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;

import org.apache.http.util.EncodingUtils;

public class DingzhiFragment extends BaseFragment implements View.OnClickListener{
	
    /**
     * Assigned in initView; setWebView and onHiddenChanged use it, so initView must run before
     * either of them.
     */
    private WebView webView;
    
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_dingzhi_view, null);
        // Must run before setWebView so the WebView exists and is configured when the first page
        // is posted.
        initView(rootView);
        setWebView(webView, "https://wap.travel.example/holiday/index.htm", "", getActivity());
        return rootView;
    }

    private void initData() {
        setWebView(webView, "https://wap.travel.example/holiday/index.htm", "", getActivity());
    }

    private void initView(View rootView) {
        webView = (WebView)rootView.findViewById(R.id.webView);
        initWebViewNoTitle(webView, getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

	 @Override
	 public String getPageName() {
	return "DingZhiFragmentPage";
	}

     @Override
     @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled"})
     public void initWebViewNoTitle(final WebView webView, Activity mActivity) {
         //设置User-Agent
         String ua = webView.getSettings().getUserAgentString();//添加标识
         // Appends an app tag with the version name to the default user agent, so served pages can
         // detect that they run inside this app.
         webView.getSettings().setUserAgentString(ua + " WYWL/" + DateUtils.getVersionName(mActivity));
         webView.getSettings().setJavaScriptEnabled(true);
         webView.getSettings().setBlockNetworkImage(false);
         webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
         // Ignores the cache, so every load and every reload in onHiddenChanged goes to the
         // network.
         webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
         webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
                
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        }) ;
         webView.setWebViewClient(new WebViewClient() {
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 view.loadUrl(url);
                 return true;
             }
         });
         webView.setWebViewClient(new WebViewClient(){   
             @Override   
             public boolean shouldOverrideUrlLoading(WebView view, String url) {   
                 // Non-HTTP(S) links such as tel: or mailto: are handed to the system through
                 // ACTION_VIEW. Returning true stops the WebView from trying to load them, and any
                 // failure to start an app is swallowed.
                 if (!url.startsWith("http:") && !url.startsWith("https:"))
                 {
	                 try {
	                	Intent  intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
	                 	startActivity(intent);
					 } catch (Exception e) {
					}
                     return true;   
                 }   
                 // Returning false lets the WebView load http and https links itself.
                 return false;   
             }   
         });
     }

     /**
      * 方法描述：根据 网页地址访问网页
      * @param webView 设置的webView
      * @param weburl 访问网址
      * @param postdata 访问网页时 传递的参数
      * @methodName: setWebView
      * @return: void
      */
     @Override
     public void setWebView(WebView webView, String weburl,String postdata, Activity activity) {
         // A URL outside the travel site is fetched with a plain GET and no user data.
         if(!weburl.contains("https://wap.travel.example")){
             webView.loadUrl(weburl);
         }else{
             User user = UserService.get(activity);
             // Without a logged-in user, postdata is posted unchanged.
             if (Utils.isNull(user)) {
                 webView.postUrl(weburl,EncodingUtils.getBytes(postdata, "base64"));
             }else{//已登录

                 if (!Utils.isNull(user.getTelNum())) {  //判断是否有绑定手机号码

                     // Credentials are appended: a null or empty postdata becomes
                     // "userId=7&token=abc", while "a=1" becomes "a=1&userId=7&token=abc".
                     if(postdata != null){
                         if("".equals(postdata)){
                             postdata = "userId=" + user.getUserId() + "&token=" + user.getToken();
                         }else{
                             postdata = postdata + "&userId=" + user.getUserId() + "&token=" + user.getToken();
                         }
                     }else{
                         postdata = "userId=" + user.getUserId() + "&token=" + user.getToken();
                     }
                     webView.postUrl(weburl, EncodingUtils.getBytes(postdata, "base64"));
                 } else{//未绑定手机号码
                     // A user without a bound phone number gets the page posted without an id or
                     // token.
                     webView.postUrl(weburl, EncodingUtils.getBytes(postdata, "base64"));
                 }
             }
         }
     }
     
     /**
     * 方法描述：判断Fragment是否显示
     * @methodName: onHiddenChanged
     * @param hidden
     * @return: void
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment becomes visible again, such as on a tab switch back to it.
        if(!hidden){    //显示状态
            User user = UserService.get(getActivity());
            // Any page other than a login page is simply reloaded.
            if (!webView.getUrl().contains("login.htm")) {
                webView.reload();
            }else{
                //由登录界面变成当前页面
                if(!Utils.isNull(user) && !Utils.isNull(user.getTelNum())){
                    // Coming back from a login page with a logged-in, phone-bound user posts the
                    // start page again so the id and token reach the site. Otherwise the login
                    // page is reloaded.
                    setWebView(webView, "https://wap.travel.example/holiday/index.htm", "", getActivity());
                    
                }else{
                    webView.reload();
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
