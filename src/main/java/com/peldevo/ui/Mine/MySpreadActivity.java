/*
 * Runs an invite and reward screen: a WebView shows a promotion page, and the user either claims a
 * reward with a phone number or shares an invite link. onCreate reads the stored user, initView
 * binds the views to this activity as click listener, and initData picks the page and button label
 * by whether the stored user has a phone number. iSGetDjbMoney posts that number to the server; a
 * reply with code "200" replaces resultMySpread and sends message 1 to myHandler, which may show a
 * reward popup. The share, copy and QR actions all read their title, text, picture and link from
 * resultMySpread, so they stay inert until a successful reply has filled its data. isLogin ties
 * the post-share login prompt to onResume, which reruns initData once a phone number is stored.
 */
package com.peldevo.ui.Mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.AccountData;
import com.peldevo.entity.User;
import com.peldevo.entity.my.ResultMySpread;
import com.peldevo.longlonglc.R;
import com.peldevo.service.AccountService;
import com.peldevo.service.UserService;
import com.peldevo.tool.FormValidation;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.utils.QRCodeUtil;
import com.peldevo.utils.Utils;
import com.peldevo.widget.ClearEditText;
import com.peldevo.widget.popupwindow.PopupWindowCenterSpread;
import com.peldevo.widget.popupwindow.PopupWindowCenterToDjb;
import com.peldevo.widget.popupwindow.PopupWindowCenterZXing;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every bound view routes its taps to the single onClick below, which switches on the view id.
 */
