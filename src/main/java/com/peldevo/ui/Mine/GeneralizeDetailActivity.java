/*
 * Shows the details of a single account flow entry. onCreate reads the signed-in User and the
 * "userType" and "id" extras, binds the views, and attaches GeneralizeDetailAdapter to the list
 * over an empty step list. It then requests the entry by id. On a "200" response, Gson parses the
 * whole body into result, and a message to myHandler copies the fields into the text views and
 * hands the process steps to the adapter. Other codes show the server's message, and "1017" also
 * starts application login.
 */
package com.peldevo.ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.adapter.GeneralizeDetailAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.entity.product.bill.ProcessStep;
import com.peldevo.entity.product.bill.ResultBillDetailEntity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *func:账户明细详情
 */
public class GeneralizeDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private String userType;
    private String id;
    private User user;
    private String userId;
    private String userToken;
    private ListView lv;
    private GeneralizeDetailAdapter mystepAdapter;
    /**
     * Empty backing list given to the adapter before any data arrives; it is an ArrayList, so the
     * cast in initData holds.
     */
    private List<ProcessStep> listStep=new ArrayList<ProcessStep>();
    /**
     * Starts as an empty entity and is replaced by the parsed response; myHandler reads it only
     * after the success message.
     */
    private ResultBillDetailEntity result=new ResultBillDetailEntity();
    private TextView tvName;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvBalance;
    private TextView invalidTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize_detail);
        user = UserService.get(this);
        userId = user.getUserId() + "";
        userToken = user.getToken();
        Intent intent = getIntent();
        userType = intent.getStringExtra("userType");
        // Sent by getdjbFlowDetails as the "id" request parameter; it is null if the intent has no
        // such extra.
        id = intent.getStringExtra("id");
        initView();
        initData();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("详情");
        tvName = (TextView) findViewById(R.id.tvName);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvBalance = (TextView) findViewById(R.id.tvBalance);
        invalidTime = (TextView) findViewById(R.id.invalidTime);
        lv = (ListView) findViewById(R.id.lv);
        ivBack.setOnClickListener(this);
    }
    private void initData() {
        // The adapter is attached before the request, so the list is ready when myHandler later
        // calls change.
        mystepAdapter = new GeneralizeDetailAdapter(this, (ArrayList<ProcessStep>) listStep);
        lv.setAdapter(mystepAdapter);
        getdjbFlowDetails(id);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    private void getdjbFlowDetails(String id) {
        // Reads the User again from UserService; the request takes its id and token from this
        // copy.
        user = UserService.get(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId() + "");
        params.put("token", user.getToken());
        params.put("id",id);
        HttpUtils http = new HttpUtils();
        // Asynchronous POST: onSuccess or onFailure runs later, when the response or error
        // arrives.
        http.send(HttpRequest.HttpMethod.POST,
                "https://api.app.example/account/djbFlowDetails.htm", Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // HttpUtil.detect selects which of the two messages UIHelper.show
                        // displays.
                        if (HttpUtil.detect(GeneralizeDetailActivity.this)) {
                            UIHelper.show(GeneralizeDetailActivity.this, "连接中，请稍后！");
                        } else {
                            UIHelper.show(GeneralizeDetailActivity.this, "请检查你的网络");
                        }
                       UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        UIHelper.closeLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String code = jsonObject.getString("code");
                            // Prints the raw response body to standard output.
                            System.out.println("度假账户明细详情："+responseInfo.result);
                            // 参数正确
                            if (code != null && code.equals("200")) {
                                jsonObject.getString("data");
                                Gson gson=new Gson();

                                // Parses the full response body, not only "data", because
                                // ResultBillDetailEntity wraps it and exposes the entry through
                                // getData.
                                result = gson.fromJson(responseInfo.result, ResultBillDetailEntity.class);
                                Message message=new Message();
                                // 200 is the message id that case 200 in myHandler matches.
                                message.what=200;
                                myHandler.sendMessage(message);
                            } else {

                                // Responses with a code other than "200" show the server's
                                // "message"; if it is missing, the exception goes to the catch.
                                String msg = jsonObject.getString("message");

                                Toaster.showLong(GeneralizeDetailActivity.this,msg);
                                if (code.equals("1017")) {

                                    //  重新登录
                                    ConfigApplication.getInstanse().login(GeneralizeDetailActivity.this);

                                }
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Created while the activity is being built, so it runs on the main thread, where the views
     * can be updated.
     */
    private Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 200:
                    // Checks both the entity and its data, so a response without data leaves the
                    // views unchanged.
                    if (!Utils.isNull(result)&&!Utils.isNull(result.getData())){
                        setTextView(tvName,result.getData().getDesc(),null,null);
                        setTextView(tvTime,result.getData().getOccDate(),null,null);
                        // Only the price gets the symbol argument; the other fields pass null for
                        // both extra arguments.
                        setTextView(tvPrice,result.getData().getUseAmount(),result.getData().getSymbol(),null);
                        setTextView(tvBalance,result.getData().getLeftAmount(),null,null);
                        setTextView(invalidTime,result.getData().getInvalidTime(),null,null);
                        // A missing or empty process list skips change and keeps the adapter's
                        // current list; the cast works because Gson builds List fields as
                        // ArrayList.
                        if (!Utils.isNull(result.getData().getProcessList())&&!Utils.isEqualsZero((result.getData().getProcessList()).size())){
                            mystepAdapter.change((ArrayList<ProcessStep>) result.getData().getProcessList());
                        }
                    }
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking for this screen; it is paired with the
        // MobclickAgent.onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
