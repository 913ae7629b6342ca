/*
 * Shows the user's recharge records as a paged, pull-to-refresh list loaded by POST from the
 * account charge endpoint. getRechargeList sends the request. Its callback parses the JSON into
 * resultMyEntity and posts 10101 (page 1) or 10102 (later pages) to myHandler. The handler
 * replaces or appends rechargeList, which rechargeAdapter shares. nowCurrentage holds the last
 * page requested: load-more raises it before a request, and a transport failure, an unsuccessful
 * reply or a JSON parse error on a later page lowers it again. A transport failure also shows the
 * empty-state layout with a failure text.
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

import com.peldevo.adapter.LLMyRechargeAdapter;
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

public class RechargeListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;
    private View mMainView;

    private LinearLayout rltDefault;
    private TextView tvFailure;

    private TextView tvLoad;
    private ImageView ivBack;
    private CustomListView lvTheme;

    private LLMyRechargeAdapter rechargeAdapter;
    /**
     * Last parsed response, overwritten by each success; the handler and the load-more listener
     * read the page count from it.
     */
    private ResultMyWithdrawCash resultMyEntity;

    private String token;
    private int userId;
    private User user;
    /**
     * Shared with the adapter; every change is pushed through change() with this same ArrayList,
     * which is why the casts succeed.
     */
    private List<ResultMyWithdrawCash1> rechargeList = new ArrayList<ResultMyWithdrawCash1>();
    /**
     * Last page requested: 1 at start and again after each non-empty first-page result.
     */
    private int nowCurrentage = 1;
    private final static String KEY_CONTENT = "CouponOkFragment:Content";
    private boolean isPullDown = false;

    /**
     * Runs on the thread that creates the activity; 10101 rebuilds the list from page 1, 10102
     * appends a later page.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10101:
                    if (Utils.isNull(resultMyEntity)) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else if (Utils.isNull(resultMyEntity.getData())) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else {
                        // List cleared and pushed before checking the new data, so a null or empty
                        // first page leaves no old records visible.
                        rechargeList.clear();
                        rechargeAdapter.change((ArrayList<ResultMyWithdrawCash1>) rechargeList);
                        if (Utils.isNull(resultMyEntity.getData().getList())) {
                            rltDefault.setVisibility(View.VISIBLE);
                        } else if (Utils.isEqualsZero(resultMyEntity.getData()
                                .getList().size())) {
                            rltDefault.setVisibility(View.VISIBLE);
                        } else {
                            rltDefault.setVisibility(View.GONE);
                            rechargeList.addAll(resultMyEntity.getData()
                                    .getList());
                            isPullDown = false;
                            rechargeAdapter.change((ArrayList<ResultMyWithdrawCash1>) rechargeList);
                            nowCurrentage = 1;


                            // After 1500 ms both indicators close, ending a pull-down or a pending
                            // load-more.
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 当下拉完成时调用
                                    lvTheme.onRefreshComplete();
                                    lvTheme.onLoadMoreComplete();
                                }
                            }, 1500);
                            // Load-more is attached only for multi-page results. Example with
                            // totalPages 2: one scroll sets nowCurrentage to 2 and fetches page 2,
                            // and the next scroll shows the no-more toast.
                            if (resultMyEntity.getData().getPage()
                                    .getTotalPages() > 1) {
                                /** 设置加载监听器 **/
                                lvTheme.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        if (nowCurrentage >= resultMyEntity
                                                .getData().getPage()
                                                .getTotalPages()) {
                                            Toast.makeText(RechargeListActivity.this, "没有更多了！",
                                                    Toast.LENGTH_LONG).show();
                                            lvTheme.onLoadMoreComplete();

                                            return;
                                        }
                                        // Raised before sending so the requested page matches;
                                        // each failure path subtracts one again.
                                        nowCurrentage = nowCurrentage + 1;
                                        getRechargeList("event",
                                                "" + nowCurrentage, "20");
                                    }
                                });
                            }
                        }
                    }

                    break;
                case 10102:
                    // A later page with nothing to append is dropped, and the load-more indicator
                    // is left as it is.
                    if (Utils.isNull(resultMyEntity)
                            || Utils.isNull(resultMyEntity.getData())
                            || Utils.isNull(resultMyEntity.getData().getList())) {
                    } else {
                        rechargeList.addAll(resultMyEntity.getData().getList());
                        rechargeAdapter.change((ArrayList<ResultMyWithdrawCash1>) rechargeList);
                        lvTheme.onLoadMoreComplete();

                    }
                    break;
            }
        }
    };

    private String payablePrice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set before initView looks up views; initData then sends the first request.
        setContentView(R.layout.ll_activity_recharge_list);

        initView();
        initData();
    }

    private void initView() {

        rltDefault = (LinearLayout) findViewById(R.id.rltDefault);
        tvFailure = (TextView) findViewById(R.id.tvFailure);
        tvLoad = (TextView) findViewById(R.id.tvLoad);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        lvTheme = (CustomListView) findViewById(R.id.lvTheme);

        // Adapter is built on rechargeList itself, so change() with the same list refreshes it.
        rechargeAdapter = new LLMyRechargeAdapter(this, (ArrayList<ResultMyWithdrawCash1>) rechargeList);

        lvTheme.setAdapter(rechargeAdapter);

        // listview监听回调
        lvTheme.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down waits 1500 ms, fetches page 1 and closes the refresh indicator without
                // waiting for the reply; a non-empty page-1 reply closes it again 1500 ms after it
                // is handled.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullDown = true;
                        getRechargeList(payablePrice, "1", "10");
                        lvTheme.onRefreshComplete();
                    }
                }, 1500);
            }
        });

        // 重新加载
        tvLoad.setOnClickListener(this);
        lvTheme.setOnItemClickListener(this);

        // Back arrow delegates to clickBack from BaseActivity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });
    }

    /**
     * 刷新页面数据
     */
    private void initData() {

        // nowCurrentage is 1 here, so the first reply is handled as message 10101.
        getRechargeList(payablePrice, "" + nowCurrentage, "10");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLoad:
                // Retry button always reloads page 1, replacing the list.
                getRechargeList(payablePrice, "1", "10");
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (Utils.isNull(resultMyEntity) || Utils.isNull(resultMyEntity.getData())
                || Utils.isNull(resultMyEntity.getData().getList())
                || Utils.isNull(rechargeList)
                || !Utils.isEqualsZero(rechargeList.size())) {

            return;
        }
    }

    private void getRechargeList(String searchKey, String currentPage,
                                       String limit) {

        // Request carries only page, token and device; searchKey and limit are not sent.
        Map<String, String> params = new HashMap<String, String>();
        // User is read again on each call to get the current token.
        user = UserService.get(this);
        params.put("page", currentPage);
        params.put("token", user.getToken());
        params.put("device", "1");

        // New HttpUtils per request, final so onSuccess can pass it to Utils.setSeesionId.
        final HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, "https://api.service.example/joy/user/account/charge.json?action=list",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        if (HttpUtil.detect(RechargeListActivity.this)) {
                            UIHelper.show(RechargeListActivity.this, "连接中，请稍后！");
                            // Both branches show the empty-state layout with the same failure
                            // text; only the toast depends on HttpUtil.detect.
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        } else {
                            UIHelper.show(RechargeListActivity.this, "请检查你的网络");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        }

                        UIHelper.closeLoadingDialog();
                        // Undoes the load-more increment: a failed page 2 puts nowCurrentage back
                        // to 1, so the next scroll retries page 2.
                        if (Double.parseDouble(currentPage) > 1) {
                            nowCurrentage = nowCurrentage - 1;
                            lvTheme.onLoadMoreComplete();
                        }

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Hides the empty-state layout, including any failure text from an earlier
                        // error, on every reply; the handler shows it again when there are no
                        // records.
                        rltDefault.setVisibility(View.GONE);
                        Utils.setSeesionId(http);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("投资json=" + responseInfo.result);
                            // A missing or non-boolean success throws into the catch below.
                            boolean success = jsonObject.getBoolean("success");

                            if (!success) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(RechargeListActivity.this, msg);
                                }
                                if (Double.parseDouble(currentPage) > 1) {
                                    nowCurrentage = nowCurrentage - 1;
                                    lvTheme.onLoadMoreComplete();
                                }
                            } else {

                                // Acts as a check that data exists: without it getString throws
                                // and the reply goes to the catch.
                                String data = jsonObject.getString("data");
                                Gson gson = new Gson();
                                // Maps the full body to ResultMyWithdrawCash; the page number then
                                // picks replace (page 1) or append (page 2 and up).
                                resultMyEntity = gson.fromJson(
                                        responseInfo.result,
                                        ResultMyWithdrawCash.class);
                                if (Double.parseDouble(currentPage) > 1) {

                                    Message message = new Message();
                                    message.what = 10102;
                                    myHandler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = 10101;
                                    myHandler.sendMessage(message);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error on a later page also rolls back the counter and closes
                            // load-more, so scrolling can retry the same page.
                            if (Double.parseDouble(currentPage) > 1) {
                                nowCurrentage = nowCurrentage - 1;
                                lvTheme.onLoadMoreComplete();
                            }
                        }

                    }

                });

    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }
}
