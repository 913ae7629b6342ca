/*
 * Runs the launch splash: it fetches an optional promotional image, refreshes the stored user's
 * details, and once storage permission is settled, routes to the welcome guide or the home screen.
 * initData starts both network requests alongside the permission check, and neither request holds
 * up navigation. goOn posts GO_HOME or GO_GUIDE to mHandler after SPLASH_DELAY_MILLIS, chosen by
 * the isFirstIn preference; mHandler also receives GO_IMAGE from the image request and draws the
 * picture into logo. When storage permission is refused for good, a popup offers the system
 * settings page, and isGoSet makes onResume rerun initData when the user comes back.
 */
package com.peldevo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.home.ResultIndexBannerAd;
import com.peldevo.entity.home.ResultIndexBannerAd1;
import com.peldevo.entity.my.ResultUserDetail;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.peldevo.widget.popupwindow.PopupWindowCenterPermission;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class StartupActivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks {
    private ImageView splashImage, logo;
    /**
     * Preferences file holding the isFirstIn flag; it is read with a default of true, so a missing
     * entry counts as a first launch.
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * Used twice on the way home, once before GO_HOME is handled and again before HomeActivity
     * starts, so home opens about 1000 ms after goOn while the guide opens after about 500 ms.
     */
    private static final long SPLASH_DELAY_MILLIS = 500;
    /**
     * Message codes for mHandler; only GO_IMAGE carries data, the parsed ad result in msg.obj.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_IMAGE = 1002;
    private ResultUserDetail resultUserdetail;
    boolean isFirstIn = false;
    private User user;
    private Animation alphaAnimation = null;
    private PopupWindowCenterPermission popupWindowCenterPermission;
    /**
     * Set when the user is sent to app settings, so onResume re-runs initData once on return. It is
     * false during the first onResume, so initData does not run twice at launch.
     */
    private boolean isGoSet = false;
    /**
     * Request code that ties the storage permission request to its result in
     * onRequestPermissionsResult.
     */
    private static final int RC_SDCARD_PERM = 12;
    //图片缓存框架的使用
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.loading) //设置图片在下载期间显示的图片
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageForEmptyUri(R.drawable.loading)// 设置图片Uri为空或是错误的时候显示的图片
            .build();
    /**
     * Marked for API 23 because initData calls the platform's shouldShowRequestPermissionRationale
     * and requestPermissions, which exist only from that level.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startup);
        initView();
        initData();
    }

    /**
     * splashImage is forced visible here; logo is the view the ad image is later drawn into.
     */
    private void initView() {
        logo = (ImageView) findViewById(R.id.logo);
        splashImage = (ImageView) findViewById(R.id.splashImage);
        splashImage.setVisibility(View.VISIBLE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onResume() {
        super.onResume();
        if (isGoSet) {
            // Cleared before calling initData, so later resumes, such as after a permission dialog
            // closes, do not restart the flow again.
            isGoSet = false;
            initData();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initData() {
        // Runs whatever the permission state, so the ad image can load while the permission dialog
        // is still open.
        getIndexNotice();
        User user = UserService.get(this);
        // Details are refreshed only when a phone number is stored; getUserDetail also needs a
        // token before it sends anything.
        if (!Utils.isNull(user.getTelNum())) {
            getUserDetail();
        }
        // Read on every initData call, so a return from the settings page sees the current value.
        isFirstIn = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getBoolean("isFirstIn", true);
        // With the permission already granted, navigation starts at once; otherwise goOn waits for
        // the permission result.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            goOn();
        } else {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Uses the platform request when the system says a rationale should be shown, and
            // EasyPermissions with its rationale string otherwise; both results arrive in
            // onRequestPermissionsResult under RC_SDCARD_PERM.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(perms, RC_SDCARD_PERM);

            } else {
                EasyPermissions.requestPermissions(this, "请求sdCard权限", RC_SDCARD_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserDetail() {
        // The user is reloaded into the field because the response handler writes it back to
        // storage; with no token, no request is sent.
        user = UserService.get(this);
        Map<String, String> params = new HashMap<String, String>();
        if (!Utils.isNull(user.getToken())) {
            params.put("token", user.getToken());
            // The device parameter is always the fixed value "1", sent with the token.
            params.put("device", "1");
            final HttpUtils http = new HttpUtils();
            // 设置请求参数
            http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/joy/user/index.json", Utils.generateRequestParams(params), new RequestCallBack<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(HttpException exception, String s) {
                    UIHelper.closeLoadingDialog();
                }

                @Override
                public void onSuccess(ResponseInfo<String> userInfo) {
                    Utils.setSeesionId(http);
                    // 关闭进度条
                    UIHelper.closeLoadingDialog();
                    System.out.println("个人中心数据=" + userInfo.result);
                    try {
                        JSONObject jsonObject = new JSONObject(userInfo.result);
                        boolean success = jsonObject.getBoolean("success");
                        // getString throws JSONException when "code" is absent, which jumps to the
                        // catch below and skips the rest of this handler, even for a successful
                        // response.
                        String resultCode = jsonObject.getString("code");
                        if (!success) {
                            LogUtils.e("获取个人中心数据失败");
                            String resultMsg = jsonObject.getString("resultMsg");
                            if (!Utils.isNull(resultMsg)) {
                                Toast.makeText(StartupActivity.this, resultMsg, Toast.LENGTH_LONG).show();
                            }
                            // Only code "9900" deletes the stored user; any other failure just
                            // shows the message.
                            if (resultCode.equals("9900")) {
                                UserService.delete(StartupActivity.this);
                            }
                        } else {
                            Gson gson = new Gson();
                            // Only isBuyNew is copied from the response onto the stored user, and
                            // the user is saved even when the data check fails, leaving its other
                            // fields as they were.
                            resultUserdetail = gson.fromJson(userInfo.result, ResultUserDetail.class);
                            //用户信息
                            if (!Utils.isNull(resultUserdetail.getData())) {
                                user.setHasBuyNew(resultUserdetail.getData().isBuyNew);
                            }
                            UserService.save(StartupActivity.this, user);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 获取启动页广告图
     */
    private void getIndexNotice() {
        // Sends an empty parameter map; only a response whose success is true reaches the UI,
        // passed to mHandler as GO_IMAGE.
        Map<String, String> params = new HashMap<String, String>();
        final HttpUtils http = new HttpUtils();
        // 设置请求参数
        http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/joy/sourceLink/start.json", Utils.generateRequestParams(params), new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException exception, String s) {
                UIHelper.closeLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Utils.setSeesionId(http);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    System.out.println("消息获取resultstart=" + responseInfo.result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        ResultIndexBannerAd resultNotice = gson.fromJson(responseInfo.result, ResultIndexBannerAd.class);
                        Message message = new Message();
                        message.what = GO_IMAGE;
                        message.obj = resultNotice;
                        mHandler.sendMessage(message);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks the destination from isFirstIn: true, the default, goes to the guide, and false goes
     * home. It is called from initData, the permission result and onPermissionsDenied, and each
     * call posts one more delayed message.
     */
    private void goOn() {
        if (!isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created with the activity, so it runs on the UI thread's looper; it handles the ad image and
     * both navigation messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_IMAGE:
                    ResultIndexBannerAd resultIndexBannerAd = (ResultIndexBannerAd) msg.obj;
                    // Only the first ad entry is used; a null or empty list leaves logo as the
                    // layout set it.
                    if (resultIndexBannerAd.getData() != null&&resultIndexBannerAd.getData().size()>0) {
                        ResultIndexBannerAd1 restulAdBean = resultIndexBannerAd.getData().get(0);
                        if (restulAdBean != null) {
                            // Appending "" turns a null path into the text "null" rather than
                            // passing null to the loader; mOptions supplies the loading
                            // placeholder and the caching.
                            ImageLoader.getInstance().displayImage(restulAdBean.getImagePath() + "", logo, mOptions);
                        }
                    }
                    break;
                case GO_GUIDE:
                    goGuide();
                    finish();
                    break;
                case GO_HOME:
                    // Waits a second SPLASH_DELAY_MILLIS before opening HomeActivity; finish
                    // removes the splash so back from home cannot return to it.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(new Intent(StartupActivity.this, HomeActivity.class));
                            overridePendingTransition(R.anim.slide_right_in,
                                    R.anim.slide_left_out);
                            finish();
                        }
                    }, SPLASH_DELAY_MILLIS);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Opens the welcome guide and ends the splash; the slide animation is set right after
     * startActivity and finish, which is when overridePendingTransition takes effect.
     */
    private void goGuide() {
        Intent intent = new Intent(this, WelComeGuideActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted leads to goOn. A denial where a rationale can still be shown only logs and
        // starts nothing. A denial with no rationale left, which is how the system reports a
        // permanent refusal, opens the settings popup.
        if (requestCode == RC_SDCARD_PERM) {
            // Only the first result is checked, since one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goOn();

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                System.out.println("===不再询问00000000000000====");
            } else {
                System.out.println("===不再询问11111111111111====");
                AskForPermission();
            }


        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial reported through EasyPermissions still moves on to goOn, so navigation goes
        // ahead without storage access.
        goOn();
    }

    /**
     * Shows the popup centred over the view R.id.showPop, with the storage string as its text and
     * itemClick handling its buttons.
     */
    private void AskForPermission() {
        popupWindowCenterPermission = new PopupWindowCenterPermission(StartupActivity.this, itemClick,
                getResources().getString(R.string.storage));
        // 设置layout在PopupWindow中显示的位置
        popupWindowCenterPermission.showAtLocation((View) this.findViewById(R.id.showPop), Gravity.CENTER, 0, 0);
    }

    /**
     * 权限弹出层按钮监听事件
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        // rltGo sets isGoSet before opening the app's system settings page, so onResume reruns
        // initData on return and checks the permission again; rltCancel closes the splash and ends
        // the launch.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rltGo:
                    popupWindowCenterPermission.dismiss();
                    isGoSet = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI opens this app's own details page instead of the general
                    // settings list.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    break;
                case R.id.rltCancel:
                    popupWindowCenterPermission.dismiss();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
