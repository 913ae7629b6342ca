/*
 * Lets the signed-in user edit the email on their profile. The field is prefilled from the stored
 * user. Saving requires non-empty text that passes FormValidation.isEmail, then posts userId,
 * email and token to the profile update endpoint. A 200 code writes the new email into the cached
 * User and saves it through UserService, after which the handler shows a confirmation. Other codes
 * show the server message, and code 1017 also starts the application's login flow. A vertical
 * swipe of more than 150 pixels on the screen hides the keyboard.
 */
package com.peldevo.ui.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ChangeEmailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private RelativeLayout rltSave;
    private ImageView ivBack;
    /**
     * Handler message code sent after the new email has been saved locally.
     */
    private static final int MSG_WHAT_CHANGE_SUCCESS = 1;
    private ClearEditText etEmail;
    /**
     * Shared by initData, updateEmail and its callback; the callback mutates and saves this same
     * instance.
     */
    private User user;
    // Y position where the current touch started
    private int startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_emial);
        // Read once. initData and updateEmail dereference it, so a stored user is required
        // before this screen opens.
        user = UserService.get(this);
        initView();
        initData();
    }

    /**
     * Leaves the field empty when the stored email is null or is the literal 点击填写; any other value
     * is shown for editing.
     */
    private void initData() {

        if (user.getEmail() != null && !user.getEmail().equals("点击填写")) {
            etEmail.setText(user.getEmail());
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("邮箱");
        rltSave = (RelativeLayout) findViewById(R.id.rltSave);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        etEmail = (ClearEditText) findViewById(R.id.etEmail);
        rltSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (FormValidation.count(s.toString()) > 12) ;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Back closes the screen without saving, and the save row starts the update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Go back to the Previous Activity
                finish();
                break;
            case R.id.rltSave:
                updateEmail();
                break;
        }
    }

    /**
     * Checks run in order: empty text first, then email format, and only a passing value reaches
     * the network. The text is not trimmed, so leading or trailing spaces reach
     * FormValidation.isEmail as typed.
     */
    private void updateEmail() {

            String token = user.getToken();
            String userId = "" + user.getUserId();
            // Final because the success callback writes it into the cached user.
            final String email = etEmail.getText().toString();

            if (email != null && !email.equals("")) {
                if (!FormValidation.isEmail(email)) {
                    showToast("邮箱输入格式有误");
                } else {

                    Map<String, String> params = new HashMap<>();
                    params.put("userId",userId);
                    params.put("email",email);
                    params.put("token",token);

                    HttpUtils http = new HttpUtils();
                    http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/user/updateUserInfo.htm",
                            Utils.generateRequestParams(params),
                            new RequestCallBack<String>(){
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFailure(HttpException exception, String message) {
                                    // UIHelper.closeLoadingDialog is called on both the failure
                                    // and success paths, so the outcome of the request does not
                                    // decide whether it runs.
                                    if (HttpUtil.detect(ChangeEmailActivity.this))
                                        Toaster.showLong(ChangeEmailActivity.this, "连接中，请稍后！");
                                    else
                                        Toaster.showLong(ChangeEmailActivity.this, "请检查你的网络");
                                    UIHelper.closeLoadingDialog();
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    UIHelper.closeLoadingDialog();

                                    try {
                                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                                        // getString throws JSONException when code or message is
                                        // absent, and the catch then shows the wait message.
                                        String code = jsonObject.getString("code");
                                        if (null == code || !code.equals("200")) {
                                            LogUtils.e("登陆失败" + code);
                                            String message = jsonObject.getString("message");
                                            Toaster.showLong(ChangeEmailActivity.this, message);
                                            // 1017 is the only code handled specially: after its
                                            // message is shown, ConfigApplication's login flow is
                                            // started.
                                            if (code.equals("1017")) {
                                                ConfigApplication.getInstanse().login(ChangeEmailActivity.this);
                                            }
                                        } else {
                                            // The cached user changes only after a 200, so a
                                            // rejected email never reaches local storage.
                                            user.setEmail(email);
                                            UserService.save(ChangeEmailActivity.this, user);
                                            LogUtils.e("修改成功" + code);
                                            Message msg = new Message();
                                            msg.what = MSG_WHAT_CHANGE_SUCCESS;
                                            handler.sendMessage(msg);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toaster.showLong(ChangeEmailActivity.this, "连接中，请稍后！");
                                    }
                                }



                            });
                }
            } else {
                showToast("输入不能为空");
            }

    }

    /**
     * On success it shows the confirmation and sets the slide-in/slide-out animation pair; it does
     * not call finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CHANGE_SUCCESS:
                    Toaster.showLong(ChangeEmailActivity.this, "修改成功!");
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Example: a touch that goes down at y=400 and up at y=220 moves 180 pixels and hides the
     * keyboard, while one released at y=300 moves 100 pixels and does nothing. endY is local, but
     * startY persists between events. Returning false leaves every event unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int endY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 触屏开始
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE: // 触屏拖动
            {
                break;
            }
            case MotionEvent.ACTION_UP:// 触屏结束
                endY = (int) event.getY();
                if ((Math.abs(endY - startY)) > 150) {// 避免误操作，用户手指移动距离大于150像素才执行
                    hideKeyboard();
                }

                break;
        }
        return false;
    }

    /**
     * Delegates unchanged to BaseActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MobclickAgent.onResume here and onPause below are paired, so Umeng analytics records the
     * time spent on this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



}
