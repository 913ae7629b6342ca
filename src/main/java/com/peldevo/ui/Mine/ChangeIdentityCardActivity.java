/*
 * Lets the signed-in user edit the identity card number on their profile. The field is prefilled
 * from the stored user's certificate number. Saving requires non-empty text accepted by
 * FormValidation.isShenfenzheng, then posts userId, certificateNo and token to the profile update
 * endpoint. A 200 code stores the number in the cached User through UserService and triggers a
 * confirmation via the handler. Other codes show the server message, and code 1017 also starts the
 * login flow. A vertical swipe longer than 150 pixels hides the keyboard.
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

public class ChangeIdentityCardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private RelativeLayout rltSave;
    private ImageView ivBack;
    /**
     * Message code the network callback sends to the handler once the number is saved locally.
     */
    private static final int MSG_WHAT_CHANGE_SUCCESS = 1;
    private ClearEditText etIdentityCard;
    /**
     * The same instance is read by initData and updateIdentityCard and then modified and saved by
     * the success callback.
     */
    private User user;
    // Y position where the current touch started
    private int startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_identitycard);
        // Read once. initData and updateIdentityCard dereference it, so a stored user is required
        // before this screen opens.
        user = UserService.get(this);
        initView();
        initData();
    }

    /**
     * A null certificate number or the literal 点击填写 leaves the field blank; any other stored value
     * is shown for editing.
     */
    private void initData() {

        if (user.getCertificateNo() != null && !user.getCertificateNo().equals("点击填写")) {
            etIdentityCard.setText(user.getCertificateNo());
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("身份证");
        rltSave = (RelativeLayout) findViewById(R.id.rltSave);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        etIdentityCard = (ClearEditText) findViewById(R.id.etIdentityCard);
        rltSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etIdentityCard.addTextChangedListener(new TextWatcher() {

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
     * Back closes the screen with nothing saved, and the save row sends the update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Go back to the Previous Activity
                finish();
                break;
            case R.id.rltSave:
                updateIdentityCard();
                break;
        }
    }

    /**
     * The empty check comes before the format check, and the network is reached only when both
     * pass. The text is not trimmed, so surrounding spaces are passed to
     * FormValidation.isShenfenzheng as typed.
     */
    private void updateIdentityCard() {

            String userId = "" + user.getUserId();
            String token = user.getToken();
            // Final so the success callback can copy it into the cached user.
            final String certificateNo = etIdentityCard.getText().toString();

            if (certificateNo != null && !certificateNo.equals("")) {
                if (!FormValidation.isShenfenzheng(certificateNo)) {
                    showToast("身份证输入格式有误");
                } else {

                    Map<String, String> params = new HashMap<>();
                    params.put("userId",userId);
                    params.put("certificateNo",certificateNo);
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
                                    // HttpUtil.detect picks the message: a detected connection
                                    // gets the wait message, otherwise the user is told to check
                                    // the network. UIHelper.closeLoadingDialog is called on this
                                    // failure path and on the success path alike.
                                    if (HttpUtil.detect(ChangeIdentityCardActivity.this))
                                        Toaster.showLong(ChangeIdentityCardActivity.this, "连接中，请稍后！");
                                    else
                                        Toaster.showLong(ChangeIdentityCardActivity.this, "请检查你的网络");
                                    UIHelper.closeLoadingDialog();
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    UIHelper.closeLoadingDialog();

                                    try {
                                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                                        // getString throws JSONException if code or message is
                                        // missing.
                                        String code = jsonObject.getString("code");
                                        if (null == code || !code.equals("200")) {
                                            LogUtils.e("登陆失败" + code);
                                            String message = jsonObject.getString("message");
                                            Toaster.showLong(ChangeIdentityCardActivity.this, message);
                                            // Code 1017 is the one case given extra handling:
                                            // ConfigApplication's login flow starts after the
                                            // message is shown.
                                            if (code.equals("1017")) {
                                                ConfigApplication.getInstanse().login(ChangeIdentityCardActivity.this);
                                            }
                                        } else {
                                            // The cached user is changed only on a 200, so a
                                            // number the server rejects is never stored locally.
                                            user.setCertificateNo(certificateNo);
                                            UserService.save(ChangeIdentityCardActivity.this, user);
                                            LogUtils.e("修改成功" + code);
                                            Message msg = new Message();
                                            msg.what = MSG_WHAT_CHANGE_SUCCESS;
                                            handler.sendMessage(msg);
                                        }

                                    } catch (JSONException e) {
                                        // A malformed reply only prints the stack trace and shows
                                        // no message to the user.
                                        e.printStackTrace();
                                    }
                                }



                            });
                }
            } else {
                showToast("输入不能为空");
            }

    }

    /**
     * Shows the confirmation and sets the slide animation pair; finish is not called here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CHANGE_SUCCESS:
                    Toaster.showLong(ChangeIdentityCardActivity.this, "修改成功!");
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Example: pressing at y=100 and lifting at y=300 moves 200 pixels and hides the keyboard,
     * while lifting at y=200 moves 100 pixels and does nothing. startY survives between events,
     * and endY is recomputed on each release. Returning false consumes nothing.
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
     * Passes the key straight to BaseActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MobclickAgent.onResume here and onPause below bracket the visible period, so Umeng analytics
     * can record this screen's session.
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
