/*
 * Loads the signed-in user's promotion records into a pull-to-refresh list, or shows an empty or
 * retry panel when there is nothing to show. onCreateView binds the views and calls initData,
 * which sends the first request and attaches the adapter. Pull-to-refresh and a tap on the retry
 * text send the same request again. The network callback parses a reply into the shared
 * myGeneralizeListResult field and posts a message. myHandler reads that field on the main thread
 * and either swaps the adapter's items or updates the panel. The handler branches that change the
 * screen, and the failure callback, also clear the list's refresh and load-more indicators.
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

import com.peldevo.adapter.MySpreadListAdapter2;
import com.peldevo.base.BaseFragment;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.entity.my.MyGeneralizeListResult;
import com.peldevo.entity.my.MyGeneralizeListResult3;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySpreadListFragment2 extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Bundle key under which onSaveInstanceState stores payablePrice.
	 */
	private static final String KEY_CONTENT = "MySpreadListFragment:Content";
	private RelativeLayout rltDefault;
	private TextView tvFailure;
	private TextView tvLoad;
	private int userId;
	private String token;
	private User user;
	/**
	 * Holds the last parsed reply. The network callback writes it and myHandler reads it, so it
	 * starts as an empty object before any reply arrives.
	 */
	private MyGeneralizeListResult myGeneralizeListResult = new MyGeneralizeListResult();
	private View mMainView;
	private TextView tvTitle;
	private ImageView ivBack;
	private CustomListView lvProductProject;
	private int page;
	private MySpreadListAdapter2 mySpreadListAdapter;

	/**
	 * Codes sent from the network callback to myHandler. Success means a parsed reply is in
	 * myGeneralizeListResult. Failure means the reply's code was "200" but its data field was
	 * empty.
	 */
	private static final int MSG_GET_COMMENT_LIST_SUCCESS = 1;
	private static final int MSG_GET_COMMENT_LIST_FAILURE = 2;

	/**
	 * Starting item list handed to the adapter. Later replies reach the adapter through change,
	 * which is given the reply's own item list.
	 */
	private List<MyGeneralizeListResult3> listOrder = new ArrayList<MyGeneralizeListResult3>(); 

	private int nowCurrentage = 1;

	/**
	 * The success case needs the reply, its data and its item list to all pass Utils.isNull
	 * checks. If any of them fails, the message does nothing and the list's indicators keep
	 * running.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MSG_GET_COMMENT_LIST_SUCCESS:
				if (!Utils.isNull(myGeneralizeListResult) && !Utils.isNull(myGeneralizeListResult.getData())&&!Utils.isNull(myGeneralizeListResult.getData().getItems())) {						
					// The empty panel is shown by default here, and the branch for a non-empty
					// list hides it again.
					rltDefault.setVisibility(View.VISIBLE);
					tvFailure.setText("您还没有获奖记录~");
					tvLoad.setVisibility(View.GONE);
					if (myGeneralizeListResult.getData().getItems().size() != 0) {
						rltDefault.setVisibility(View.GONE);
						mySpreadListAdapter.change((ArrayList<MyGeneralizeListResult3>) myGeneralizeListResult.getData().getItems());
						// When there are items, the indicators are cleared 1500 ms after the items
						// are handed over; the empty case clears them at once.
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

			// Looks the same as an empty list, with the retry text hidden.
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
		};
	};
	private String payablePrice = null;

	public MySpreadListFragment2() {

	}

	public static MySpreadListFragment2 newInstance(String content) {
		MySpreadListFragment2 fragment = new MySpreadListFragment2();	
		// The amount is kept in a field, not in fragment arguments; onSaveInstanceState writes it
		// to the outgoing bundle under KEY_CONTENT.
		fragment.payablePrice = content;
		System.out.println("传递过来的金额="+content);
			
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied to the
		// root view.
		mMainView = inflater.inflate(R.layout.fragment_my_spread_list, null);
		initView(mMainView);
		initData();
		return mMainView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, payablePrice);
	}

	private void initView(View mMainView) {
		rltDefault = (RelativeLayout) mMainView.findViewById(R.id.rltDefault);
		tvFailure = (TextView) mMainView.findViewById(R.id.tvFailure);
		tvLoad = (TextView) mMainView.findViewById(R.id.tvLoad);
		tvLoad.setOnClickListener(this);
		lvProductProject = (CustomListView) mMainView
				.findViewById(R.id.customListView);
		lvProductProject.setOnItemClickListener(this);
	}

	private void initData() {
		// The request is sent before the adapter exists. myHandler calls mySpreadListAdapter, so
		// the adapter has to be assigned here before any reply is handled.
		getSpreadList();
		mySpreadListAdapter = new MySpreadListAdapter2(getActivity(),
				(ArrayList<MyGeneralizeListResult3>) listOrder);
		lvProductProject.setAdapter(mySpreadListAdapter);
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
		switch (v.getId()) {
		// This retry text is made visible by the failure callback, and tapping it resends the same
		// request.
		case R.id.tvLoad:
			getSpreadList();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Posts the stored user's id and token. Only the success callback with code "200" reaches
	 * myHandler.
	 */
	private void getSpreadList() {
		Map<String, String> params = new HashMap<String, String>();	
		// The user is re-read on each call, so a changed login is picked up on refresh or retry.
		user = UserService.get(getActivity());
		params.put("userId", user.getUserId() + "");				
		params.put("token", user.getToken());		
		HttpUtils http = new HttpUtils();
		String url = "https://api.lending-app.example/account/pageDjbPromotion.htm";
		http.send(HttpRequest.HttpMethod.POST, url,
				Utils.generateRequestParams(params),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						// Both branches show the retry panel with the same failure text. They
						// differ only in the toast, which HttpUtil.detect chooses.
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
						lvProductProject.onRefreshComplete();
						lvProductProject.onLoadMoreComplete();
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.print("积分记录分页列表信息2222="+responseInfo.result);
						UIHelper.closeLoadingDialog();
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							System.out.print("积分记录分页列表信息2222="+responseInfo.result);
							// getString throws JSONException when the key is missing. That
							// exception is only printed in the catch below, so the screen stays as
							// it was.
							String code = jsonObject.getString("code");
							if (code != null && code.equals("200")) {									
								String data = jsonObject.getString("data");
								Message message = new Message();
								if (data != null && !data.equals("")) {
									Gson gson = new Gson();
									// The whole response body is parsed into
									// MyGeneralizeListResult, not just the data field; the data
									// string is only checked for being empty.
									myGeneralizeListResult = gson.fromJson(responseInfo.result,MyGeneralizeListResult.class);									
									message.what = MSG_GET_COMMENT_LIST_SUCCESS;
									myHandler.sendMessage(message);
								} else {
									message.what = MSG_GET_COMMENT_LIST_FAILURE;
									myHandler.sendMessage(message);
								}
							} else {
								LogUtils.e("登陆失败" + code);
								String msg = jsonObject.getString("message");
								Toaster.showLong(getActivity(), msg);
								// Code "1017" also opens the login flow through ConfigApplication,
								// after the server message has been shown.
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
	public void onResume() {
		super.onResume();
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
