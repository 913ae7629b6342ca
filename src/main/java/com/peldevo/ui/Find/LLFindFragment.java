/*
 * Shows a pull-to-refresh list of link items from the find endpoint and opens a tapped item's link
 * in WebViewActivity. getpageProductsActivity posts the request. On success it parses the whole
 * reply into resultad and sends MSG_GET_FIND_SUCCESS to myHandler, which copies resultad's data
 * into listFindItem and hands that list to the adapter. Item clicks read resultad directly, not
 * listFindItem. A broadcast receiver is registered in onCreate and unregistered in onDestroy,
 * using the context saved in onAttach.
 */
package com.peldevo.ui.Find;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peldevo.adapter.LLMyFragmentFindAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.home.ResultIndexBannerAd;
import com.peldevo.entity.home.ResultIndexBannerAd1;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
import com.peldevo.tool.HttpUtil;
import com.peldevo.tool.Toaster;
import com.peldevo.tool.UIHelper;
import com.peldevo.ui.Home.WebViewActivity;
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

public class LLFindFragment extends BaseFragment implements View.OnClickListener, MediaPlayer.OnPreparedListener, AdapterView.OnItemClickListener {
	private static final int MSG_GET_FIND_SUCCESS = 1;
	private Context mContext;
	private View rootView;
	private CustomListView customListView;
	private int countAd = 0;
	private ContractStatusReceiver contractStatusReceiver;
	/**
	 * Backing list for the adapter; myHandler clears and refills it in place and passes the same
	 * list to findAdapter.change.
	 */
	private List<ResultIndexBannerAd1> listFindItem = new ArrayList<ResultIndexBannerAd1>();
	private LLMyFragmentFindAdapter findAdapter;
	private int nowCurrentage = 1;
	private User user;
	/**
	 * Latest parsed reply, replaced on each successful load; onItemClick indexes into its data.
	 */
	private ResultIndexBannerAd resultad = new ResultIndexBannerAd();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration uses mContext, which onAttach sets; the fragment lifecycle calls onAttach
		// before onCreate, so it is set by this point.
		IntentFilter storeFilter = new IntentFilter();
		storeFilter.addAction("storeBuyLister");
		storeFilter.addAction("shopcarshow");
		storeFilter.addAction("shopcarhide");
		contractStatusReceiver = new ContractStatusReceiver();
		mContext.registerReceiver(contractStatusReceiver, storeFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_find, null);
		user = UserService.get(getActivity());
		initView(rootView);
		initData();
		return rootView;
	}

	private void initData() {
		getpageProductsActivity("1", "10");
	}

	private void initView(View rootView) {
		customListView = (CustomListView) rootView.findViewById(R.id.customListView);
		findAdapter = new LLMyFragmentFindAdapter(getActivity(), (ArrayList<ResultIndexBannerAd1>) listFindItem);
		customListView.setAdapter(findAdapter);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1500 ms, then starts a reload and ends the refresh indicator at once,
                // before the new reply arrives.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getpageProductsActivity("1", "10");
                        customListView.onRefreshComplete();
                    }
                }, 1500);
            }
        });
		customListView.setOnItemClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the same receiver instance that onCreate registered, so the registration
		// does not outlive the fragment.
		mContext.unregisterReceiver(contractStatusReceiver);
	}

	public static LLFindFragment newInstance(String content) {
		return new LLFindFragment();
	}
	/**
	 * Built without a Looper argument, so it handles messages on the thread that constructed the
	 * fragment; list changes from the network callback go through it.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_GET_FIND_SUCCESS:
				// A missing or empty data list returns before the clear, so the previous items
				// stay on screen.
				if (Utils.isNull(resultad) || Utils.isNull(resultad.getData()) || Utils.isEqualsZero(resultad.getData().size()))
					return;
					listFindItem.clear();
					listFindItem.addAll(resultad.getData());
					findAdapter.change((ArrayList<ResultIndexBannerAd1>) listFindItem);
				break;
			default:
				break;
			}
		};
	};



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guards on resultad, so taps before any successful load do nothing.
		if (Utils.isNull(resultad) || Utils.isNull(resultad.getData()) || Utils.isEqualsZero(resultad.getData().size()))
			return;
		// Items with no link or with type "0" open nothing. Position 1, the first row under the
		// header, reads data index 0.
		if (Utils.isNull(resultad.getData().get(position-1).getLink()) || "0".equals(resultad.getData().get(position-1).getType())) {
			return;
		}
		// the list has a header row, so item positions are shifted by one
		String outUrl = resultad.getData().get(position-1).getLink();
		Intent intent = new Intent();
		intent.setClass(getActivity(), WebViewActivity.class);
		intent.putExtra("webUrl", outUrl);
		getActivity().startActivity(intent);
	}

	class ContractStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			if (intent.getAction().equals("storeBuyLister")) {
			}
			if (intent.getAction().equals("shopcarshow")) {
			}
			if (intent.getAction().equals("shopcarhide")) {
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public String getPageName() {
		return "HolidayBaseListFragmentPage";
	}

	/**
	 * On success, stores the parsed reply in resultad and signals myHandler; on failure it only
	 * shows a message and closes any loading dialog.
	 */
	private void getpageProductsActivity(String currentPage, String limit){
		final Map<String, String> params = new HashMap<String, String>();
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.sample-finance.example/joy/sourceLink/find.json", Utils.generateRequestParams(params),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException exception, String message) {
						// The message depends on HttpUtil.detect: when it returns true the user is
						// asked to wait, otherwise to check the network.
						if (HttpUtil.detect(getActivity())) {
							UIHelper.show(getActivity(), "连接中，请稍后！");
						} else {
							UIHelper.show(getActivity(), "请检查你的网络");
						}
						UIHelper.closeLoadingDialog();

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Utils.setSeesionId(http);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							System.out.println("发现json结果="+responseInfo.result);
							// The success flag is read with org.json first; a missing key throws
							// JSONException, which is only printed, so the user sees nothing.
							boolean success = jsonObject.getBoolean("success");
							if (!success) {
								String msg = jsonObject.getString("resultMsg");;
								if(!Utils.isNull(msg)){
									Toaster.showLong(getActivity(), msg);
								}
							}else{
								Gson gson = new Gson();
								// The same body is parsed again with Gson into the typed result
								// before the message is sent, so resultad is already set when
								// MSG_GET_FIND_SUCCESS is handled.
								resultad=gson.fromJson(responseInfo.result, ResultIndexBannerAd.class);
								Message message = new Message();
								message.what = MSG_GET_FIND_SUCCESS;
								myHandler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
}