public class MySpreadActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText etPhoneNum;
    private RelativeLayout rltShowEdtPhone, rltClickGet, rltGetList;
    private RelativeLayout rltGuiZe, rltHideShare, rltWeiXin, rltQQ, rltWeChatFriend, rltCopy, rltFaceToFace;
    private RelativeLayout rltShare;
    private TextView tvGet;
    private ImageView ivBack;
    /**
     * Both are filled in onCreate from the stored user; userId is the id concatenated with an
     * empty string, so a numeric id becomes its decimal text.
     */
    private String token, userId;
    private WebView webView1;

    /**
     * Starts as an empty object and is replaced by the parsed body of each successful reply; each
     * share handler checks both it and its data, so a tap before any reply does nothing.
     */
    private ResultMySpread resultMySpread = new ResultMySpread();
    private PopupWindowCenterSpread popupWindowCenterSpread;
    private PopupWindowCenterToDjb popupWindowCenterToDjb;
    private PopupWindowCenterZXing popupWindowCenterZXing;
    /**
     * Number of the last claim request: the typed or stored number, later overwritten in myHandler
     * by the number the server returns; shown in the popups.
     */
    private String phoneNum;
    private User user;
    /**
     * Set when the post-share popup sends a logged-out user to LoginActivity; onResume reads it to
     * decide whether to reload the screen.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_main);
        // Later methods call UserService.get again instead of using this field, so a login
        // finished in another screen is seen on return.
        user = UserService.get(this);
        userId = user.getUserId() + "";
        token = user.getToken();

        initView();
        initData();
    }


    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        webView1 = (WebView) findViewById(R.id.webView1);


        etPhoneNum = (ClearEditText) findViewById(R.id.etPhoneNum);
        rltShowEdtPhone = (RelativeLayout) findViewById(R.id.rltShowEdtPhone);
        rltClickGet = (RelativeLayout) findViewById(R.id.rltClickGet);
        rltGuiZe = (RelativeLayout) findViewById(R.id.rltGuiZe);
        tvGet = (TextView) findViewById(R.id.tvGet);
        rltGetList = (RelativeLayout) findViewById(R.id.rltGetList);
        rltShare = (RelativeLayout) findViewById(R.id.rltShare);

        rltHideShare = (RelativeLayout) findViewById(R.id.rltHideShare);
        rltWeiXin = (RelativeLayout) findViewById(R.id.rltWeiXin);
        rltQQ = (RelativeLayout) findViewById(R.id.rltQQ);
        rltWeChatFriend = (RelativeLayout) findViewById(R.id.rltWeChatFriend);
        rltCopy = (RelativeLayout) findViewById(R.id.rltCopy);
        // ARGB colour with alpha 0xb0, that is 176 of 255 or about 69 percent opaque black,
        // dimming the content behind the share panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明
        rltHideShare.setBackgroundDrawable(dw);

        rltFaceToFace = (RelativeLayout) findViewById(R.id.rltFaceToFace);


        rltGuiZe.setOnClickListener(this);
        rltHideShare.setOnClickListener(this);
        rltWeiXin.setOnClickListener(this);
        rltQQ.setOnClickListener(this);
        rltWeChatFriend.setOnClickListener(this);
        rltCopy.setOnClickListener(this);
        rltFaceToFace.setOnClickListener(this);

        rltClickGet.setOnClickListener(this);
        rltGetList.setOnClickListener(this);

    }

    private void initData() {
        User user = UserService.get(this);
        // A stored phone number counts as logged in; that branch hides the phone input, shows the
        // invite list entry and requests at once, so share data is ready before the user taps
        // share.
        if (!Utils.isNull(user.getTelNum())) {
            //已经登录
            String webUrl = "http://wap.spread-app.example/inviteTwo/appTuiIndex.htm";
            setWebView(webView1, webUrl, null, this);

            rltShowEdtPhone.setVisibility(View.GONE);
            rltGetList.setVisibility(View.VISIBLE);
            tvGet.setText("立即邀请");
            // Uses the stored number, so no input is needed; myHandler shows popups only for users
            // without a stored number, so this call only fills resultMySpread.
            iSGetDjbMoney();
        } else {
            //未登录
            String webUrl = "http://wap.spread-app.example/inviteTwo/appRegIndex.htm";
            setWebView(webView1, webUrl, null, this);

            rltShowEdtPhone.setVisibility(View.VISIBLE);
            rltGetList.setVisibility(View.GONE);
            // No request here; it waits until the claim button is tapped with a valid number.
            tvGet.setText("立即领取");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.rltGuiZe: {
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.rltClickGet:
                // The label set in initData doubles as the mode flag, so the texts compared here
                // must match those set there exactly.
                if (tvGet.getText().equals("立即邀请")) {
                    rltShare.setVisibility(View.VISIBLE);
                } else if (tvGet.getText().toString().equals("立即领取")) {
                    if (etPhoneNum.getText().toString().equals("") || etPhoneNum.getText() == null) {
                        showToast("请输入电话号码");
                    } else if (!FormValidation.isMobileNO(etPhoneNum.getText().toString()))
                        showToast("请输入正确电话号码");
                    else {
                        // Blocks repeat taps while the request is in flight; onFailure, onSuccess
                        // and myHandler each make it clickable again.
                        rltClickGet.setClickable(false);
                        iSGetDjbMoney();
                    }
                }
                break;
            case R.id.rltGetList:
                startActivity(new Intent(this, MySpreadListTabActivity.class));
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                break;


            case R.id.rltWeiXin:
                if (!Utils.isWeixinAvilible(this)) {
                    showToast("您手机还未曾安装微信");
                } else {
                    // The target link is the fixed host joined with the relative share path from
                    // the reply.
                    if (!Utils.isNull(resultMySpread) && !Utils.isNull(resultMySpread.getData())) {
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                .withTitle(resultMySpread.getData().getShareTitle()).withText(resultMySpread.getData().getShareDesc())
                                .withMedia(new UMImage(this, resultMySpread.getData().getSharePic()))
                                .withTargetUrl("http://wap.spread-app.example" + resultMySpread.getData().getShareUrl())
                                .setCallback(umShareListener)//回调监听器
                                .share();
                    }
                }
                break;
            // Hides the share panel and puts the full invite link on the clipboard through the old
            // text-only clipboard API.
            case R.id.rltCopy:
                if (!Utils.isNull(resultMySpread) && !Utils.isNull(resultMySpread.getData())) {
                    rltShare.setVisibility(View.GONE);
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("http://wap.spread-app.example" + resultMySpread.getData().getShareUrl());
                    Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
                }
                break;
            // Same share as the WEIXIN case, sent to the WEIXIN_CIRCLE platform.
            case R.id.rltWeChatFriend:
                if (!Utils.isWeixinAvilible(this)) {
                    showToast("您手机还未曾安装微信");
                } else {
                    if (!Utils.isNull(resultMySpread) && !Utils.isNull(resultMySpread.getData())) {
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                .withTitle(resultMySpread.getData().getShareTitle()).withText(resultMySpread.getData().getShareDesc())
                                .withMedia(new UMImage(this, resultMySpread.getData().getSharePic()))
                                .withTargetUrl("http://wap.spread-app.example" + resultMySpread.getData().getShareUrl())
                                .setCallback(umShareListener)//回调监听器
                                .share();
                    }
                }
                break;

            // Unlike the two WEIXIN cases, no install check is made before sharing to QQ.
            case R.id.rltQQ:
                if (!Utils.isNull(resultMySpread) && !Utils.isNull(resultMySpread.getData())) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                            .withTitle(resultMySpread.getData().getShareTitle()).withText(resultMySpread.getData().getShareDesc())
                            .withMedia(new UMImage(this, resultMySpread.getData().getSharePic()))
                            .withTargetUrl("http://wap.spread-app.example" + resultMySpread.getData().getShareUrl())
                            .setCallback(umShareListener)//回调监听器
                            .share();
                }
                break;

            case R.id.rltFaceToFace:
                if (!Utils.isNull(resultMySpread) && !Utils.isNull(resultMySpread.getData())) {
                    rltShare.setVisibility(View.GONE);
                    // Building and saving the QR image runs on a worker thread; the popup is a
                    // view, so it is shown back on the UI thread through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The current time in milliseconds keeps each file name new, so every
                            // tap writes a fresh file under getFileRoot.
                            final String filePath = getFileRoot(MySpreadActivity.this) + File.separator
                                    + "qr_" + System.currentTimeMillis() + ".jpg";
                            //二维码图片较大时，生成图片、保存文件的时间可能较长，因此放在新线程中
                            boolean success = QRCodeUtil.createQRImage("http://wap.spread-app.example" + resultMySpread.getData().getShareUrl(), dipToPixels(450), dipToPixels(450),
                                    BitmapFactory.decodeResource(getResources(), R.drawable.icon), filePath);
                            // When createQRImage reports failure no popup and no message appear.
                            if (success) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPopForZXing(BitmapFactory.decodeFile(filePath));
                                    }
                                });
                            }
                        }
                    }).start();
                }

                break;

            case R.id.rltHideShare:
                rltShare.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * For a logged-in user the shown name is the real name, else the nickname, else the phone
     * number, with the stored avatar; otherwise phoneNum is shown with no avatar.
     */
    private void showPopForZXing(Bitmap bitmap) {
        User user = UserService.get(this);
        if (!Utils.isNull(user.getTelNum())) {
            String name = "";
            if (!Utils.isNull(user.getRealName())) {
                name = user.getRealName();
            } else {
                if (!Utils.isNull(user.getNickname())) {
                    name = user.getNickname();
                } else {
                    name = user.getTelNum();
                }
            }
            popupWindowCenterZXing = new PopupWindowCenterZXing(this, name, user.getheadIconUrl(), bitmap);

        } else {
            popupWindowCenterZXing = new PopupWindowCenterZXing(this, phoneNum, null, bitmap);
        }
        popupWindowCenterZXing.showAtLocation((View) findViewById(R.id.showPop), Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the outcome of every share started in onClick; after success a logged-in user just
     * loses the share panel, while a logged-out one gets a popup offering to log in.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(MySpreadActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            User user = UserService.get(MySpreadActivity.this);
            if (!Utils.isNull(user.getTelNum())) {
                rltShare.setVisibility(View.GONE);
            } else {
                popupWindowCenterToDjb = new PopupWindowCenterToDjb(MySpreadActivity.this, itemClickToDjb);
                //显示窗口
                popupWindowCenterToDjb.showAtLocation((View) findViewById(R.id.showPop), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MySpreadActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                // The failure message only goes to standard output; the user sees the toast alone.
                System.out.println("=============throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MySpreadActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //定义Handler对象
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent by onSuccess right after resultMySpread has been replaced, so the
            // data read here is the newest reply.
            switch (msg.what) {
                case 1: {
                    if (!Utils.isNull(resultMySpread) && !Utils.isNull(resultMySpread.getData())) {
                        rltClickGet.setClickable(true);
                        // isNewUser "T" opens the popup with isget true and "F" with false; any
                        // other value shows nothing, and neither popup appears for a user with a
                        // stored phone number.
                        if (resultMySpread.getData().getIsNewUser().equals("T")) {
                            User user = UserService.get(MySpreadActivity.this);
                            if (Utils.isNull(user.getTelNum())) {
                                // The server's number replaces the typed one, so the popup and a
                                // later QR popup show what the server recorded.
                                phoneNum = resultMySpread.getData().getTelNum();
                                showPopSpread(true, resultMySpread.getData().getTips());
                            }

                        } else if (resultMySpread.getData().getIsNewUser().equals("F")) {
                            User user = UserService.get(MySpreadActivity.this);
                            if (Utils.isNull(user.getTelNum())) {
                                phoneNum = resultMySpread.getData().getTelNum();
                                showPopSpread(false, resultMySpread.getData().getTips());
                            }
                        }

                    }
                    break;
                }
            }
        }
    };

    /**
     * Listener for the reward popup: the close icon only dismisses it, while the spread button
     * dismisses it and opens the share panel.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ivClose:
                    popupWindowCenterSpread.dismiss();
                    break;
                case R.id.btnSpread:
                    popupWindowCenterSpread.dismiss();
                    rltShare.setVisibility(View.VISIBLE);
                    break;
            }
        }

    };

    /**
     * Listener for the post-share popup; isLogin is true only while a login started here is
     * pending.
     */
    private View.OnClickListener itemClickToDjb = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivClose: {
                    popupWindowCenterToDjb.dismiss();
                    isLogin = false;
                    break;
                }
                case R.id.btnSpread: {
                    popupWindowCenterToDjb.dismiss();
                    isLogin = true;
                    user = UserService.get(MySpreadActivity.this);
                    // Still no stored number, so the share panel is hidden and LoginActivity is
                    // opened; onResume reloads the screen once login stores a number.
                    if (Utils.isNull(user.getTelNum())) {
                        rltShare.setVisibility(View.GONE);
                        /*隐藏分享窗口*/
                        Intent mIntent = new Intent(MySpreadActivity.this, LoginActivity.class);
                        startActivity(mIntent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    } else {
                        // A number was stored meanwhile, so there is no login to wait for and the
                        // flag is cleared.
                        isLogin = false;
                    }
                    break;
                }
            }
        }
    };

    /**
     * isget selects the popup variant and tips is the server's text; the popup is centred over the
     * showPop view.
     */
    private void showPopSpread(boolean isget, String tips) {
        popupWindowCenterSpread = new PopupWindowCenterSpread(MySpreadActivity.this, itemClick, isget, phoneNum, tips);
        //显示窗口
        popupWindowCenterSpread.showAtLocation((View) findViewById(R.id.showPop), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        popupWindowCenterSpread.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Converts dp to pixels by screen density and truncates: 450 dp at density 1.5 gives 675.0, so
     * 675 px.
     */
    private int dipToPixels(int dip) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Prefers the app's own external files directory when storage is mounted and that directory
     * exists; otherwise the internal files directory is used, so a path is always returned.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Sends the claim request and leaves the result in resultMySpread for the share actions and
     * myHandler.
     */
    private void iSGetDjbMoney() {
        User user = UserService.get(this);
        // Logged-out users must supply a valid typed number; an empty or invalid one shows a toast
        // and sends nothing.
        if (Utils.isNull(user.getTelNum())) {
            if (etPhoneNum.getText().toString().equals("") || etPhoneNum.getText() == null) {
                showToast("请输入电话号码");
                return;
            } else if (!FormValidation.isMobileNO(etPhoneNum.getText().toString())) {
                showToast("请输入正确电话号码");
                return;
            }
            phoneNum = etPhoneNum.getText().toString();
        } else {
            phoneNum = user.getTelNum();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("telphone", phoneNum);
        AccountData account = AccountService.get(this);
        // The inviter code is sent only when the stored account has a non-empty one.
        if (!Utils.isNull(account.getInviterCode())) {
            params.put("inviterCode", account.getInviterCode());
        }
        HttpUtils http = new HttpUtils();
        // Async POST with form parameters built by Utils.generateRequestParams from the map above.
        http.send(HttpRequest.HttpMethod.POST,
                "https://api.spread-app.example/receivePromotion.htm",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        rltClickGet.setClickable(true);
                        // The toast differs by whether HttpUtil.detect reports a usable
                        // connection.
                        if (HttpUtil.detect(MySpreadActivity.this)) {
                            Toaster.showLong(MySpreadActivity.this, "连接中，请稍后！");

                        } else {
                            Toaster.showLong(MySpreadActivity.this, "请检查你的网络");
                        }
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        rltClickGet.setClickable(true);
                        UIHelper.closeLoadingDialog();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("是否领取=" + responseInfo.result);
                            // The code is compared as text, so a numeric 200 in the JSON also
                            // matches; a missing code field throws JSONException, which is only
                            // printed.
                            String code = jsonObject.getString("code");
                            if (code != null && code.equals("200")) {
                                Gson gson = new Gson();
                                // The body is parsed twice: JSONObject only for the code check,
                                // Gson for the full typed result.
                                resultMySpread = gson.fromJson(responseInfo.result, ResultMySpread.class);
                                Message message = new Message();
                                message.what = 1;
                                myHandler.sendMessage(message);

                            } else {
                                LogUtils.e("登陆失败" + code);
                                String msg = jsonObject.getString("message");
                                // Any non-200 code shows the server's message field to the user.
                                Toaster.showLong(MySpreadActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to finish shares started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 监听返回键事件：分享层显示时先隐藏分享层，否则关闭界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the key-down of Back is handled here; other keys and actions go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // First Back closes an open share panel and consumes the event; a second Back finishes
            // the screen.
            if (rltShare.getVisibility() == View.VISIBLE) {
                rltShare.setVisibility(View.GONE);
                flag = false;
            } else {
                finish();
                flag = true;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = UserService.get(this);
        // Reloads only after a login started from the post-share popup: if a number is now stored,
        // initData swaps to the logged-in page and requests at once; otherwise the pending flag is
        // dropped.
        if (isLogin == true) {
            if (!Utils.isNull(user.getTelNum())) {
                initData();
            } else {
                isLogin = false;
            }
        }
        // Paired with MobclickAgent.onPause below so analytics time spent on this screen.
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
