/*
 * Lets the user pick a bank from a list loaded from the bank list endpoint and returns that bank
 * to the caller. onInitData sends the GET. A successful, non-empty reply is parsed with Gson and
 * passed in a message to myHandler, which replaces list and the adapter's data. A tap maps the row
 * position past the header into list, then finishes with result code 1124 and the chosen
 * BankItemBean as an extra, which BankBindingActivity reads.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.adapter.lcAdapter.BankListAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.lcbean.BankItemBean;
import com.peldevo.entity.lcbean.ResultBankListBean;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.Toaster;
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

/**
 * 
* @ClassName: BankListActivity 
* @Description: 选择银行
 */
public class BankListActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**返回键*/
    private ImageView ivBack;
    /**标题*/
    private TextView tvTitle;
    private BankListAdapter mAdapter;
    private CustomListView customListView;

    private static final int GET_BASE_INFO_SUCCESS = 1;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
		ivBack = (ImageView)findViewById(R.id.ivBack);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
        ivBack.setOnClickListener(this);
        customListView = (CustomListView)findViewById(R.id.customListView);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts the reload at once but ends the refresh indicator after a fixed 1500 ms,
                // whether or not the reply has arrived.
                onInitData();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customListView.onRefreshComplete();
                    }
                }, 1500);

            }
        });
        customListView.setOnItemClickListener(this);
        tvTitle.setText("选择银行");
        mAdapter = new BankListAdapter(this, this.list);
        customListView.setAdapter(mAdapter);
        onInitData();
	}

    /**
     * Starts empty. myHandler replaces this reference with the server list and gives the same list
     * to the adapter, so taps index the data on screen.
     */
    List<BankItemBean> list = new ArrayList<>();

    private void onInitData() {
        final Map<String, String> params = new HashMap<String, String>();
        HttpUtils http = new HttpUtils();
        params.put("device", "1");
        http.send(HttpRequest.HttpMethod.GET, "http://api.sample-finance.example/joy/common/bank/list.json",Utils.generateRequestParams(params),
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // Failure only resets the list's load-more state; no message is shown and
                        // the old list stays.
                        customListView.onLoadMoreComplete();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Utils.setSeesionId(http);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseInfo.result);
                            System.out.println(responseInfo.result);
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                String msg = jsonObject.getString("resultMsg");
                                Toaster.showLong(mActivity,msg);
                            }else{
                                Gson gson = new Gson();
                                ResultBankListBean resultBankListBean=gson.fromJson(responseInfo.result, ResultBankListBean.class);
                                // A missing or empty data list sends no message, so the current
                                // list is kept.
                                if(resultBankListBean.data!=null&&resultBankListBean.data.size()>0){
                                    Message message=new Message();
                                    message.what=GET_BASE_INFO_SUCCESS;
                                    // The parsed bean travels in message.obj, so list and adapter
                                    // change together on the handler's thread.
                                    message.obj=resultBankListBean;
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		default:
			break;
		}
	}

    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GET_BASE_INFO_SUCCESS:
                    ResultBankListBean resultBankListBean= (ResultBankListBean) msg.obj;
                    list=resultBankListBean.data;
                    mAdapter.change(list);
                     break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent();
        // skip the list header row
        int  i = position;
        // Position 3 becomes index 2; position 0 stays 0, so a tap there never reads index -1.
        if (i > 0) {
            i--;
        }
        BankItemBean  bankItemBean = list.get(i);
        intent.putExtra("BankItemBean", bankItemBean);
        // 1124 is the result code that BankBindingActivity switches on; there the bean is read
        // back with getSerializableExtra under the same key.
        setResult(1124, intent);
        finish();
    }
}
