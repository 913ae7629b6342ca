/*
 * Loads a list of records for the signed-in user from the server and shows it in a pull-to-refresh
 * list. onCreate reads the user from UserService, binds the views, then getSpreadList posts userId
 * and token. The xUtils callback parses the reply into resultMySpreadList and sends a message to
 * myHandler, which fills the adapter or shows the default layout with a message. On a network
 * failure the default layout shows the tvLoad retry link instead, and both tvLoad and
 * pull-to-refresh call getSpreadList again. resultMySpreadList is the state the callback hands to
 * the handler.
 */
package com.peldevo.ui.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.adapter.MySpreadListAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.entity.my.ResultMySpreadList;
import com.peldevo.entity.my.ResultMySpreadList1;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySpreadListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private MySpreadListAdapter mySpreadListAdapter;//推广列表
    private CustomListView lvProductProject;

    private User user;

    private ImageView ivBack;
    private TextView tvTitle;

   //请求服务器出现问题时候的布局
    private RelativeLayout rltDefault;
    private TextView tvFailure;
    private TextView tvLoad;

    private String token;
    private int userId;
    private int page;

    /**
     * Sent from onSuccess to myHandler when the reply has code "200" and a non-empty data field.
     */
    private static final int MSG_GET_SPREAD_LIST_SUCCESS = 1;

    /**
     * Sent when the reply has code "200" but data is the empty string; the handler then shows the
     * empty-list text without a retry link.
     */
    private static final int MSG_GET_SPREAD_LIST_FAILURE = 2;

    // 装推广记录的resultMySpreadList类
    private ResultMySpreadList resultMySpreadList = new ResultMySpreadList();
    // 当前的页数
    private int nowCurrentage = 1;
    /**
     * The user is read before the views are bound. initView must run before initData because the
     * request callbacks and the refresh listener both use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_spread_list);

        user = UserService.get(this);

        // getSpreadList reads the user again on each request, so these copies are not what gets
        // sent.
        userId = user.getUserId();
        token = user.getToken();

        initView();
        initData();
    }

    /**
     * The request starts before the adapter exists. This works because the reply reaches the
     * adapter only through myHandler on the main thread, which cannot run until onCreate returns,
     * and by then the adapter has been set.
     */
    private void initData() {
        //设置去服务器请求刷新数据
        getSpreadList();// 获取推广列表
        mySpreadListAdapter = new MySpreadListAdapter(this, new ArrayList<ResultMySpreadList1>());
        lvProductProject.setAdapter(mySpreadListAdapter);//和添加适配器

        // Pulling down resets nowCurrentage to 1 and reloads. The request carries only userId and
        // token, so every reload sends the same form.
        lvProductProject.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nowCurrentage = 1;
                getSpreadList();
            }
        });
    }
    /**
     * Finds the title bar, the default layout used for empty and error states, and the list.
     * ivBack and tvLoad route their clicks to onClick.
     */
    private void initView() {

        rltDefault = (RelativeLayout) findViewById(R.id.rltDefault);
        tvFailure = (TextView) findViewById(R.id.tvFailure);
        tvLoad = (TextView) findViewById(R.id.tvLoad);
        tvLoad.setOnClickListener(this);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("获奖记录");

        lvProductProject = (CustomListView) findViewById(R.id.customListView);
        lvProductProject.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // ivBack closes the screen. tvLoad is made visible by onFailure and hidden by myHandler,
        // and it retries the request.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLoad:
                getSpreadList();
                break;
        }
    }

    public void toOrderDetail(int position,String cardStatus)
    {
    }

    /**
     * Sends the POST asynchronously; the outcome arrives in onFailure or onSuccess, not as a
     * return value. Both callbacks call UIHelper.closeLoadingDialog.
     */
    private void getSpreadList() {
        Map<String, String> params = new HashMap<String, String>();
        // Reading the user again on each call means the latest stored userId and token are sent.
        user = UserService.get(this);
        params.put("userId", user.getUserId() + "");
        params.put("token", user.getToken());
         /*
	   	 * 将参数转化为RequestParams
	   	 */
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://api.example/account/pageDjbPromotion.htm",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // Both branches show the default layout with the retry link and the same
                        // failure text; HttpUtil.detect only picks which toast appears.
                        if (HttpUtil.detect(MySpreadListActivity.this)) {
                            UIHelper.show(MySpreadListActivity.this, "连接中，请稍后！");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvLoad.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        } else {
                            UIHelper.show(MySpreadListActivity.this, "请检查你的网络");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvLoad.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        }
                        // No handler message is sent on failure, so the refresh and load-more
                        // indicators are stopped here directly.
                        lvProductProject.onRefreshComplete();
                        lvProductProject.onLoadMoreComplete();
                        UIHelper.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        System.out.print("积分记录分页列表信息=" + responseInfo.result);
                        UIHelper.closeLoadingDialog();

                        try {
                            // A body that is not JSON, or that lacks code, data or message, throws
                            // JSONException. The exception is only printed, and the list and
                            // default layout stay as they were.
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.print("积分记录分页列表信息=" + responseInfo.result);
                            String code = jsonObject.getString("code");
                            if (code != null && code.equals("200")) {
                                String data = jsonObject.getString("data");
                                Message message = new Message();

                                // data is read as a string only to test whether it is empty; Gson
                                // then parses the whole response body, not just data. For example,
                                // a reply with code "200" and data "" goes to the failure message.
                                if (data != null && !data.equals("")) {
                                    Gson gson = new Gson();
                                    // The parsed result is stored in the field before the message
                                    // is sent, so myHandler reads this response when it runs.
                                    resultMySpreadList = gson.fromJson(responseInfo.result, ResultMySpreadList.class);
                                    message.what = MSG_GET_SPREAD_LIST_SUCCESS;
                                    myHandler.sendMessage(message);
                                } else {
                                    message.what = MSG_GET_SPREAD_LIST_FAILURE;
                                    myHandler.sendMessage(message);
                                }
                            } else {
                                // Any code other than "200" toasts the server's message and sends
                                // no handler message; code "1017" also starts ConfigApplication's
                                // login flow.
                                LogUtils.e("登陆失败" + code);
                                String msg = jsonObject.getString("message");
                                Toaster.showLong(MySpreadListActivity.this, msg);
                                if (code.equals("1017")) {
                                    ConfigApplication.getInstanse().login(MySpreadListActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置handler
     */
    private Handler myHandler = new Handler()

    {
        // This Handler is created along with the activity, so it runs on the main thread's looper
        // and may update views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_SPREAD_LIST_SUCCESS:
                    // If the parsed result, its data or its items is null, the message changes
                    // nothing. Otherwise the empty-list text is set first, and the layout is
                    // hidden only when items has entries. For example, three items go to the
                    // adapter and the indicators stop 1500 ms later, while zero items leave the
                    // empty text showing and stop the indicators at once.
                    if (!Utils.isNull(resultMySpreadList) && !Utils.isNull(resultMySpreadList.getData()) && !Utils.isNull(resultMySpreadList.getData().getItems()) ) {
                        rltDefault.setVisibility(View.VISIBLE);
                        tvFailure.setText("您还没有获奖记录~");
                        tvLoad.setVisibility(View.GONE);
                        if (resultMySpreadList.getData().getItems().size() != 0) {
                            rltDefault.setVisibility(View.GONE);
                            mySpreadListAdapter.change((ArrayList) resultMySpreadList.getData().getItems());
                            // 更新完了停止更新
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    lvProductProject.onRefreshComplete();
                                    lvProductProject.onLoadMoreComplete();
                                }
                            }, 1500);
                        } else {
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("您还没有获奖记录~");
                            tvLoad.setVisibility(View.GONE);
                            lvProductProject.onRefreshComplete();
                            lvProductProject.onLoadMoreComplete();
                        }
                    }
                    break;
                case MSG_GET_SPREAD_LIST_FAILURE:
                    rltDefault.setVisibility(View.VISIBLE);
                    tvFailure.setText("您还没有获奖记录~");
                    tvLoad.setVisibility(View.GONE);
                    lvProductProject.onRefreshComplete();
                    lvProductProject.onLoadMoreComplete();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause of this screen to Umeng analytics, paired with the call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
