/*
 * Shows one investment project's details in a pull-to-refresh list whose header holds the project
 * figures, and routes the buy button through login, trade-password and real-name checks before
 * opening the investment screen. The project id arrives in the launching intent. getDataDetails
 * posts that id to the detail endpoint and hands the parsed bean to myHandler, which stores it in
 * mDetailBean and redraws the header through onRefreshView and initPercent. getUserDetail fetches
 * the account summary into resultUserdetail and signals myHandler, which merges it into the
 * locally stored User that the buy checks later read. Clicks do nothing until mDetailBean has been
 * loaded.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.adapter.lcAdapter.MyInjectAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.ProjectDetailBean;
import com.peldevo.entity.my.ResultUserDetail;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.Toaster;
import com.peldevo.ui.Account.LoginActivity;
import com.peldevo.ui.Account.MyPayPwdSetActivity;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.ui.Mine.MyInvestment.InvestmentRecordActivity;
import com.peldevo.utils.Utils;
import com.peldevo.utils.lcutils.IncreaseProgressBar;
import com.peldevo.widget.custom.CustomListView;
import com.peldevo.widget.popupwindow.PopupWindowCenterToSetPwdSuccess;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private CustomListView customListView;
    private ImageView iv_detail_calc1;
    private TextView tv_detail_buy;
    private View headView;

    private TextView tvProjectTitle;
    private TextView vRate;
    private TextView vReduceDays;
    private TextView vMinLimit;
    private LinearLayout lyout_percent;
    private TextView tvPercent;
    private IncreaseProgressBar increaseProgressBar;
    private TextView tvAmount;
    private TextView tvLeave;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvBackType;
    private TextView tvBuyCount;
    private TextView tvIntroduce;

    /**
     * Project id read from the "_ID" extra in onCreate, defaulting to 0, and sent as subjId with
     * each detail request.
     */
    private long mId;
    /**
     * Last project detail delivered through myHandler. It stays null until the first successful
     * response, and onClick and initPercent read it.
     */
    private ProjectDetailBean mDetailBean;


    /**
     * Message codes for myHandler. Code 1 carries the parsed detail in msg.obj; code 2 carries
     * nothing and relies on resultUserdetail having been set first.
     */
    private static final int GET_BASE_INFO_SUCCESS = 1;
    private static final int GET_USER_INFO_SUCCESS = 2;
    private User user;
    /**
     * Written by the account request callback just before it sends GET_USER_INFO_SUCCESS, then
     * read by myHandler; the two share this field instead of passing it in the message.
     */
    private ResultUserDetail resultUserdetail;
    /**
     * Handler接收数据
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the Looper of the thread that builds the activity,
            // so both cases run on that thread and may update views.
            switch (msg.what) {
                case GET_BASE_INFO_SUCCESS://详情
                    mDetailBean = (ProjectDetailBean) msg.obj;
                    onRefreshView(mDetailBean);
                    break;
                case GET_USER_INFO_SUCCESS://个人中心
                    // The merge runs only when the response, its data and its user are all
                    // present; otherwise the stored user is left unchanged.
                    if (!Utils.isNull(resultUserdetail) && !Utils.isNull(resultUserdetail.getData()) && !Utils.isNull(resultUserdetail.getData().getUser())) {
                        // Starts from the locally stored user so that fields such as telNum and
                        // token survive. Each server field below overwrites only when non-null.
                        user = UserService.get(ProjectDetailsActivity.this);
                        if (!Utils.isNull(resultUserdetail.getData().getUser().getMobile())) {
                            user.setMobile(resultUserdetail.getData().getUser().getMobile());
                        }
                        if (!Utils.isNull(resultUserdetail.getData().getUser().getUsername())) {
                            user.setUsername(resultUserdetail.getData().getUser().getUsername());
                        }
                        if (!Utils.isNull(resultUserdetail.getData().getUser().getStatus())) {
                            user.setStatus(resultUserdetail.getData().getUser().getStatus());
                        }
                        if (!Utils.isNull(resultUserdetail.getData().getUser().getRealStatus())) {
                            user.setRealStatus(resultUserdetail.getData().getUser().getRealStatus());
                        }
                        // Unlike the fields above, bizSet is copied even when null; onClick
                        // compares it with "0" to decide whether to ask for a trade password.
                        user.setBizSet(resultUserdetail.getData().getUser().getBizSet());

                        if (!Utils.isNull(resultUserdetail.getData())) {
                            // This flag later lets onClick block a second purchase of a type 0
                            // project.
                            user.setHasBuyNew(resultUserdetail.getData().isBuyNew);
                        }
                        // Persisting here makes the merged values the ones onClick reads back
                        // through UserService.get.
                        UserService.save(ProjectDetailsActivity.this, user);
                    }
                    break;
            }
        }
    };

    /**
     * Created anew by showPopupWindowCenterSuccessPayPwd and dismissed by itemClickPayPwd, which
     * only runs after the popup exists.
     */
    private PopupWindowCenterToSetPwdSuccess payPwdPopup;
    /**
     * Handles taps inside the trade-password popup. The rltGo item opens the password setup screen
     * and then closes the popup.
     */
    private View.OnClickListener itemClickPayPwd = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rltGo:
                    startActivity(new Intent(mActivity, MyPayPwdSetActivity.class));
                    payPwdPopup.dismiss();
                    break;
            }
        }
    };
    private RelativeLayout layoutBackMoney;
    private TextView tvBackMoney;
    private View iv_back_money;
    private View iv_pic;
    private View iv_fangxiang;
    private RelativeLayout relayoutImg;
    private RelativeLayout relayout_introduce;
    private RelativeLayout relayout_count;

    /**
     * Builds the list with its header, reads the project id and starts the account request. The
     * project detail itself is fetched in onResume, which also runs right after onCreate.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        customListView = (CustomListView) findViewById(R.id.customListView);
        // Pull-to-refresh requests the detail again and hides the refresh indicator after a fixed
        // 1500 ms, whether or not the response has arrived.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataDetails();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customListView.onRefreshComplete();
                    }
                }, 1500);
            }
        });
        //计算器
        iv_detail_calc1 = (ImageView) findViewById(R.id.iv_detail_calc1);
        //购买
        tv_detail_buy = (TextView) findViewById(R.id.tv_detail_buy);
        tv_detail_buy.setOnClickListener(this);
        // The header is inflated without a parent and added to the list, so its views must be
        // found through headView rather than through the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.activity_project_detail_header, null);
        customListView.addHeaderView(headView);
        customListView.setAdapter(new MyInjectAdapter());
        iv_detail_calc1.setOnClickListener(this);
        // getExtras() must be non-null, so the launching intent has to carry extras; a missing
        // "_ID" gives 0.
        mId = getIntent().getExtras().getLong("_ID", 0);

        // Must run before any detail arrives, because onRefreshView writes into the header views
        // looked up here.
        initView(headView);
        getUserDetail();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 顶部 View
     */
    private void initView(View view) {

        // Looks up every header view that onRefreshView fills and makes this activity the click
        // listener for the four header rows that onClick handles.
        tvProjectTitle = (TextView) view.findViewById(R.id.tv_project_title);
        vRate = (TextView) view.findViewById(R.id.project_detail_rate);
        vReduceDays = (TextView) view.findViewById(R.id.project_reduce_day);
        vMinLimit = (TextView) view.findViewById(R.id.project_min_limit);
        lyout_percent = (LinearLayout) view.findViewById(R.id.lyout_percent);
        tvPercent = (TextView) view.findViewById(R.id.project_percent);
        increaseProgressBar = (IncreaseProgressBar) view.findViewById(R.id.project_process);
        tvAmount = (TextView) view.findViewById(R.id.project_amount);
        tvLeave = (TextView) view.findViewById(R.id.project_leave);
        tvStartTime = (TextView) view.findViewById(R.id.project_start_time);
        tvEndTime = (TextView) view.findViewById(R.id.project_end_time);
        tvBackType = (TextView) view.findViewById(R.id.project_back_type);
        tvBuyCount = (TextView) view.findViewById(R.id.project_buy_count);
        tvIntroduce = (TextView) view.findViewById(R.id.project_introduce);

        tvBackMoney = (TextView) view.findViewById(R.id.tv_back_money);
        iv_back_money = view.findViewById(R.id.iv_back_money);
        iv_pic = view.findViewById(R.id.iv_pic);
        iv_fangxiang = view.findViewById(R.id.iv_fangxiang);


        layoutBackMoney = (RelativeLayout) view.findViewById(R.id.layout_back_money);
        layoutBackMoney.setOnClickListener(this);
        relayoutImg = (RelativeLayout) view.findViewById(R.id.relayout_img);
        relayoutImg.setOnClickListener(this);
        relayout_introduce = (RelativeLayout) view.findViewById(R.id.relayout_introduce);
        relayout_introduce.setOnClickListener(this);
        relayout_count = (RelativeLayout) view.findViewById(R.id.relayout_count);
        relayout_count.setOnClickListener(this);
    }

    /**
     * 刷新详情视图
     */
    private void onRefreshView(ProjectDetailBean mDetailBean) {

        // A null bean leaves the header exactly as it was.
        if (mDetailBean != null) {
            // 项目标题
            tvProjectTitle.setText(mDetailBean.name);
            // 项目年息
            vRate.setText(String.format("%.2f", mDetailBean.rate));
            // 项目期限
            vReduceDays.setText("投资期限 " + mDetailBean.cycle + "天");
            // 项目结束时间
            tvEndTime.setText(mDetailBean.repayTime);
            // 开始时间
            tvStartTime.setText(mDetailBean.saleTime);
            tvIntroduce.setText(mDetailBean.intro);

            // The arrow beside the repayment row appears only when there is a remark to open,
            // which matches the check in onClick.
            if (TextUtils.isEmpty(mDetailBean.repayRemark)) {
                iv_back_money.setVisibility(View.GONE);
            } else {
                iv_back_money.setVisibility(View.VISIBLE);
            }
            // The introduction arrow likewise follows whether intro is non-empty.
            if (TextUtils.isEmpty(mDetailBean.intro)) {
                iv_fangxiang.setVisibility(View.GONE);
            } else {
                iv_fangxiang.setVisibility(View.VISIBLE);
            }

            // 购买人次

            tvBuyCount.setText(Html
                    .fromHtml(String
                            .format("<font color='#FB2F43'>%s</font>人",
                                    mDetailBean.tenderTimes)));
            // 起投金额
            vMinLimit.setText(Html
                    .fromHtml(String
                            .format("起投金额 <font color='#FB2F43'>%s</font>元",
                                    mDetailBean.baseMoney)));

            // 进度条百分比
            initPercent();
            // 融资总额
            DecimalFormat df2 = new DecimalFormat("#,###");
            // The "#,###" pattern groups thousands and shows no decimals, so 1500000 appears as
            // 1,500,000.
            tvAmount.setText(Html
                    .fromHtml(String
                            .format("融资金额 <font color='#999999'>%s</font>元",
                                    df2.format(mDetailBean.money))));
            // 剩余总额

            long able = mDetailBean.money - mDetailBean.collMoney;

            // The remaining amount is money minus collMoney: with money 100000 and collMoney 45500
            // the label reads 54,500.
            tvLeave.setText(Html
                    .fromHtml(String
                            .format("剩余总额 <font color='#FB2F43'>%s</font>元",
                                    df2.format(able))));

            // Sets the bar without animation, using the same collected-to-total ratio that
            // initPercent prints.
            increaseProgressBar.setProgressWithOutAnim(Utils.getPrcess(mDetailBean.collMoney, mDetailBean.money));

            // Status 29, 30, 48 or 49 disables the button with a fully-raised label on gray, and
            // status 40 disables it with a repaid label. Any other status re-enables it, so a
            // refresh can switch the button either way.
            if (mDetailBean.status == 29 || mDetailBean.status == 30 || mDetailBean.status == 48 || mDetailBean.status == 49) {
                tv_detail_buy.setEnabled(false);
                tv_detail_buy.setText("已募罄");
                tv_detail_buy.setBackgroundColor(getResources().getColor(R.color.fw_gray));
            } else if (mDetailBean.status == 40) {
                tv_detail_buy.setText("已还款");
                tv_detail_buy.setEnabled(false);
                tv_detail_buy.setBackgroundColor(getResources().getColor(R.color.gray_txt));
            } else {
                tv_detail_buy.setEnabled(true);
                tv_detail_buy.setText("立即购买");
                tv_detail_buy.setBackgroundColor(getResources().getColor(R.color.color_main));
            }
        }
    }

    /**
     * 数据请求详情
     */
    private void getDataDetails() {
        // The request carries the project id as subjId and device "1", turned into request
        // parameters by Utils.generateRequestParams.
        Map<String, String> params = new HashMap<String, String>();
        params.put("subjId", "" + mId);
        params.put("device", "1");

        final HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/joy/subject/detail.json",
                Utils.generateRequestParams(params), new RequestCallBack<String>() {
                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The session id is saved from the client before parsing, so it is kept
                        // even when the body reports failure.
                        try {
                            //保存的sessionId
                            Utils.setSeesionId(http);

                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.println(responseInfo.result);
                            // A false success flag shows the server's resultMsg. A missing key
                            // throws JSONException, which is only printed.
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                String msg = jsonObject.getString("resultMsg");
                                Toaster.showLong(mActivity, msg);
                            } else {
                                Gson gson = new Gson();
                                // Only the "data" member is mapped to ProjectDetailBean. A null
                                // result sends no message, so the header keeps its last content.
                                ProjectDetailBean detail = gson.fromJson(jsonObject.getString("data"), ProjectDetailBean.class);
                                if (detail != null) {
                                    // The bean goes to myHandler instead of being drawn here, so
                                    // mDetailBean and the header are updated on the handler's
                                    // thread.
                                    Message message = new Message();
                                    message.what = GET_BASE_INFO_SUCCESS;
                                    message.obj = detail;
                                    myHandler.sendMessage(message);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 计算百分比
     */
    private void initPercent() {
        // Positions the percentage label above the progress bar by changing its left margin. It
        // reads mDetailBean, so it must run after that field is set.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvPercent.getLayoutParams();

        // Width of the bar's container in pixels; every margin below is measured against it.
        int containerWidth = lyout_percent.getWidth();
        double percent = Utils.getPrcess(mDetailBean.collMoney, mDetailBean.money);
        int i =containerWidth - Util.dp2px(mContext, 110);
        // Counts the digits after the decimal point in the double's string form. For 45.5 the
        // string is "45.5", with length 4 and the point at index 2, so 4 - 2 - 1 = 1.
        int decimalDigits = String.valueOf(percent).length()-String.valueOf(percent).indexOf(".") - 1;  //有几位小数点

        // Between 88% and 100% the label is pinned near the right edge instead of following the
        // bar. It reserves 40 dp when the value has two decimal digits and 35 dp otherwise.
        int pinnedMargin ;
        if(decimalDigits == 1){
            pinnedMargin = containerWidth -  Util.dp2px(mContext, 35);
        }else if(decimalDigits == 2){
            pinnedMargin = containerWidth -  Util.dp2px(mContext, 40);
        }else{
            pinnedMargin = containerWidth -  Util.dp2px(mContext, 35);
        }
        if(percent>=88 && percent <=100){
            lp.leftMargin = pinnedMargin;
        }else if(percent>=0 && percent <88){
            // Below 88% the margin is proportional: a width of 1000 px at 45.5% gives (int)(1000 *
            // 45.5 / 100) = 455. Values outside 0 to 100 keep the previous margin.
            lp.leftMargin = (int)(containerWidth * percent/100);
        }

        // A zero percentage is drawn gray; anything else is drawn red.
        if(percent == 0){
            tvPercent.setTextColor(Color.parseColor("#999999"));
        }else{
            tvPercent.setTextColor(Color.parseColor("#FB2F43"));
        }
        // Adds a percent sign after formatNumber, so 45.5 becomes "45.5%".
        tvPercent.setText(String.format("%s%%",formatNumber(percent)));
    }

    /**
     * Groups thousands, keeps at most five decimal places and drops trailing zeros: 45.0 becomes
     * "45" and 1234.5 becomes "1,234.5".
     */
    public  String formatNumber(double number) {
        return new DecimalFormat("#,###.#####").format(number);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here refreshes the project each time the screen returns to the foreground, for
        // example after leaving the investment screen.
        getDataDetails();
    }

    @Override
    public void onClick(View view) {
        // Every click handled below is ignored until the first detail response has set
        // mDetailBean.
        if (mDetailBean != null) {
            switch (view.getId()) {
                case R.id.iv_detail_calc1:
                    // The calculator dialog works from the currently loaded bean.
                    CalculatorDialog dialog = new CalculatorDialog(mContext, mDetailBean);
                    dialog.show();
                    break;
                case R.id.tv_detail_buy:
                    //马上加入
                    user = UserService.get(ProjectDetailsActivity.this);
                    // A stored phone number counts as logged in. Without one the user goes to
                    // login with request code 1123, so onActivityResult reloads the account on
                    // return.
                    if (!Utils.isNull(user.getTelNum())) {

                        // The checks run in order: trade password first, then real-name status,
                        // then the newbie-project rule.
                        if ("0".equals(user.getBizSet())) { //未设置交易密码
                            showPopupWindowCenterSuccessPayPwd();
                        } else {

                            if ("0".equals(user.getRealStatus())) {//未实名
                                SettingRealNameDialog realNameDialog = new SettingRealNameDialog(ProjectDetailsActivity.this);
                                realNameDialog.setOnRealNameClickListener(new SettingRealNameDialog.OnRealNameClickListener() {
                                    @Override
                                    public void onRealClick() {
                                        // Bank binding also uses request code 1123, so returning
                                        // from it reloads the account as well.
                                        Intent intent = new Intent(ProjectDetailsActivity.this, BankBindingActivity.class);
                                        startActivityForResult(intent, 1123);
                                    }
                                });
                                realNameDialog.show();
                            } else {
                                //标类  0 新手标
                                if (mDetailBean.type == 0 && user.isHasBuyNew()) {
                                    // For a type 0 project, a stored user who already bought a
                                    // newbie project gets a message, and the investment screen is
                                    // not opened.
                                    Toaster.showLong(ProjectDetailsActivity.this, "您已经购买新手标");
                                    return;
                                }
                                // The investment screen opens only after every check has passed,
                                // and it receives the whole bean.
                                Intent intent = new Intent(this, InvestActivity.class);
                                intent.putExtra("ProjectDetailBean", mDetailBean);
                                startActivity(intent);
                            }
                        }
                    } else {
                        Toaster.showLong(ProjectDetailsActivity.this, "未登录,请先登录");
                        Intent intent = new Intent(ProjectDetailsActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1123);
                    }
                    break;
                case R.id.relayout_count:  //投资记录
                    Intent intent = new Intent(ProjectDetailsActivity.this, InvestmentRecordActivity.class);
                    // The project id is passed as a string under "subjId".
                    intent.putExtra("subjId", "" + mDetailBean.subjId);
                    startActivity(intent);

                    break;
                case R.id.relayout_introduce:  //项目介绍
                    if (!TextUtils.isEmpty(mDetailBean.intro))
                        skipWeb(mDetailBean.intro);
                    break;
                case R.id.relayout_img:  //借款协议
                    if (!Utils.isNull(mDetailBean)) {
                        // Opens the agreement list for this project, keyed by subjectId as a
                        // string.
                        Intent intent3 = new Intent(this, PactListActivity.class);
                        intent3.putExtra("subjectId", "" + mDetailBean.subjId);
                        startActivity(intent3);
                    }
                    break;

                case R.id.layout_back_money:  //还款方式
                    // The repayment row opens its remark only when the remark is non-empty, which
                    // matches the visibility of its arrow.
                    if (!TextUtils.isEmpty(mDetailBean.repayRemark))
                        skipWeb(mDetailBean.repayRemark);
                    break;

            }

        }
    }

    /**
     * 设置交易密码
     */
    private void showPopupWindowCenterSuccessPayPwd() {
        // Builds a new popup on every call and centres it over the view with id showPop in
        // mActivity.
        payPwdPopup = new PopupWindowCenterToSetPwdSuccess(mActivity, itemClickPayPwd,
                getString(R.string.paypassworddialog));
        payPwdPopup
                .showAtLocation((View) mActivity.findViewById(R.id.showPop),
                        Gravity.CENTER, 0, 0);
    }

    /**
     * 跳转web页
     */
    private void skipWeb(String data){
        // The given text is passed to WebViewActivity as "webUrl"; both intro and repayRemark are
        // handed over this way.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webUrl", data);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1123 is shared by login and bank binding. Any result code, cancel included,
        // triggers the reload.
        switch (requestCode) {
            case 1123:
                getUserDetail();
                break;
            default:
                break;
        }
    }

    private void getUserDetail() {
        User user = UserService.get(ProjectDetailsActivity.this);
        // Requests the account summary only when a phone number is stored; the token is added only
        // when present.
        if (!Utils.isNull(user.getTelNum())) {
            Map<String, String> params = new HashMap<String, String>();
            if (!Utils.isNull(user.getToken())) {
                params.put("token", user.getToken());
            }
            params.put("device", "1");

            final HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/joy/user/index.json", Utils.generateRequestParams(params), new RequestCallBack<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(HttpException exception, String message) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    //保存的sessionId
                    Utils.setSeesionId(http);


                    System.out.println("个人中心数据=" + responseInfo.result);
                    try {
                        JSONObject jsonobj = new JSONObject(responseInfo.result);
                        boolean success = jsonobj.getBoolean("success");
                        // Only a true success flag parses the whole response into resultUserdetail
                        // and signals myHandler; otherwise the stored user stays as it was.
                        if (success) {
                            Gson gson = new Gson();
                            resultUserdetail = gson.fromJson(responseInfo.result, ResultUserDetail.class);

                            // The message carries no object; myHandler reads resultUserdetail,
                            // which was just assigned above.
                            Message message = new Message();
                            message.what = GET_USER_INFO_SUCCESS;
                            myHandler.sendMessage(message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


}
