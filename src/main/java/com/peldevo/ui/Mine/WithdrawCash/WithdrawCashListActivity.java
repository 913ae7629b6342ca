/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list filled by a POST request.
 * getWithdrawCashList sends the page number and the stored login token. It parses a successful
 * reply with Gson into resultMyEntity and posts message 10101 for page 1 or 10102 for later pages
 * to myHandler. The handler then rebuilds or extends withdrawCashList, the same list the adapter
 * was built on, and pushes it to the adapter with change. nowCurrentage tracks the last requested
 * page: load-more raises it before a request, a failed later page lowers it again, and a
 * first-page result resets it to 1.
 */
package com.peldevo.ui.Mine.WithdrawCash;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.adapter.LLMyWithdrawCashAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.invest.ResultMyWithdrawCash;
import com.peldevo.entity.invest.ResultMyWithdrawCash1;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawCashListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String KEY_CONTENT = "CouponOkFragment:Content";

    /**
     * Backing list shared with the adapter; every update goes through clear or addAll on this one
     * instance and then a call to change.
     */
    private List<ResultMyWithdrawCash1> withdrawCashList = new ArrayList<ResultMyWithdrawCash1>();
    // 获取列表
    private CustomListView lvTheme;
    private LLMyWithdrawCashAdapter withdrawCashAdapter;

    /**
     * Last parsed reply, overwritten by each successful request; both handler branches and the
     * load-more listener read it, so the total page count always comes from the latest response.
     */
    private ResultMyWithdrawCash resultMyEntity;// 成果

    /**
     * Highest page currently shown, starting at 1. Example: with 3 total pages, two load-mores
     * move it 1 to 2 to 3, and a third load-more shows the "no more" toast instead of sending a
     * request.
     */
    private int nowCurrentage = 1;
    private boolean isPullDown = false;
    private Context mContext;

    /**
     * Placeholder shown when a reply has no list or a request fails, and hidden at the start of
     * each successful reply.
     */
    private LinearLayout rltDefault;// 默认图标
    private TextView tvFailure;
    private TextView tvLoad;
    private User user;
    private String token;
    private int userId;

    private View mMainView;

    private ImageView ivBack;


    /**
     * Created while the activity is being built on the main thread, so messages and delayed
     * runnables run on the main looper, where the views may be touched.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10101:// 获取主题列表
                    if (Utils.isNull(resultMyEntity)) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else if (Utils.isNull(resultMyEntity.getData())) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else {
                        // The list is cleared before the new list is checked, so a first-page
                        // reply with a null or empty list empties the screen and leaves only the
                        // placeholder.
                        withdrawCashList.clear();
                        withdrawCashAdapter.change((ArrayList<ResultMyWithdrawCash1>) withdrawCashList);

                        if (Utils.isNull(resultMyEntity.getData().getList())) {
                            rltDefault.setVisibility(View.VISIBLE);
                        } else {
                            if (Utils.isEqualsZero(resultMyEntity.getData().getList().size())) {
                                rltDefault.setVisibility(View.VISIBLE);
                            } else {
                                rltDefault.setVisibility(View.GONE);
                                withdrawCashList.addAll(resultMyEntity.getData().getList());
                                isPullDown = false;
                                withdrawCashAdapter.change((ArrayList<ResultMyWithdrawCash1>) withdrawCashList);
                                // A first-page result always restarts paging from page 1, whether
                                // it came from startup, the reload button or pull-down.
                                nowCurrentage = 1;

                                // Ends both the refresh and the load-more indicators 1.5 s later,
                                // whichever gesture started the request.
                                myHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        lvTheme.onRefreshComplete();
                                        lvTheme.onLoadMoreComplete();
                                    }
                                }, 1500);
                                // The load-more listener is set only when the reply reports more
                                // than one page; with a single page this code sets no listener.
                                if (resultMyEntity.getData().getPage().getTotalPages() > 1) {
                                    // 添加上滑动到底事件
                                    lvTheme.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // Compared against the total from the latest reply.
                                            // The counter is raised before the request, and the
                                            // failure paths in getWithdrawCashList lower it again.
                                            if (nowCurrentage >= resultMyEntity.getData().getPage().getTotalPages()) {
                                                Toast.makeText(WithdrawCashListActivity.this, "没有更多了！", Toast.LENGTH_LONG).show();
                                                lvTheme.onLoadMoreComplete();
                                            } else {
                                                nowCurrentage = nowCurrentage + 1;
                                                // Requests the next page; its reply arrives as
                                                // message 10102 and is appended to the list.
                                                getWithdrawCashList("event", nowCurrentage + "", "20");
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
                // Appends a later page to the rows already shown; a null entity, data or list
                // leaves the list as it is.
                case 10102:// 加载主题列表
                    if (Utils.isNull(resultMyEntity) || Utils.isNull(resultMyEntity.getData())) {

                    } else {
                        if (Utils.isNull(resultMyEntity.getData().getList())) {

                        } else {
                            withdrawCashList.addAll(resultMyEntity.getData().getList());
                            withdrawCashAdapter.change((ArrayList<ResultMyWithdrawCash1>) withdrawCashList);
                            lvTheme.onLoadMoreComplete();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private String payablePrice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_activity_withdrawcash_list);
        // Views must be found and the adapter attached before initData starts the first request,
        // because the handler uses them when the reply arrives.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        rltDefault = (LinearLayout) findViewById(R.id.rltDefault);
        tvFailure = (TextView) findViewById(R.id.tvFailure);
        tvLoad = (TextView) findViewById(R.id.tvLoad);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        lvTheme = (CustomListView) findViewById(R.id.lvTheme);
        // withdrawCashList is created as an ArrayList; this cast and the ones in the handler throw
        // ClassCastException if the field is ever initialised with another List type.
        withdrawCashAdapter = new LLMyWithdrawCashAdapter(WithdrawCashListActivity.this, (ArrayList<ResultMyWithdrawCash1>) withdrawCashList);
        lvTheme.setAdapter(withdrawCashAdapter);
        // Pull-down waits 1.5 s, then requests page 1 and closes the refresh header at once
        // without waiting for the reply; the reply's 10101 handling resets paging.
        lvTheme.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullDown = true;
                        getWithdrawCashList(payablePrice, "1", "10");
                        lvTheme.onRefreshComplete();
                    }
                }, 1500);
            }
        });
        tvLoad.setOnClickListener(this);
        lvTheme.setOnItemClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });


    }

    /**
     * 初始化空件数据
     */
    private void initData() {
        // nowCurrentage is still 1 here, so the first load is page 1 and is handled as a refresh
        // through message 10101.
        getWithdrawCashList(payablePrice, "" + nowCurrentage, "10");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload from the placeholder always asks for page 1, replacing whatever list is
            // shown.
            case R.id.tvLoad:// 重新加载
                getWithdrawCashList(payablePrice, "1", "10");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Utils.isNull(resultMyEntity) || Utils.isNull(resultMyEntity.getData()) || Utils.isNull(resultMyEntity.getData().getList())) {

        } else if (Utils.isNull(withdrawCashList) || Utils.isEqualsZero(withdrawCashList.size())) {

        } else {
        }

    }

    private void getWithdrawCashList(final String searchKey, final String currentPage, final String limit) {
        final Map<String, String> params = new HashMap<String, String>();
        // The user is read again on every call, so the token sent is the one stored when the
        // request is made.
        user = UserService.get(this);
        // The request carries only page, token and device, with device fixed at "1", encoded by
        // Utils.generateRequestParams.
        params.put("page", currentPage);
        params.put("token", user.getToken());
        params.put("device", "1");
        final HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://api.lending-app.example/joy/user/account/cash.json?action=list",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // Both branches show the placeholder with the same failure text;
                        // HttpUtil.detect only picks which toast appears.
                        if (HttpUtil.detect(WithdrawCashListActivity.this)) {
                            UIHelper.show(WithdrawCashListActivity.this, "连接中，请稍后！");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        } else {
                            UIHelper.show(WithdrawCashListActivity.this, "请检查你的网络");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        }
                        UIHelper.closeLoadingDialog();
                        // currentPage is a numeric string. Example: "2" parses to 2.0, so a failed
                        // load-more rolls the counter back from 2 to 1, and the next load-more
                        // asks for page 2 again.
                        if (Double.parseDouble(currentPage) > 1) {
                            nowCurrentage = nowCurrentage - 1;
                            lvTheme.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The placeholder is hidden before parsing; a first-page reply with no
                        // list shows it again in the handler.
                        rltDefault.setVisibility(View.GONE);
                        Utils.setSeesionId(http);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("投资json=" + responseInfo.result);
                            // getBoolean throws JSONException if "success" is missing; the catch
                            // only prints it, so the screen keeps its previous list.
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(WithdrawCashListActivity.this, msg);
                                }
                                // A rejected later page rolls the counter back and ends the
                                // load-more indicator, the same as a network failure.
                                if (Double.parseDouble(currentPage) > 1) {
                                    nowCurrentage = nowCurrentage - 1;
                                    lvTheme.onLoadMoreComplete();
                                }
                            } else {
                                // The value is discarded. A missing "data" key throws
                                // JSONException, which skips the Gson parse and the handler
                                // message.
                                jsonObject.getString("data");
                                Gson gson = new Gson();
                                // Gson maps the whole reply onto ResultMyWithdrawCash, not just
                                // the "data" field.
                                resultMyEntity = gson.fromJson(responseInfo.result, ResultMyWithdrawCash.class);

                                // Page 1 rebuilds the list; any higher page appends to it.
                                if (Double.parseDouble(currentPage) > 1) {// 加载后面页数
                                    Message message = new Message();
                                    message.what = 10102;
                                    myHandler.sendMessage(message);
                                } else {// 刷新最新数据
                                    Message message = new Message();
                                    message.what = 10101;
                                    myHandler.sendMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        // Nothing is reloaded on resume, so returning to this screen keeps the rows already
        // loaded.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
