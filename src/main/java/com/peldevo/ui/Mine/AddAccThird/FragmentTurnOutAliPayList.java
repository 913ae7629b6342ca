/*
 * Shows the signed-in user's alipay accounts as one page of the pager. getTurnOutBankList posts
 * userId and token and parses a code "200" reply with Gson, then handler message 1 refills
 * aliPayList and the adapter. A reload runs when the view is created, on every onResume and on
 * each "aliPayAddSuccessListener" broadcast. A long press stores the row's thirdAccId in
 * deleteAccId and opens a confirm popup; tapping delete posts that id and, on success, drops the
 * matching entries from aliPayList. The receiver is registered through mContext in onCreate and
 * unregistered in onDestroy.
 */
package com.peldevo.ui.Mine.AddAccThird;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.peldevo.adapter.MyAccAliPayListAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.entity.bank.ResultThirdAccEntity;
import com.peldevo.entity.bank.ThirdAliPay;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
import com.peldevo.widget.popupwindow.PopupWindowCenterDelete;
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

public final class FragmentTurnOutAliPayList extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in newInstance and again in onAttach; initView passes it to the adapter as its context.
     */
    private AddAccThirdActivity addAccThirdActivity;
    private View mMainView;
    private Context mContext;
    private RelativeLayout rltAddAliPay;
    private List<ThirdAliPay> aliPayList = new ArrayList<ThirdAliPay>();
    private CustomListView lvAliPay;

    private MyAccAliPayListAdapter myAccAliPayListAdapter;
    private ResultThirdAccEntity resultThirdAccEntity = new ResultThirdAccEntity();
    /**
     * Set by the most recent long press and read by toDeleteAcc once delete is tapped in the
     * popup, so a later long press replaces the target.
     */
    private String deleteAccId = "";
    private PopupWindowCenterDelete menuWindowDelete;

    /**
     * Values are written straight into fields, not into an arguments Bundle. So mSearchKey exists
     * only on instances built through this method; onAttach sets the activity again.
     */
    public static FragmentTurnOutAliPayList newInstance(AddAccThirdActivity activity, String content) {
        FragmentTurnOutAliPayList fragment = new FragmentTurnOutAliPayList();
        fragment.addAccThirdActivity = activity;
        fragment.mSearchKey = content;
        return fragment;
    }

    /**
     * Bundle key that onSaveInstanceState uses to store mSearchKey.
     */
    private static final String KEY_CONTENT = "FragmentChinaList:Content";
    /**
     * Message 1 means resultThirdAccEntity has just been replaced by a successful response. The
     * Alipay entries are copied into aliPayList, which the delete path later edits in place.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!Utils.isNull(resultThirdAccEntity) && !Utils.isNull(resultThirdAccEntity.getData()) && !Utils.isNull(resultThirdAccEntity.getData().getAlipay())) {
                        aliPayList.clear();
                        System.out.println(resultThirdAccEntity.getData().getAlipay().toString() + "ddddddddddddddddddddd");
                        aliPayList.addAll(resultThirdAccEntity.getData().getAlipay());
                        myAccAliPayListAdapter.change((ArrayList<ThirdAliPay>) resultThirdAccEntity.getData().getAlipay());

                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is assigned in onAttach, which runs before onCreate, so it is set by the time
        // the receiver is registered here; the registration lasts until onDestroy.
        IntentFilter addSuccessFilter = new IntentFilter();
        addSuccessFilter.addAction("aliPayAddSuccessListener");
        contractStatusReceiver = new ContractStatusReceiver1();
        mContext.registerReceiver(contractStatusReceiver, addSuccessFilter);
    }

    private ContractStatusReceiver1 contractStatusReceiver;

    class ContractStatusReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action triggers a full reload from the server and not a
            // local insert.
            if (intent.getAction().equals("aliPayAddSuccessListener")) {
                initData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView builds a new adapter over the same aliPayList, so entries that are already
        // loaded survive when the view is recreated.
        mMainView = inflater.inflate(R.layout.fragment_turnout_alipay, null);
        initView(mMainView); // 初始化控件
        // onResume also calls getTurnOutBankList, so the first display sends two list requests;
        // whichever reply arrives last fills the list.
        initData();
        return mMainView;
    }

    private String mSearchKey = "";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mSearchKey);
    }

    private void initView(View mMainView) {
        //列表
        lvAliPay = (CustomListView) mMainView.findViewById(R.id.lvAliPay);
        //添加
        rltAddAliPay = (RelativeLayout) mMainView.findViewById(R.id.rltAddAliPay);
        // The adapter is built over aliPayList. Later updates go through change() instead of a
        // new adapter.
        myAccAliPayListAdapter = new MyAccAliPayListAdapter(addAccThirdActivity, (ArrayList<ThirdAliPay>) aliPayList);

        lvAliPay.setAdapter(myAccAliPayListAdapter);
        lvAliPay.setOnItemClickListener(this);
        rltAddAliPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
        lvAliPay.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("酷酷酷酷酷酷酷酷" + (position));
                // Rows are read at position - 1, so a long press on position 1 targets aliPayList
                // index 0. Returning true consumes the press.
                if (!Utils.isNull(aliPayList.get(position - 1))) {
                    deleteAccId = aliPayList.get(position - 1).getThirdAccId();
                    showPopDelete(aliPayList.get(position - 1).getAccNo());
                    return true;
                }
                return false;
            }
        });
    }

    private User user;

    private void initData() {
        getTurnOutBankList();

    }

    private void showPopDelete(String accNo) {
        // The popup is centered over the activity's showPop view, and its taps go to
        // itemClickDelete.
        menuWindowDelete = new PopupWindowCenterDelete(getActivity(), itemClickDelete, accNo);
        menuWindowDelete.showAtLocation((View) getActivity().findViewById(R.id.showPop), Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener itemClickDelete = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // 删除
                case R.id.tvDelete:
                    // toDeleteAcc only starts the request, so the popup closes while the delete is
                    // still in flight.
                    toDeleteAcc();
                    menuWindowDelete.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!Utils.isNull(resultThirdAccEntity) && !Utils.isNull(resultThirdAccEntity.getData()) && !Utils.isNull(resultThirdAccEntity.getData().getAlipay())) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver stays registered until this runs.
        mContext.unregisterReceiver(contractStatusReceiver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        addAccThirdActivity = (AddAccThirdActivity) activity;
    }

    private void getTurnOutBankList() {
        Map<String, String> params = new HashMap<String, String>();
        // The user is read again on every call, so each request carries the current userId and
        // token.
        user = UserService.get(getActivity());
        params.put("userId", user.getUserId() + "");
        params.put("token", user.getToken());
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://api.service.example/account/myThirdAccList.htm", Utils.generateRequestParams(params), new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // The toast depends on HttpUtil.detect(getActivity()): one message when it returns
                // true and a network-check message when it returns false.
                if (HttpUtil.detect(getActivity())) {
                    UIHelper.show(getActivity(), "连接中，请稍后！");
                } else {
                    UIHelper.show(getActivity(), "请检查你的网络");
                }
                UIHelper.closeLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
                    System.out.println("=======支付宝列表=======" + stringResponseInfo.result);
                    String code = jsonObject.getString("code");
                    // A reply with no "code" or "data" key makes getString throw a JSONException,
                    // which is caught below; in that case, and when data is empty, aliPayList
                    // keeps its previous entries.
                    if (code != null && code.equals("200")) {
                        String data = jsonObject.getString("data");
                        if (!Utils.isNull(data) && !data.equals("")) {
                            Gson gson = new Gson();
                            // The whole reply replaces resultThirdAccEntity; the list itself is
                            // updated later, in handler message 1.
                            resultThirdAccEntity = gson.fromJson(stringResponseInfo.result, ResultThirdAccEntity.class);
                            Message msg = new Message();
                            msg.what = 1;
                            myHandler.sendMessage(msg);
                        }
                    } else {
                        // Any code other than "200" shows the server's "message" text and leaves
                        // the list unchanged.
                        String msg = jsonObject.getString("message");
                        Toaster.showLong(getActivity(), msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void toDeleteAcc() {
        // The request is sent only when Utils.isNull rejects deleteAccId, which starts as "" and
        // is set by a long press.
        if (!Utils.isNull(deleteAccId)) {
            Map<String, String> params = new HashMap<String, String>();
            user = UserService.get(getActivity());
            params.put("userId", user.getUserId() + "");
            params.put("token", user.getToken());
            // The server is given the id alone; which row it belonged to is recovered afterwards
            // by matching thirdAccId.
            params.put("id", deleteAccId);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST, "https://api.service.example/account/delThirdAcc.htm", Utils.generateRequestParams(params), new RequestCallBack<String>() {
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
                }

                @Override
                public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
                        System.out.println("=======银行列表=======" + stringResponseInfo.result);
                        String code = jsonObject.getString("code");
                        if (code != null && code.equals("200")) {
                            // Once the server confirms, entries whose thirdAccId equals
                            // deleteAccId are removed locally, and the list is handed to the
                            // adapter without another fetch.
                            for (int i = 0; i < aliPayList.size(); i++) {
                                if (deleteAccId.equals(aliPayList.get(i).getThirdAccId())) {
                                    aliPayList.remove(i);
                                }
                            }
                            myAccAliPayListAdapter.change((ArrayList<ThirdAliPay>) aliPayList);

                        } else {
                            String msg = jsonObject.getString("message");
                            Toaster.showLong(getActivity(), msg);
                            // After the toast, code "1017" also calls ConfigApplication's login
                            // with the current activity.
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
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new list request, so accounts added or removed while the fragment
        // was paused appear once the reply arrives.
        getTurnOutBankList();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public String getPageName() {
        return "FragmenBuyListPage";
    }

}
