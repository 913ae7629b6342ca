/*
 * Shows an investment form for the project passed in the launching Intent, previews the interest
 * as the amount is typed, and sends a tender request. onCreate binds the views and fills in the
 * project fields, then requests the user's profile over HTTP. The parsed profile is posted to
 * myHandler, which updates the balance and coupon row. The coupon picker returns an id and a face
 * value, stored in nowCouponId and resultName, which submit reads to adjust the amount it sends. A
 * successful tender posts the returned id to myHandler, which opens the success screen.
 */
package com.peldevo.ui.Lc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.ProjectDetailBean;
import com.peldevo.entity.my.ResultUserDetail;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.ui.Account.GetPayPwdActivity;
import com.peldevo.utils.DateUtils;
import com.peldevo.utils.Utils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestActivity extends BaseActivity implements View.OnClickListener {
    /*
     * 获取基本信息成功
     */
    private static final int GET_BASE_INFO_SUCCESS = 1;
    /*
     * 获取用户信息成功
     */
    private static final int GET_USER_INFO_SUCCESS = 2;

    private Button btn_submit;

    // 当前选用的红包ID
    private String nowCouponId = "";
    // 用户选择红包金额
    private String resultName = "0";
    private TextView buy_project_name, tv_interest_pre, tv_project_durtion, tv_money,
            tv_recharge, tv_add_rate, tv_ticket, tv_forget_password;
    private EditText et_limit_money, et_password;
    private ImageView ivBack, ivRapGo;
    /**
     * Used inside the HTTP callbacks, where this would refer to the anonymous callback object.
     */
    private Activity context;
    private ProjectDetailBean mDetailBean;
    /**
     * Assigned in getUserDetail's success callback and read later by loadUserData through
     * myHandler.
     */
    private ResultUserDetail resultUserdetail;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        context = this;
        ivBack = (ImageView) findViewById(R.id.ivBack);
        mDetailBean = (ProjectDetailBean) getIntent().getSerializableExtra("ProjectDetailBean");
        // A missing extra is replaced by an empty bean, so initView and submit can read its fields
        // without null checks and see the bean's default values.
        if (mDetailBean == null) {
            mDetailBean = new ProjectDetailBean();
        }

        // initView must run before initClick and initData, because both use the views it finds,
        // and initView itself reads mDetailBean set just above.
        initView();
        initClick();
        initData();
    }

    private void initView() {
        buy_project_name = (TextView) findViewById(R.id.buy_project_name);
        tv_interest_pre = (TextView) findViewById(R.id.tv_interest_pre);
        tv_project_durtion = (TextView) findViewById(R.id.tv_project_durtion);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        et_limit_money = (EditText) findViewById(R.id.et_limit_money);
        tv_add_rate = (TextView) findViewById(R.id.tv_add_rate);
        tv_ticket = (TextView) findViewById(R.id.tv_ticket);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        ivRapGo = (ImageView) findViewById(R.id.ivRapGo);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        tv_recharge.setOnClickListener(this);
        tv_ticket.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Project name, rate as a percentage, term in days, and the minimum amount in the input
        // hint all come from the bean passed in.
        buy_project_name.setText(mDetailBean.name);
        tv_interest_pre.setText(mDetailBean.rate+"%");
        tv_project_durtion.setText(mDetailBean.cycle + "天");
        et_limit_money.setHint("请输入投资金额(" + mDetailBean.baseMoney + "元)起投");
    }

    private void initClick() {
        et_limit_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Editing s inside afterTextChanged triggers this callback again, so one zero is
            // removed per pass. For example, "007" becomes "07" and then "7", and only the final
            // pass previews the number.
            @Override
            public void afterTextChanged(Editable s) {
                // 去掉输入金额的前导零
                String text = s.toString();
                int len = s.toString().length();
                if (len == 1 && text.equals("0")) {
                    s.clear();
                } else if (len > 1 && text.startsWith("0")) {
                    s.delete(0, 1);
                }
                // Empty input is previewed as "0", which turns the interest text grey and shows
                // 0.00.
                if (TextUtils.isEmpty(s.toString())) {
                    calculateInterest("0");
                } else {
                    calculateInterest(s.toString());
                }
            }
        });
    }

    /**
     * Estimates interest as rate percent times amount divided by 365, times the term in days,
     * rounded half-up to two decimals. For rate 8, amount 10000 and cycle 30: 0.08×10000/365 =
     * 2.19178…, ×30 = 65.753…, shown as "65.75". When cycle is 0 or less nothing is updated.
     */
    private void calculateInterest(String s) {
        if (mDetailBean.cycle > 0) {
            double money = Double.parseDouble(s);
            if (money > 0) {
                tv_add_rate.setTextColor(Color.parseColor("#FF5A51"));
            } else {
                tv_add_rate.setTextColor(Color.parseColor("#999999"));
            }
            // The product is computed in double arithmetic first; BigDecimal is used here only for
            // the multiplication by cycle and the final rounding.
            BigDecimal b = new BigDecimal(mDetailBean.rate / 100.0 * money / 365.0);
            b = b.multiply(new BigDecimal(mDetailBean.cycle));
            DecimalFormat df = new DecimalFormat("#0.00");
            tv_add_rate.setText(df.format(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
    }

    private void initData() {
        // Only the profile is fetched here; the project fields were already filled from the Intent
        // in initView.
        getUserDetail();
    }

    /**
     * Sends the stored token, if not blank, with device "1". When success is false, the resultMsg
     * is toasted if present. Otherwise the whole body is parsed with Gson and handed to
     * loadUserData through myHandler. JSON errors are only printed and network failures are
     * ignored, so the balance and coupon views then keep their layout values.
     */
    private void getUserDetail() {
        user = UserService.get(this);
        Map<String, String> params = new HashMap<String, String>();
        if (!Utils.isNull(user.getToken())) {
            params.put("token", user.getToken());
        }
        params.put("device", "1");
        final HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://api.lending.example/joy/user/index.json",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Utils.setSeesionId(http);
                        System.out.println("个人中心数据=" + responseInfo.result);
                        try {
                            final JSONObject jsonObject = new JSONObject(
                                    responseInfo.result);
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                LogUtils.e("获取个人中心数据失败");
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toast.makeText(context, msg,
                                            Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Gson gson = new Gson();
                                // Gson maps the entire response, not only its data field, onto
                                // ResultUserDetail.
                                resultUserdetail = gson.fromJson(
                                        responseInfo.result,
                                        ResultUserDetail.class);
                                Message message = new Message();
                                message.what = GET_USER_INFO_SUCCESS;
                                myHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {

                    }
                });
    }

    /**
     * Each level of the parsed response is checked before use. The mobile, username, status and
     * realStatus values are copied into the User from UserService only when they are present. The
     * coupon row is updated only when the user object exists, while the balance is handled
     * separately whenever account data is present.
     */
    private void loadUserData() {
        if (!Utils.isNull(resultUserdetail)) {
            if (!Utils.isNull(resultUserdetail.getData())) {
                if (!Utils.isNull(resultUserdetail.getData().getUser())) {
                    user = UserService.get(context);
                    if (!Utils.isNull(resultUserdetail.getData().getUser()
                            .getMobile())) {
                        user.setMobile(resultUserdetail.getData().getUser()
                                .getMobile());
                    }
                    if (!Utils.isNull(resultUserdetail.getData().getUser()
                            .getUsername())) {
                        user.setUsername(resultUserdetail.getData().getUser()
                                .getUsername());
                    }
                    if (!Utils.isNull(resultUserdetail.getData().getUser()
                            .getStatus())) {
                        user.setStatus(resultUserdetail.getData().getUser()
                                .getStatus());
                    }
                    if (!Utils.isNull(resultUserdetail.getData().getUser()
                            .getRealStatus())) {
                        user.setRealStatus(resultUserdetail.getData().getUser()
                                .getRealStatus());
                    }
                    if (!Utils.isNull(resultUserdetail.getData()
                            .getValidCouponCount())) {
                        // The count arrives as text and is compared after parsing as a double, so
                        // "0" and "0.0" both count as no coupons.
                        if (Double.parseDouble(resultUserdetail.getData().getValidCouponCount()) == 0) {
                            setTextView(tv_ticket, "暂无红包", null, null);
                            ivRapGo.setVisibility(View.GONE);
                            // This is called after setOnClickListener in initView, so it takes
                            // effect and taps no longer reach onClick's tv_ticket case.
                            tv_ticket.setClickable(false);
                        } else {
                            tv_ticket.setClickable(true);
                            ivRapGo.setVisibility(View.VISIBLE);
                            setTextView(tv_ticket, "红包选择", null, null);
                        }
                    }
                }
                if (!Utils.isNull(resultUserdetail.getData().getAccount())) {
                    if (!Utils.isNull(resultUserdetail.getData().getAccount()
                            .getBalance())) {
                        // The balance text is parsed as a double and formatted with
                        // DateUtils.oidSaveTwoDian before it is shown in tv_money.
                        String balance = DateUtils.oidSaveTwoDian(Double
                                .parseDouble(resultUserdetail.getData()
                                        .getAccount().getBalance()));
                        setTextView(tv_money, balance, null, null);
                    }
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack: // 返回建
                finish();
                break;

            case R.id.btn_submit: // 提交
                submit();
                break;

            case R.id.tv_ticket: // 优选券
                // The current id and face value are passed only when a coupon is already chosen,
                // so the picker can show the existing choice.
                Intent intent1 = new Intent(this, ChooseRedEnvelopeActivity.class);
                if (!Utils.isNull(nowCouponId)) {
                    intent1.putExtra("nowCouponId", nowCouponId);
                    intent1.putExtra("nowCouponName", resultName);
                }
                // onActivityResult switches on the result code rather than the request code, so
                // the picker has to finish with result code 1120 for its choice to be applied.
                startActivityForResult(intent1, 1120);
                break;

            case R.id.tv_forget_password: // 忘记密码
                Intent intent = new Intent(this, GetPayPwdActivity.class);
                this.startActivity(intent);
                break;

            case R.id.tv_recharge: //充值建
                Intent intent2 = new Intent(this, ReChargeActivity.class);
                this.startActivity(intent2);
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: empty amount, below
     * baseMoney, above maxMoney, above the remaining amount, empty password, password under 6
     * characters. A baseMoney or maxMoney of 0 turns that check off. For example, with money 100
     * and collMoney 80, an input of 30 fails the remaining check because 30 > 20.
     */
    private void submit() {
        String limitMoneyStr = et_limit_money.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        double money = 0;
        try {
            // Text that is not a number leaves money at 0, so the bound checks run against 0.
            money = Double.parseDouble(limitMoneyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(limitMoneyStr)) {
            Toast.makeText(this, "请输入投资金额", Toast.LENGTH_LONG).show();
        } else if (money < mDetailBean.baseMoney && mDetailBean.baseMoney != 0) {
            Toast.makeText(this, "投资金额必须大于起投资金额", Toast.LENGTH_LONG).show();
        } else if (money > mDetailBean.maxMoney && mDetailBean.maxMoney != 0) {
            Toast.makeText(this, "投资金额必须小于最大投资金额", Toast.LENGTH_LONG).show();
        } else if (money > mDetailBean.money - mDetailBean.collMoney) {
            Toast.makeText(this, "投资金额必须小于剩余金额", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入交易密码", Toast.LENGTH_LONG).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, "交易密码不能小于6位", Toast.LENGTH_LONG).show();
        } else {

            final Map<String, String> params = new HashMap<String, String>();
            User user = UserService.get(this);
            if (!Utils.isNull(user.getToken())) {
                params.put("token", user.getToken());
            }
            // The coupon's face value is subtracted from the amount sent. For example, an input of
            // 1000 with resultName "50" sends money "950.0", while the earlier checks used 1000.
            if (!TextUtils.isEmpty(nowCouponId)) {
                params.put("coupon", nowCouponId);
                // 扣除所选红包的面值
                double redTiicketValue = 0;
                try {
                    redTiicketValue = Double.parseDouble(resultName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                money -= redTiicketValue;
            } else {
                params.put("coupon", "0");
            }
            params.put("device", "1");
            // Concatenating a double always gives decimal notation such as "950.0".
            params.put("money", money + "");
            params.put("bizPwd", password);
            params.put("subjId", mDetailBean.subjId + "");

            final HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST,
                    "https://api.lending.example/joy/user/invest/tender.json",
                    Utils.generateRequestParams(params),
                    new RequestCallBack<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                Utils.setSeesionId(http);
                                JSONObject jsonObject = new JSONObject(
                                        responseInfo.result);
                                System.out.println(responseInfo.result);
                                // The value is discarded, but getString throws if "code" is
                                // missing, which ends the handler before success is read.
                                jsonObject.getString("code");
                                boolean success = jsonObject
                                        .getBoolean("success");
                                if (!success) {
                                    String msg = jsonObject
                                            .getString("resultMsg");
                                    Toaster.showLong(InvestActivity.this, msg);
                                    return;
                                }

                                User user = UserService.get(mActivity);
                                // After a tender on a project whose type is 0, the user is saved
                                // with hasBuyNew set. LcFragment reads that flag to decide its
                                // section order.
                                if (mDetailBean.type == 0 && user != null) {
                                    user.setHasBuyNew(true);
                                    UserService.save(mActivity, user);
                                }
                                Message message = new Message();
                                message.what = GET_BASE_INFO_SUCCESS;
                                // The data field must be numeric; otherwise getLong throws and the
                                // success screen is not opened.
                                long data = jsonObject.getLong("data");
                                message.obj = data;
                                myHandler.sendMessage(message);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String msg) {
                            System.out.println(msg);
                            // The toast text depends on HttpUtil.detect: one message when it
                            // returns true and another asking the user to check the network.
                            if (HttpUtil.detect(InvestActivity.this)) {
                                Toaster.showLong(InvestActivity.this, "连接中，请稍后！");
                            } else {
                                Toaster.showLong(InvestActivity.this, "请检查你的网络");
                            }
                        }
                    });

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /*
                 * 投资成功
                 */
                case GET_BASE_INFO_SUCCESS:
                    Intent intent = new Intent(InvestActivity.this,
                            BuySuccessActivity.class);
                    // The cast relies on the long from the tender response being autoboxed to Long
                    // when it was stored in msg.obj.
                    long investId = (Long) msg.obj;
                    intent.putExtra("investId", investId);
                    startActivity(intent);
                    break;

                case GET_USER_INFO_SUCCESS:
                    loadUserData();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 1120://红包选择

                // The picker returns the coupon id under "result" and its face value under
                // "resultName". A non-empty id shows the value with the selected-coupon wording,
                // and an empty id clears the choice.
                String result = data.getExtras().getString("result"); //得到新Activity 关闭后返回的数据
                resultName = data.getExtras().getString("resultName"); //得到新Activity 关闭后返回的红包数据
                nowCouponId = result;
                if (!Utils.isNull(nowCouponId)) {
                    setTextView(tv_ticket, resultName, "已选用", "元抵用券");
                } else {
                    resultName = "0";
                    setTextView(tv_ticket, "红包选择", null, null);
                }
                break;

        }
    }
}
