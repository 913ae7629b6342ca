/*
 * Shows the signed-in user's third-party bank accounts in a list, loads them from the server and
 * lets a long press delete one. getTurnOutBankList posts the user id and token, parses the reply
 * and, when the code is "200" and data is present, stores it in resultThirdAccEntity and posts
 * message 1 to myHandler, which refills bankCardList and refreshes the adapter. A load runs when
 * the view is created, on every onResume, and whenever the "bankAddSuccessListener" broadcast
 * arrives; the receiver is registered in onCreate and unregistered in onDestroy. A long press
 * records deleteAccId and opens a confirm popup, whose delete button calls toDeleteAcc; on success
 * that removes the matching rows from the local list.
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

import com.peldevo.adapter.MyAccBankListAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.config.ConfigApplication;
import com.peldevo.entity.User;
import com.peldevo.entity.bank.ResultThirdAccEntity;
import com.peldevo.entity.bank.ThirdBankCard;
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

public final class FragmentTurnOutBankCardList  extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Key under which onSaveInstanceState stores mSearchKey; nothing in this class reads it back.
	 */
	private static final String KEY_CONTENT = "FragmentChinaList:Content";
	/**
	 * Set by newInstance and again by onAttach.
	 */
	private AddAccThirdActivity addAccThirdActivity;

	private CustomListView lvBankCard;
	private RelativeLayout rltAddBankCard;

	/**
	 * Backs the adapter and is written in two places: the handler after a load, and toDeleteAcc
	 * after a successful delete.
	 */
	private List<ThirdBankCard> bankCardList = new ArrayList<ThirdBankCard>();
	private MyAccBankListAdapter myAccBankListAdapter;

	private User user;
	private View  mMainView;

	/**
	 * Starts non-null and is replaced by each successful parse, so the handler always reads the
	 * latest response.
	 */
	private ResultThirdAccEntity resultThirdAccEntity = new ResultThirdAccEntity();
	private Context mContext;

	private ContractStatusReceiver1 contractStatusReceiver;

	/**
	 * Set on long press; toDeleteAcc sends a request only when Utils.isNull reports it as set.
	 */
	private String deleteAccId = "";
	private PopupWindowCenterDelete menuWindowDelete;

	/**
	 * A Handler built without a Looper binds to the looper of the thread that creates the
	 * fragment, so handleMessage runs there; only message 1 is handled.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// Skips the update when the response, its data or its bank list is missing,
					// leaving the current rows on screen.
					if(!Utils.isNull(resultThirdAccEntity) && ! Utils.isNull(resultThirdAccEntity.getData()) && !Utils.isNull(resultThirdAccEntity.getData().getBank())){
						// bankCardList is the list the adapter was built with, so it is refilled in
						// place before the adapter is told to change.
						bankCardList.clear();
						bankCardList.addAll(resultThirdAccEntity.getData().getBank());
						myAccBankListAdapter.change((ArrayList<ThirdBankCard>) resultThirdAccEntity.getData().getBank());
					}


					break;
			}
		}
	};

	/**
	 * 获取实例
	 */
	public static FragmentTurnOutBankCardList newInstance(AddAccThirdActivity activity,String content) {
		FragmentTurnOutBankCardList fragment = new FragmentTurnOutBankCardList();
		// These values are held in fields, not in an arguments Bundle, so they exist only on this
		// instance.
		fragment.addAccThirdActivity = activity;
		fragment.mSearchKey = content;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter addSuccessFilter = new IntentFilter();
		addSuccessFilter.addAction("bankAddSuccessListener");
		contractStatusReceiver = new ContractStatusReceiver1();
		// mContext is set in onAttach, which runs before onCreate, so it is available here.
		mContext.registerReceiver(contractStatusReceiver, addSuccessFilter);

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_turnout_bankcard, null);
		initView(mMainView);
		// onResume also loads, so showing the fragment starts two list requests.
		initData();
		return mMainView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mSearchKey);
	}


	private void initView(View mMainView) {
		lvBankCard = (CustomListView) mMainView.findViewById(R.id.lvBankCard);
		rltAddBankCard = (RelativeLayout) mMainView.findViewById(R.id.rltAddBankCard);

		// addAccThirdActivity is the activity the fragment is attached to (onAttach) and serves as
		// the adapter context.
		myAccBankListAdapter = new MyAccBankListAdapter(addAccThirdActivity,(ArrayList<ThirdBankCard>) bankCardList);
		lvBankCard.setAdapter(myAccBankListAdapter);

		rltAddBankCard.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {

			}
		});
		lvBankCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("删除ID"+ position);
				// position is offset by one because of the list header
				if(!Utils.isNull(bankCardList.get(position - 1))){
					// The id is read from bankCardList, the rows shown. It is kept after the delete
					// request and is not cleared.
					deleteAccId = bankCardList.get(position - 1).getThirdAccId();
					showPopDelete(bankCardList.get(position - 1).getAccNo());
					return true;
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}

	private void initData() {
		getTurnOutBankList();

	}

	/**
	 * Only the tvLoad view triggers a reload here; other ids do nothing.
	 */
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.tvLoad:
				getTurnOutBankList();
				break;
		}
	}

	private void showPopDelete(String accNo) {
		menuWindowDelete = new PopupWindowCenterDelete(getActivity(), itemClickDelete, accNo);
		// The popup is anchored to R.id.showPop in the host activity's layout, and its buttons are
		// handled by itemClickDelete.
		menuWindowDelete.showAtLocation((View) getActivity().findViewById(R.id.showPop), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		mContext.unregisterReceiver(contractStatusReceiver);
	}

	class ContractStatusReceiver1 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any matching broadcast reloads the whole list from the server.
			if(intent.getAction().equals("bankAddSuccessListener")){
				initData();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;
		this.addAccThirdActivity = (AddAccThirdActivity) activity;
	}

	private String mSearchKey = "";



	//获得取现当前银行列表
	private void getTurnOutBankList() {
		Map<String, String> params = new HashMap<String, String>();
		user = UserService.get(getActivity());
		params.put("userId", user.getUserId() + "");
		params.put("token", user.getToken());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/account/myThirdAccList.htm", Utils.generateRequestParams(params), new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				// HttpUtil.detect chooses which of the two messages is shown: a wait message when
				// it returns true, a check-network message otherwise.
				if(HttpUtil.detect(getActivity())){
					UIHelper.show(getActivity(), "连接中，请稍后！");
				}else{
					UIHelper.show(getActivity(), "请检查你的网络");
				}
				UIHelper.closeLoadingDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					System.out.println("=======银行列表======="+responseInfo.result);
					String code = jsonObject.getString("code");

					// The code is compared as the string "200", not as a number.
					if (code != null && code.equals("200")){
						String data = jsonObject.getString("data");
						// Only the data field is checked for content, but Gson then parses the
						// whole body into ResultThirdAccEntity.
						if(!Utils.isNull(data)&& !data.equals("")){
							Gson gson = new Gson();
							resultThirdAccEntity= gson.fromJson(responseInfo.result, ResultThirdAccEntity.class);
							// The list is updated through myHandler rather than directly in this
							// callback.
							Message message=new Message();
							message.what=1;
							myHandler.sendMessage(message);
						}

					}else{
						// For any other code the server's own message is shown.
						String msg = jsonObject.getString("message");
						Toaster.showLong(getActivity(), msg);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * Deletes the account chosen by the last long press, then removes it from the local list
	 * without reloading.
	 */
	private void toDeleteAcc() {
		if(!Utils.isNull(deleteAccId)){
			Map<String, String> params = new HashMap<String, String>();
			user = UserService.get(getActivity());
			params.put("userId", user.getUserId()+"");
			params.put("token", user.getToken());
			params.put("id", deleteAccId);
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/account/delThirdAcc.htm", Utils.generateRequestParams(params), new RequestCallBack<String>() {
				@Override
				public void onStart() {
				}

				@Override
				public void onFailure(HttpException exception, String message) {
					if(HttpUtil.detect(getActivity())){
						UIHelper.show(getActivity(), "连接中，请稍后！");
					}else{
						UIHelper.show(getActivity(), "请检查你的网络");
					}
					UIHelper.closeLoadingDialog();
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(responseInfo.result);
						System.out.println("=======银行列表======="+responseInfo.result);
						String code = jsonObject.getString("code");

						if (code != null && code.equals("200")){
							// Rows are matched by thirdAccId; e.g. with rows A, B, C and
							// deleteAccId equal to B's id, index 1 is removed, leaving A and C
							// before the adapter refresh.
							for (int i = 0; i < bankCardList.size(); i++) {
								if(deleteAccId.equals(bankCardList.get(i).getThirdAccId())){
									bankCardList.remove(i);
								}
							}
							myAccBankListAdapter.change((ArrayList<ThirdBankCard>) bankCardList);
						}else{
							String msg = jsonObject.getString("message");
							Toaster.showLong(getActivity(), msg);
							// Code "1017" additionally sends the user to login through
							// ConfigApplication.
							if(code.equals("1017")){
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

	// 为弹出窗口实现监听类
	private View.OnClickListener itemClickDelete = new View.OnClickListener() {
		// Delete fires the request and closes the popup at once, without waiting for the reply;
		// other views are ignored.
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tvDelete:
					toDeleteAcc();
					menuWindowDelete.dismiss();
					break;
				default:
					break;
			}

		}

	};

	@Override
	public void onResume() {
		super.onResume();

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
