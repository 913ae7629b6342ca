/*
 * Shows the current user's stored identity-verification status. When that status is successful, it
 * fetches a masked name and ID number and shows them. showAuthenticationStatus reads the status
 * string through UserService and switches the status colour, the icon and three view groups
 * (feedback text, reload button, detail block) to one of three looks. A non-null status that
 * matches none of them changes nothing. A successful status also starts getAuthenticationDetail,
 * whose reply Gson parses into resultAuthenticationSucceed and hands to myHandler as message 300
 * to fill the name and ID views. The reload button marks the status as in progress and opens
 * IdAuthenticationCommitActivity.
 */
package com.peldevo.ui.Mine.authentication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.authentication.ResultAuthenticationSucceed;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdAuthenticationVerifyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private RelativeLayout rytStateColor;
    private ImageView ivstate;
    private LinearLayout lytMessage;
    private LinearLayout lytFeedBackMessage;
    private TextView tvState;
    private RelativeLayout rytReload;
    private TextView tvFeedBack1;
    private TextView tvFeedBack2;
    private TextView tvName;
    private TextView tvIdNumber;
    private ImageView ivIdFront;
    private ImageView ivIdBack;
    private User user;
    private String token;
    /**
     * Replaced by the Gson result on each successful detail request; the handler also checks
     * getData, so the initial empty object fills no views.
     */
    private ResultAuthenticationSucceed resultAuthenticationSucceed = new ResultAuthenticationSucceed();

    /**
     * Runs on the main looper, so the name and ID views are updated on the UI thread after the
     * network callback posts message 300.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:
                    if (!Utils.isNull(resultAuthenticationSucceed) && !Utils.isNull(resultAuthenticationSucceed.getData())) {
                        String name = resultAuthenticationSucceed.getData().getName();
                        // substring(0, 0) is empty, so the first character is replaced by "*":
                        // "ABC" becomes "*BC". An empty name throws
                        // StringIndexOutOfBoundsException.
                        String result = name.substring(0, 0) + "*" + name.substring(1,name.length());

                        Utils.setTextView(tvName, result, null, null);
                        String idNumber = resultAuthenticationSucceed.getData().getIdCard();
                        // Keeps the first 3 characters and everything from index 14, with 11 stars
                        // between them. An 18-character number shows its first 3 characters, the
                        // stars and its last 4. A number shorter than 14 characters throws.
                        String resultId = idNumber.substring(0, 3) + "***********" + idNumber.substring(14, idNumber.length());

                        tvIdNumber.setText(resultId);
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
        // The translucent status bar is requested only on API 19 and above, where that window flag
        // exists.
        if (Build.VERSION.SDK_INT >= 19) {// 实现沉浸式状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_id_authentication_verify_commit);
        // getAuthenticationDetail and showAuthenticationStatus each load the user again, so each
        // reads the latest stored record.
        user = UserService.get(this);
        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaa");
        initView();
        initData();
    }

    /**
     * 初始化空件
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        rytStateColor = (RelativeLayout) findViewById(R.id.rytStateColor);
        ivstate = (ImageView) findViewById(R.id.ivstate);

        lytMessage = (LinearLayout) findViewById(R.id.lytMessage);
        lytFeedBackMessage = (LinearLayout) findViewById(R.id.lytFeedBackMessage);

        tvState = (TextView) findViewById(R.id.tvState);
        rytReload = (RelativeLayout) findViewById(R.id.rytReload);
        tvFeedBack1 = (TextView) findViewById(R.id.tvFeedBack1);
        tvFeedBack2 = (TextView) findViewById(R.id.tvFeedBack2);
        tvName = (TextView) findViewById(R.id.tvName);
        tvIdNumber = (TextView) findViewById(R.id.tvIdNumber);
        ivIdFront = (ImageView) findViewById(R.id.ivIdFront);
        ivIdBack = (ImageView) findViewById(R.id.ivIdBack);

        ivBack.setOnClickListener(this);
        rytReload.setOnClickListener(this);
    }

    private void showAuthenticationStatus() {
        // Read again on each call, so a status set by the reload button is seen when this screen
        // resumes.
        user = UserService.get(this);
        // The three checks are separate ifs, but their values differ, so at most one look is
        // applied; a null status falls to the in-review look in the else branch.
        if (!Utils.isNull(user.getAuthenticationStatus())) {
            System.out.println("认证状态="+user.getAuthenticationStatus());
            // Both "authentication" and "no_authentication" get the in-review look, the same look
            // as the null-status branch.
            if (user.getAuthenticationStatus().equals("authentication")
                    || user.getAuthenticationStatus().equals("no_authentication")) {// 正在审核(右审核)
                rytStateColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_bg_right));
                ivstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_processing));
                tvState.setText("正在审核中");
                tvFeedBack1.setText("您已成功提交认证申请");
                tvFeedBack2.setText("请耐心等待1个工作日关注 ");
                lytFeedBackMessage.setVisibility(View.VISIBLE);
                rytReload.setVisibility(View.GONE);
                lytMessage.setVisibility(View.GONE);
            }
            if (user.getAuthenticationStatus().equals("failed_authentication")) {// 失败(错误审核)
                rytStateColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_bg_wrong));
                ivstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_wrong));
                tvState.setText("认证失败");
                tvFeedBack1.setText("您的身份认证不通过");
                tvFeedBack2.setText("可重新上传身份证件照再次核实");
                lytFeedBackMessage.setVisibility(View.VISIBLE);
                rytReload.setVisibility(View.VISIBLE);
                lytMessage.setVisibility(View.GONE);
            }
            if (user.getAuthenticationStatus().equals("successful_authentication")) {// 成功(正确审核)
                // Only this branch requests the detail and shows the detail block. The reply
                // reaches the views through the handler on the main thread, after this method has
                // finished setting them.
                getAuthenticationDetail();
                rytStateColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_bg_right));
                ivstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_right));
                tvState.setText("认证成功");
                lytFeedBackMessage.setVisibility(View.GONE);
                rytReload.setVisibility(View.GONE);
                lytMessage.setVisibility(View.VISIBLE);
            }
        } else {
            rytStateColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_bg_right));
            ivstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_processing));
            tvState.setText("正在审核中");
            tvFeedBack1.setText("您已成功提交认证申请");
            tvFeedBack2.setText("请耐心等待1个工作日关注 ");
            lytFeedBackMessage.setVisibility(View.VISIBLE);
            rytReload.setVisibility(View.GONE);
            lytMessage.setVisibility(View.GONE);
        }

    }

    private void initData() {
        showAuthenticationStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rytReload:
                // Sets "authentication" on the user returned by UserService.get, then opens the
                // commit screen with the extra from="1".
                UserService.get(this).setAuthenticationStatus("authentication");
                Intent mIntent = new Intent(this,IdAuthenticationCommitActivity.class);
                mIntent.putExtra("from", "1");
                startActivity(mIntent);
                break;
        }
    }

    private void getAuthenticationDetail() {
        user = UserService.get(this);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId() + "");
        params.put("token", user.getToken());
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://api.lending-app.example/user/usrAuthenticationDetail.htm",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // A failed detail request only shows a toast and closes the loading
                        // dialog; the success look stays with the name and ID left unfilled.
                        if (HttpUtil.detect(IdAuthenticationVerifyActivity.this)) {
                            UIHelper.show(IdAuthenticationVerifyActivity.this, "连接中，请稍后！");
                        } else {
                            UIHelper.show(IdAuthenticationVerifyActivity.this, "请检查你的网络");
                        }
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        UIHelper.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            // getString throws JSONException if "code" is absent, and the catch
                            // only prints it. The code is compared as the string "200".
                            String code = jsonObject.getString("code");
                            System.out.println("实名认证详情：" + responseInfo.result);
                            if (code != null && code.equals("200")) {
                                Gson gson = new Gson();
                                resultAuthenticationSucceed = gson.fromJson(responseInfo.result, ResultAuthenticationSucceed.class);
                                Message message = new Message();
                                message.what = 300;
                                myHandler.sendMessage(message);
                            } else {
                                // On any other code, the server's "message" is shown as a long
                                // toast; a missing key throws and is caught below.
                                String msg = jsonObject.getString("message");
                                Toaster.showLong(IdAuthenticationVerifyActivity.this, msg);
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
        // The status is read again on every resume so the screen follows changes made elsewhere.
        // On first start this runs after onCreate's call, so showAuthenticationStatus runs twice,
        // and a successful status requests the detail twice.
        initData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent.onPause is paired with the onResume call above, so each visible period of
        // this screen is reported as one session.
        MobclickAgent.onPause(this);
    }
}
