/*
 * Shows the signed-in user's held investments as a paged list with pull-to-refresh. getHoldList
 * posts a page request, and its callback parses the body with Gson into the shared resultMyEntity
 * field. It then hands off to myHandler with what 10101 for the first page or 10102 for any later
 * page. The handler rebuilds or extends investslist, the list given to LLMyHaveAdapter, and shows
 * rltDefault when there is nothing to show. nowCurrentage tracks the last page requested and is
 * rolled back when a later-page request fails, so the next load-more asks for that page again.
 */
package com.peldevo.ui.Mine.MyInvestment;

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
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.adapter.LLMyHaveAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.invest.InvestEntity;
import com.peldevo.entity.invest.ResultMyInvest;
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

public class HaveFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /** 页面的main view */
    private View mMainView;

    private CustomListView lvTheme;

    // 服务器数据为空了
    private LinearLayout rltDefault;
    private TextView tvFailure;
    private TextView tvLoad; // //重新加载
    private LLMyHaveAdapter llMyholdAdapter;
    private ResultMyInvest resultMyEntity;

    /**
     * Backing list handed to llMyholdAdapter. Every change is pushed to the adapter through
     * change(), and it is never reassigned, so the ArrayList casts hold.
     */
    private List<InvestEntity> investslist = new ArrayList<InvestEntity>();
    /**
     * Highest page requested so far, starting at 1. The load-more listener advances it before the
     * request, and both failure paths for pages above 1 decrement it. For example, 2 becomes 3 for
     * the request and drops back to 2 if that request fails.
     */
    private int nowCurrentage = 1;
    private boolean isPullDown = false;

    private User user;
    private int userId;
    private String token;
    private Context mContext;

    /**
     * Factory that writes content straight into payablePrice, which later becomes the searchKey of
     * each getHoldList call, and prints it to standard output.
     */
    public static HaveFragment newInstance(String content) {
        HaveFragment fragment = new HaveFragment();
        fragment.payablePrice = content;
        System.out.println("传递过来的金额=" + content);
        return fragment;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static final String KEY_CONTENT = "CouponOkFragment:Content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.ll_fragment_hold_list, null);
        initView(mMainView);
        initData();
        return mMainView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves payablePrice under KEY_CONTENT in the saved-state bundle.
        outState.putString(KEY_CONTENT, payablePrice);
    }

    private void initView(View mMainView) {
        rltDefault = (LinearLayout) mMainView.findViewById(R.id.rltDefault);
        tvFailure = (TextView) mMainView.findViewById(R.id.tvFailure);

        tvLoad = (TextView) mMainView.findViewById(R.id.tvLoad);
        lvTheme = (CustomListView) mMainView.findViewById(R.id.lvTheme);

        llMyholdAdapter = new LLMyHaveAdapter(getActivity(), (ArrayList<InvestEntity>) investslist);
        lvTheme.setAdapter(llMyholdAdapter);
        lvTheme.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh waits 1500 ms and then re-requests page 1. onRefreshComplete
                // runs right after the request is sent, not when its response arrives, and the
                // first-page handler path calls it again later.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPullDown = true;
                        getHoldList(payablePrice, "1", "10");
                        lvTheme.onRefreshComplete();
                    }
                }, 1500);
            }

        });
        tvLoad.setOnClickListener(this);
        lvTheme.setOnItemClickListener(this);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. The success callback sends its results here, and investslist is modified only
     * in handleMessage.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10101:// 加载数据成功
                    // First-page result: a null result, null data, null list or empty list each
                    // shows rltDefault. investslist is cleared only once result and data are
                    // present, so a null list after that leaves the view empty with the
                    // placeholder showing.
                    if (Utils.isNull(resultMyEntity)) { // 为空时
                        rltDefault.setVisibility(View.VISIBLE);
                    } else if (Utils.isNull(resultMyEntity.getData())) {
                        rltDefault.setVisibility(View.VISIBLE);
                    } else {
                        investslist.clear();
                        llMyholdAdapter.change((ArrayList<InvestEntity>) investslist);
                        if (Utils.isNull(resultMyEntity.getData().getList())) {
                            rltDefault.setVisibility(View.VISIBLE);
                        } else {
                            if (Utils.isEqualsZero(resultMyEntity.getData().getList().size())) {
                                rltDefault.setVisibility(View.VISIBLE);
                            } else {
                                rltDefault.setVisibility(View.GONE);
                                investslist.addAll(resultMyEntity.getData().getList());
                                isPullDown = false;
                                llMyholdAdapter.change((ArrayList<InvestEntity>) investslist);
                                // A successful first page resets paging to 1 and schedules both
                                // completion calls 1500 ms later. This ends either a
                                // pull-to-refresh or a pending load-more spinner.
                                nowCurrentage = 1;
                                myHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        lvTheme.onRefreshComplete();
                                        lvTheme.onLoadMoreComplete();
                                    }
                                }, 1500);

                                // The load-more listener is installed only when the server reports
                                // more than one page. With totalPages 3, it requests pages 2 and
                                // 3, passing "event" and "20", and after that it toasts that there
                                // is no more. It reads resultMyEntity when called, so it uses the
                                // total from the latest response.
                                if (resultMyEntity.getData().getPage().getTotalPages() > 1) {
                                    lvTheme.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

                                        @Override
                                        public void onLoadMore() {
                                            if (nowCurrentage >= resultMyEntity.getData().getPage().getTotalPages()) {
                                                Toast.makeText(getActivity(), "没有更多了！", Toast.LENGTH_LONG).show();
                                                lvTheme.onLoadMoreComplete();
                                            } else {
                                                nowCurrentage = nowCurrentage + 1;
                                                getHoldList("event", "" + nowCurrentage, "20");
                                            }
                                        }
                                    });

                                }

                            }
                        }
                    }
                    break;

                // Later-page result: appends the parsed list to investslist and ends the load-more
                // spinner. If the result, data or list is null, nothing is appended and
                // onLoadMoreComplete is not called here.
                case 10102:
                    if (!Utils.isNull(resultMyEntity)) {
                        if (!Utils.isNull(resultMyEntity.getData())) {
                            if (!Utils.isNull(resultMyEntity.getData().getList())) {
                                investslist.addAll(resultMyEntity.getData().getList());
                                llMyholdAdapter.change((ArrayList<InvestEntity>) investslist);
                                lvTheme.onLoadMoreComplete();
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    private String payablePrice = null;

    /**
     * Initial load when the view is created. nowCurrentage is still 1, so the result takes the
     * first-page 10101 path.
     */
    private void initData() {
        getHoldList(payablePrice, "" + nowCurrentage, "10");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLoad: // 重新加载
                // Retry from the failure placeholder requests page 1, which clears and refills the
                // list on success.
                getHoldList(payablePrice, "1", "10");
                break;

            default:
                break;
        }
    }

    /**
     * Opens the detail screen for a tapped row. The guard requires a loaded result and a list
     * position from 1 to investslist.size(). Position 1 maps to index 0, so with 5 items,
     * positions 1 to 5 open items 0 to 4, and position 0 is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 防止getData().getList()为空报错
        if (!Utils.isNull(resultMyEntity)
                && !Utils.isNull(resultMyEntity.getData())
                && !Utils.isNull(resultMyEntity.getData().getList())
                && !Utils.isNull(investslist)
                && !Utils.isEqualsZero(investslist.size())
                && position >= 1 && position <= investslist.size()) {
            if (!Utils.isNull(investslist.get(position - 1))) {
                Intent intent = new Intent(getActivity(), InvestMentDetailActivity.class);
                // The id goes out as a String extra under investId, built by concatenating it with
                // an empty string.
                intent.putExtra("investId", "" + investslist.get(position - 1).getInvestId());
                startActivity(intent);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * @Description: 网络请求数据 持有中
     */
    private void getHoldList(String searchKey,
                                       String currentPage, String limit) {

        Map<String, String> params = new HashMap<String, String>();
        // The user is read from UserService on every call, so the current token is used. The map
        // holds page, token and device, with device "1" marking Android as the inline note says.
        user = UserService.get(getActivity());

        params.put("page", currentPage);
        params.put("token", user.getToken()); // 唯一性

        params.put("device", "1"); // 1:Android

        final HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://api.lending.example/joy/user/invest/list.json?action=hold",
                Utils.generateRequestParams(params),
                new RequestCallBack<String>() {

                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Both branches show the placeholder with the same failure text, and
                        // HttpUtil.detect only chooses which toast appears.
                        if (HttpUtil.detect(getActivity())) {
                            UIHelper.show(getActivity(), "连接中，请稍后！");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        } else {
                            UIHelper.show(getActivity(), "请检查你的网络");
                            rltDefault.setVisibility(View.VISIBLE);
                            tvFailure.setText("网络连接失败");
                        }
                        UIHelper.closeLoadingDialog();
                        // For pages above 1, nowCurrentage rolls back by one and the load-more
                        // spinner ends, so the next load-more retries that page. A page-1 failure
                        // leaves the counter unchanged.
                        if (Double.parseDouble(currentPage) > 1) {
                            nowCurrentage = nowCurrentage - 1;
                            lvTheme.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The placeholder is hidden before parsing, so a server error or a parse
                        // failure leaves whatever the list shows visible without it.
                        rltDefault.setVisibility(View.GONE);
                        Utils.setSeesionId(http);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            System.out.println("投资json=" + responseInfo.result);

                            // 返回结果boolean
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false, resultMsg is shown if present and the page
                            // counter rolls back as in onFailure. getString throws if resultMsg is
                            // absent, which lands in the catch below and skips the rollback.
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
                                // getString throws JSONException when data is missing, so a
                                // success response without it falls to the catch and no message
                                // reaches the handler.
                                jsonObject.getString("data");
                                Gson gson = new Gson();
                                resultMyEntity = gson.fromJson(responseInfo.result, ResultMyInvest.class);

                                // currentPage is parsed only to pick the handler path: "1" goes to
                                // 10101 and rebuilds the list, while "2" or more goes to 10102 and
                                // appends.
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
                            // Parse errors are only printed. No handler message, no page rollback
                            // and no UI change follow.
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics library can time the
        // visit to this page.
        MobclickAgent.onResume(getActivity()); // 统计时长
    }

    /**
     * 统计下个界面
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity()); // 统计时长
    }

    @Override
    public String getPageName() {
        return "CouponOkFragment";
    }

}
