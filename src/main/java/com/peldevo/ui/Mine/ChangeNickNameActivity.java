/*
 * Lets the signed-in user edit their nickname and send it to the server. onCreate loads the stored
 * User through UserService, binds the views and prefills the field. The save button runs
 * updateNickName, which checks the text, posts userId, nickname and token, and handles the reply
 * in an async callback: a "200" code updates and saves the local User, and any other code shows
 * the server's message. Success is passed as a message to the main-thread handler, which shows the
 * confirmation toast. A long vertical swipe hides the keyboard, and onResume and onPause report
 * the page to the analytics agent.
 */
package com.peldevo.ui.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * func:更改用户昵称
 */
public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message id that the success callback posts to handler; it must match the case checked in
     * handleMessage.
     */
    private static final int MSG_WHAT_CHANGE_SUCCESS = 1;
    private RelativeLayout rltSave;
    private ImageView ivBack;
    private ClearEditText etNickName;
    /**
     * Loaded once in onCreate; the prefill, the request and the saved update all use this same
     * instance.
     */
    private User user;
    private TextView tvTitle;
    /**
     * Y position of the last ACTION_DOWN, kept between touch events so ACTION_UP can measure how
     * far the finger moved.
     */
    private int startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_nickname);
        // user must be loaded before initData and updateNickName read it.
        user = UserService.get(this);
        initView();
        // initView runs first because initData writes into etNickName.
        initData();
    }

    private void initData() {
        // A null nickname or the placeholder value "点击填写" leaves the field empty, so the
        // placeholder is never shown or submitted as a real nickname.
        if (user.getNickname() != null && !user.getNickname().equals("点击填写")) {
            etNickName.setText(user.getNickname());

        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("昵称");
        rltSave = (RelativeLayout) findViewById(R.id.rltSave);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        etNickName = (ClearEditText) findViewById(R.id.etNickName);
        rltSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rltSave:
                updateNickName();

                break;
        }
    }

    private void updateNickName() {
        // Concatenation turns the id into a string for the parameter map.
        final String userId = user.getUserId() + "";
        final String token = user.getToken();
        final String nickname = etNickName.getText().toString();
        // Empty input is rejected before the format check, so only non-empty text reaches
        // FormValidation.isName.
        if (nickname == null || nickname.equals("")) {
            showToast("输入不能为空");
        } else {
            // Text rejected by FormValidation.isName returns here, and no request is sent.
            if (!FormValidation.isName(nickname)) {
                showToast("输入不能含有特殊字符");
                return;

            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("nickname", nickname);
            params.put("token", token);
            HttpUtils http = new HttpUtils();
            // The request is asynchronous: updateNickName returns right away, and the callbacks
            // below run when the response arrives.
            http.send(HttpRequest.HttpMethod.POST,
                    "https://api.app.example/user/updateUserInfo.htm", Utils.generateRequestParams(params),
                    new RequestCallBack<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(HttpException exception, String message) {
                            // HttpUtil.detect picks the toast: a please-wait message when it
                            // returns true, a check-your-network message otherwise.
                            if (HttpUtil.detect(ChangeNickNameActivity.this)) {

                                Toaster.showLong(ChangeNickNameActivity.this, "连接中，请稍后！");
                            } else {
                                Toaster.showLong(ChangeNickNameActivity.this, "请检查你的网络");
                            }
                            UIHelper.closeLoadingDialog();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            UIHelper.closeLoadingDialog();
                            try {
                                // A body that is not valid JSON, or that has no "code", throws
                                // JSONException into the catch below, so nothing is saved and no
                                // toast appears.
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                String code = jsonObject.getString("code");
                                // 参数正确
                                if (code != null && code.equals("200")) {
                                    // The local nickname changes only after the server answers
                                    // "200", so a rejected update leaves the stored User as it
                                    // was.
                                    user.setNickname(nickname);
                                    UserService.save(ChangeNickNameActivity.this,user);
                                    LogUtils.e("修改成功" + code);
                                    Message message = new Message();
                                    message.what = MSG_WHAT_CHANGE_SUCCESS;
                                    // Success feedback goes through handler instead of being shown
                                    // directly in the callback.
                                    handler.sendMessage(message);

                                } else {
                                    LogUtils.e("登陆失败" + code);
                                    // For any code other than "200" the server's own "message"
                                    // text is shown; a missing "message" throws into the catch.
                                    String msg = jsonObject.getString("message");
                                    Toaster.showLong(ChangeNickNameActivity.this, msg);
                                    if (code.equals("1017")) {
                                        // 需要重新登陆

                                        ConfigApplication.getInstanse().login(ChangeNickNameActivity.this);

                                    }

                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CHANGE_SUCCESS:
                    Toaster.showLong(ChangeNickNameActivity.this, "修改成功!");
                    overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: ACTION_DOWN at y=400 and ACTION_UP at y=200 give a distance of 200, which is
        // above 150, so the keyboard is hidden; ending at y=350 gives 50, and nothing happens.
        int upY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) event.getY();
                int as = Math.abs(upY - startY);
                if (as > 150) {
                    // 关闭软键盘
                    hideKeyboard();
                }
                break;
            default:
                break;


        }
        // Returning false reports the touch as not consumed.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below so the analytics agent can track time
        // spent on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
