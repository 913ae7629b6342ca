/*
 * Shows the user's coupons as a paged, pull-to-refresh list fetched by POST from the account
 * coupon endpoint with status 1. getCouponPageList sends the request. Its xUtils callback parses
 * the JSON body into resultMyCouponYetEntity and posts message 10101 (page 1) or 10102 (later
 * pages) to myHandler. The handler then replaces or appends couponList and notifies the adapter,
 * which holds that same list. nowCurrentage tracks the last page requested: load-more raises it
 * before sending, and a transport failure or an unsuccessful reply for a later page lowers it
 * again.
 */
package com.peldevo.ui.Mine.MyVoucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.adapter.LLMyCouponYetAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity;
import com.peldevo.entity.product.redenvelope.ResultRedEnvelopeToCheckEntity1;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponYetFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;
    private View mMainView;

    private LinearLayout rltDefault;
    private TextView tvFailure;

    private TextView tvLoad;
    private CustomListView lvTheme;

    private LLMyCouponYetAdapter myCouponYetAdapter;
    /**
     * Latest parsed response, overwritten by each successful request; both the handler and the
     * load-more listener read totalPages from whichever response arrived last.
     */
    private ResultRedEnvelopeToCheckEntity resultMyCouponYetEntity;

    private RelativeLayout rltUnUseCoupon;

    private String token;
    private int userId;
    private User user;
    /**
     * Same ArrayList instance the adapter is built with and handed back in change(); the casts to
     * ArrayList hold because it is created as one here.
     */
    private List<ResultRedEnvelopeToCheckEntity1> couponList = new ArrayList<ResultRedEnvelopeToCheckEntity1>();
    /**
     * Number of the last page requested; starts at 1 and is set back to 1 whenever a non-empty
     * first page is shown.
     */
    private int nowCurrentage = 1;
    private final static String KEY_CONTENT = "CouponYetFragment:Content";
    private boolean isPullDown = false;

    /**
     * Handler created without a Looper argument, so messages run on the thread that creates the
     * fragment; the network callback posts here rather than touching views itself. 10101 means a
     * first page (replace the list), 10102 a later page (append).
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10101:
                    // Any missing level (response, data, list) or an empty list shows the
                    // empty-state layout instead of rows.
                    if (Utils.isNull(resultMyCouponYetEntity)) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else if (Utils.isNull(resultMyCouponYetEntity.getData())) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else {
                        // Cleared and pushed to the adapter before the list checks, so a null or
                        // empty first page leaves no stale coupons on screen.
                        couponList.clear();
                        myCouponYetAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
                        if (Utils
                                .isNull(resultMyCouponYetEntity.getData().getList())) {
                            rltDefault.setVisibility(View.VISIBLE);
                        } else if (Utils
                                .isEqualsZero(resultMyCouponYetEntity.getData()
                                        .getList().size())) {
                            rltDefault.setVisibility(View.VISIBLE);
                        } else {
                            rltDefault.setVisibility(View.GONE);
                            couponList.addAll(resultMyCouponYetEntity.getData()
                                    .getList());
                            isPullDown = false;
                            myCouponYetAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
                            nowCurrentage = 1;

                            // Both indicators close after 1500 ms regardless of state, ending a
                            // pull-down that triggered this page-1 reload.
                            myHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 当下拉完成时调用
                                    lvTheme.onRefreshComplete();
                                    lvTheme.onLoadMoreComplete();
                                }
                            }, 1500);
                            // Load-more is attached only when the server reports more than one
                            // page. Example with totalPages 3: the first scroll makes
                            // nowCurrentage 2 and requests page 2, the next makes it 3, and a
                            // third scroll hits the check below and shows the no-more toast.
                            if (resultMyCouponYetEntity.getData().getPage()
                                    .getTotalPages() > 1) {
                                /** 设置加载监听器 **/
                                lvTheme.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {

                                        if (nowCurrentage >= resultMyCouponYetEntity
                                                .getData().getPage()
                                                .getTotalPages()) {
                                            Toast.makeText(getActivity(),
                                                    "没有更多了！",
                                                    Toast.LENGTH_LONG).show();
                                            lvTheme.onLoadMoreComplete();

                                            return;
                                        }
                                        // Incremented before the request so the page number sent
                                        // matches; onFailure or an unsuccessful reply subtracts
                                        // one again.
                                        nowCurrentage = nowCurrentage + 1;
                                        getCouponPageList("event",
                                                "" + nowCurrentage, "20");
                                    }
                                });
                            }
                        }
                    }

                    break;
                case 10102:
                    // A later page with nothing to append is ignored, and onLoadMoreComplete is
                    // not called from here in that case.
                    if (Utils.isNull(resultMyCouponYetEntity)
                            || Utils.isNull(resultMyCouponYetEntity.getData())
                            || Utils.isNull(resultMyCouponYetEntity.getData()
                            .getList())) {
                    } else {
                        // Appends after the existing rows, so page 2's coupons follow page 1's in
                        // the same list.
                        couponList.addAll(resultMyCouponYetEntity.getData()
                                .getList());
                        myCouponYetAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
                        lvTheme.onLoadMoreComplete();
                    }
                    break;
            }
        }
    };

    private String payablePrice = null;

    /**
     * Stores content directly in payablePrice, which pull-down refresh and the reload button pass
     * as the search key.
     */
    public static CouponYetFragment newInstance(String content) {

        CouponYetFragment fragment = new CouponYetFragment();
        fragment.payablePrice = content;
        System.out.println("传递过来的金额=" + content);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent; views and adapter are bound before initData so they exist
        // when the first response reaches the handler.
        mMainView = inflater.inflate(R.layout.ll_fragment_coupon_list, null);
        initView(mMainView);
        initData();

        return mMainView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the amount into the saved state under KEY_CONTENT.
        outState.putString(KEY_CONTENT, payablePrice);
    }

    private void initView(View mMainView) {

        rltDefault = (LinearLayout) mMainView.findViewById(R.id.rltDefault);
        tvFailure = (TextView) mMainView.findViewById(R.id.tvFailure);
        tvLoad = (TextView) mMainView.findViewById(R.id.tvLoad);

        lvTheme = (CustomListView) mMainView.findViewById(R.id.lvTheme);

        // Adapter receives couponList itself, so later change() calls with the same list refresh
        // what it shows.
        myCouponYetAdapter = new LLMyCouponYetAdapter(getActivity(),
                (ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
        rltUnUseCoupon = (RelativeLayout) mMainView.findViewById(R.id.rltUnUseCoupon);

        rltUnUseCoupon.setVisibility(View.GONE);

        lvTheme.setAdapter(myCouponYetAdapter);

        // listview监听回调
        lvTheme.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullDown = true;
                        getCouponPageList(payablePrice, "1", "10");
                        lvTheme.onRefreshComplete();
                    }
                }, 1500);
            }
        });

        // 重新加载
        tvLoad.setOnClickListener(this);
        lvTheme.setOnItemClickListener(this);
    }

    /**
     * 刷新页面数据
     */
    private void initData() {

        // nowCurrentage is 1 at this point, so the first reply is handled as message 10101.
        getCouponPageList("0", "" + nowCurrentage, "10");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLoad:
                // Reload button always refetches page 1, replacing the list.
                getCouponPageList(payablePrice, "1", "10");
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent("useCouponListener");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    private void getCouponPageList(String searchKey, String currentPage,
                                   String limit) {

        // Only token, status, page and device are put into the request; searchKey and limit do not
        // enter it.
        Map<String, String> params = new HashMap<String, String>();
        // Token is read from the stored user on every call, so each request uses whatever user is
        // stored at that moment.
        user = UserService.get(getActivity());
        params.put("token", user.getToken());
        params.put("status", "1");
        params.put("page", currentPage);
        params.put("device", "1");

        // A new HttpUtils per call, final so onSuccess can hand it to Utils.setSeesionId.
        final HttpUtils http = new HttpUtils();

        http.send(
                HttpRequest.HttpMethod.POST,
                "https://api.service.example/joy/user/account/coupon.json?action=list",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                        }

                        UIHelper.closeLoadingDialog();
                        // Rolls back the load-more increment: if page 3 fails, nowCurrentage
                        // returns to 2, so the next scroll asks for page 3 again. A failed page 1
                        // changes no counter.
                        if (Double.parseDouble(currentPage) > 1) {
                            nowCurrentage = nowCurrentage - 1;
                            lvTheme.onLoadMoreComplete();
                        }

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Hides the empty-state layout on any reply; the handler shows it again if
                        // the body holds no coupons.
                        rltDefault.setVisibility(View.GONE);
                        Utils.setSeesionId(http);

                        System.out.println("待使用红包json=" + responseInfo.result);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseInfo.result);

                            // getBoolean throws JSONException if success is missing or not a
                            // boolean, landing in the catch below where no message is posted.
                            boolean success = jsonObject.getBoolean("success");

                            if (!success) {
                                String msg = jsonObject.getString("resultMsg");
                                if (!Utils.isNull(msg)) {
                                    Toaster.showLong(getActivity(), msg);
                                }
                                if (Double.parseDouble(currentPage) > 1) {
                                    nowCurrentage = nowCurrentage - 1;
                                    lvTheme.onLoadMoreComplete();
                                }
                            } else {

                                // Acts as a check that data exists: without it getString throws
                                // into the catch and the list is left as it was.
                                String data = jsonObject.getString("data");
                                Gson gson = new Gson();
                                // The whole body, not only data, is mapped to the entity, so the
                                // entity mirrors the top-level JSON.
                                resultMyCouponYetEntity = gson.fromJson(
                                        responseInfo.result,
                                        ResultRedEnvelopeToCheckEntity.class);
                                // Page number picks the message: page 1 replaces the list, page 2
                                // or higher appends.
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
                        }

                    }

                });

    }

    public void onResume() {
        super.onResume();
        // Umeng analytics session calls, paired in onResume and onPause.
        MobclickAgent.onResume(getActivity());
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public String getPageName() {
        return "CouponOkFragment";
    }
}
