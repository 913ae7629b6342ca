/*
 * Loads a list of records for the signed-in user from a server endpoint and shows it in a
 * pull-to-refresh list inside a fragment. newInstance keeps a string argument that is only logged
 * and written to saved state. onCreateView inflates the layout, binds the views and starts the
 * request. The xUtils callback parses the reply into resultMySpreadList and sends myHandler a
 * message, which fills the adapter or shows the default layout with a message. On a network
 * failure the default layout shows the tvLoad retry link; tvLoad and pull-to-refresh both call
 * getSpreadList again.
 */
package com.peldevo.ui.Mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.adapter.MySpreadListAdapter;
import com.peldevo.base.BaseFragment;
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

public class MySpreadListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private MySpreadListAdapter mySpreadListAdapter;
    private CustomListView lvProductProject;

    private User user;

    private ImageView ivBack;
    private TextView tvTitle;
    private View mMainView;
    //请求服务器出现问题时候的布局
    private RelativeLayout rltDefault;
    private TextView tvFailure;
    private TextView tvLoad;

    /**
     * This is set only by newInstance and saved under KEY_CONTENT; it is not sent with the
     * request.
     */
    private String payablePrice = null;
    private String token;
    private int userId;
    private int page;

    private static final String KEY_CONTENT = "MySpreadListFragment:Content";

    /**
     * These are handler message codes. Success means the reply has code "200" and a non-empty data
     * field; failure means code "200" with an empty data string.
     */
    private static final int MSG_GET_COMMENT_LIST_SUCCESS = 1;
    private static final int MSG_GET_COMMENT_LIST_FAILURE = 2;

    // 装推广记录的resultMySpreadList类
    private ResultMySpreadList resultMySpreadList = new ResultMySpreadList();
    // 当前的页数
    private int nowCurrentage = 1;

    /**
     * content is stored directly in payablePrice. No arguments Bundle is set, so the value lives
     * in this object and in whatever onSaveInstanceState writes.
     */
    public static MySpreadListFragment newInstance(String content) {
        MySpreadListFragment fragment = new MySpreadListFragment();
        fragment.payablePrice = content;
        System.out.println("传递过来的金额=" + content);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Each call to onCreateView starts a new request. initView must run before initData
        // because the request callbacks and the refresh listener use the views it finds.
        mMainView = inflater.inflate(R.layout.fragment_my_spread_list, null);

        initView(mMainView);
        initData();

        return mMainView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // payablePrice is written under KEY_CONTENT; a null value is stored as null.
        outState.putString(KEY_CONTENT, payablePrice);
    }

    /**
     * Only tvLoad and the list get listeners here. tvLoad clicks go to onClick, and list item
     * clicks go to onItemClick.
     */
    private void initView(View mMainView) {

        rltDefault = (RelativeLayout) mMainView.findViewById(R.id.rltDefault);
        tvFailure = (TextView) mMainView.findViewById(R.id.tvFailure);
        tvLoad = (TextView) mMainView.findViewById(R.id.tvLoad);
        tvLoad.setOnClickListener(this);

        lvProductProject = (CustomListView) mMainView.findViewById(R.id.customListView);
        lvProductProject.setOnItemClickListener(this);
    }

    /**
     * The request is sent before the adapter is created. Its reply reaches the adapter only
     * through myHandler on the main thread, which runs after onCreateView returns, and by then the
     * adapter is set. The adapter uses the host activity as its context.
     */
    private void initData() {

        //大标签页面设置去服务器请求刷新数据
        getSpreadList();// 获取优惠券信息
        mySpreadListAdapter = new MySpreadListAdapter(getActivity(), new ArrayList<ResultMySpreadList1>());
        lvProductProject.setAdapter(mySpreadListAdapter);//和添加适配器

        // Pulling down resets nowCurrentage to 1 and reloads. The form holds only userId and
        // token, so each reload sends the same request.
        lvProductProject.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nowCurrentage = 1;
                getSpreadList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tvLoad is made visible by onFailure and hidden by myHandler, and it resends the request.
        switch (v.getId()) {
            case R.id.tvLoad:
                getSpreadList();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 获取各大券信息
     */
    private void getSpreadList() {
        // Sends the POST asynchronously; the outcome arrives in onFailure or onSuccess, and both
        // call UIHelper.closeLoadingDialog.
        Map<String, String> params = new HashMap<String, String>();
        // The user is read again through the host activity on each call, so the latest stored
        // userId and token are sent.
        user = UserService.get(getActivity());
        params.put("userId", user.getUserId() + "");
        params.put("token", user.getToken());
         /*
	   	 * 将参数转化为RequestParams
	   	 */
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://api.example/account/pageCoup.htm",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // Both branches show the default layout with the retry link and the same
                        // failure text; HttpUtil.detect only picks which toast appears.
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvLoad.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvLoad.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        }
                        // No handler message follows a failure, so the refresh and load-more
                        // indicators are stopped here.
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
                            // JSONException. The exception is only printed, and the view stays
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.print("积分记录分页列表信息=" + responseInfo.result);
                            String code = jsonObject.getString("code");
                            if (code != null && code.equals("200")) {
                                String data = jsonObject.getString("data");
                                Message message = new Message();

                                // The emptiness test uses data as a string, while Gson parses the
                                // whole response body. For example, a reply with code "200" and
                                // data "" sends the failure message, which shows the empty text
                                // without a retry link.
                                if (data != null && !data.equals("")) {
                                    Gson gson = new Gson();
                                    // The result is stored before the message is sent, so the
                                    // handler sees this response.
                                    resultMySpreadList = gson.fromJson(responseInfo.result, ResultMySpreadList.class);
                                    message.what = MSG_GET_COMMENT_LIST_SUCCESS;
                                    myHandler.sendMessage(message);
                                } else {
                                    message.what = MSG_GET_COMMENT_LIST_FAILURE;
                                    myHandler.sendMessage(message);
                                }
                            } else {
                                // Any code other than "200" toasts the server's message and sends
                                // no handler message; code "1017" also starts ConfigApplication's
                                // login flow.
                                LogUtils.e("登陆失败" + code);
                                String msg = jsonObject.getString("message");
                                Toaster.showLong(getActivity(), msg);
                                if (code.equals("1017")) {
                                    ConfigApplication.getInstanse().login(getActivity());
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
    private Handler myHandler = new Handler() {
        // Created with the fragment, this Handler runs on the main thread's looper, so it may
        // update views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_COMMENT_LIST_SUCCESS:
                    // If the parsed result, its data or its items is null, nothing changes.
                    // Otherwise the empty text is set first and hidden only when items has
                    // entries. For example, two items go to the adapter and the indicators stop
                    // 1500 ms later, while zero items keep the empty text and stop them at once.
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
                case MSG_GET_COMMENT_LIST_FAILURE:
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
    public void onResume() {
        super.onResume();
        // Reports resume and pause to Umeng analytics through the host activity, paired with
        // onPause.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public String getPageName() {
        return "CouponOkFragment";
    }
}
