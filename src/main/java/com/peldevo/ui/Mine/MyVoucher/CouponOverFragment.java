/*
 * Shows the user's expired coupons (status 2) in a pull-to-refresh list that pages in more rows on
 * demand. A request made in getCouponPageList is parsed into resultMyCouponOverEntity, and
 * myHandler is then told to either rebuild the list from page 1 (10101) or add a later page
 * (10102). The request callback, the handler and the list's refresh and load-more listeners all
 * share couponList, nowCurrentage and that entity. Load-more is only wired up after a first page
 * whose totalPages exceeds one.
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

import com.peldevo.adapter.LLMyCouponOverAdapter;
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

/**
 * 已过期
 * 
 */
public class CouponOverFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener {
	private static final String KEY_CONTENT = "CouponOverFragment:Content";
	private CustomListView lvTheme;
	private View mMainView;
	private TextView tvFailure,tvLoad;
	private LinearLayout rltDefault;
	/**
	 * The adapter keeps this same list; rows are cleared or added here and then pushed to it with
	 * change().
	 */
	private List<ResultRedEnvelopeToCheckEntity1> couponList = new ArrayList<ResultRedEnvelopeToCheckEntity1>();
	/**
	 * Always the most recent parsed reply; it is replaced before the handler message is sent, and
	 * the handler reads it later.
	 */
	private ResultRedEnvelopeToCheckEntity resultMyCouponOverEntity;
	private LLMyCouponOverAdapter myCouponOverAdapter;
	/**
	 * Last page requested. It is reset to 1 on every first-page load, advanced by load-more and
	 * set back when that load fails.
	 */
	private int nowCurrentage = 1;
	/**
	 * Becomes true at the start of a pull-down refresh and false once a first page with rows is
	 * displayed.
	 */
	private boolean isPullDown = false;
	private Context mContext;
	private int userId;
	private String token;
	private RelativeLayout rltUnUseCoupon;
	private User user;
	/**
	 * The no-argument Handler binds to the looper of the thread that created this fragment, so
	 * messages are handled there.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Page 1 arrived. If the entity or its data is null, the empty view appears and
				// the current rows stay; past that check the rows are always cleared.
				case 10101:
					if(Utils.isNull(resultMyCouponOverEntity)){
						rltDefault.setVisibility(View.VISIBLE);
						break;
					}
					if(Utils.isNull(resultMyCouponOverEntity.getData())){
						rltDefault.setVisibility(View.VISIBLE);
						break;
					}
					// Clearing ahead of the list checks keeps old rows from staying under the
					// empty view when the new list is null or has no items.
					couponList.clear();
					myCouponOverAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
					if(Utils.isNull(resultMyCouponOverEntity.getData().getList())){
						rltDefault.setVisibility(View.VISIBLE);
						break;
					}
					if(Utils.isEqualsZero(resultMyCouponOverEntity.getData().getList().size())){
						rltDefault.setVisibility(View.VISIBLE);
						break;
					}
					rltDefault.setVisibility(View.GONE);
					couponList.addAll(resultMyCouponOverEntity.getData().getList());
					isPullDown =false;
					myCouponOverAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
					// Page 1 is current again after a reload, so the next load-more asks for page
					// 2.
					nowCurrentage = 1;
					// Closes the refresh and load-more indicators 1.5 seconds after the rows
					// appear.
					myHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							lvTheme.onRefreshComplete();
							lvTheme.onLoadMoreComplete();
						}
					}, 1500);
					//多页时启用加载更多
					if(resultMyCouponOverEntity.getData().getPage().getTotalPages() > 1){
						// Registered only when there is more than one page; a single-page reply
						// adds no load-more listener.
						lvTheme.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
							@Override
							public void onLoadMore() {
								// The page count is taken from whichever reply is newest at call
								// time. For 2 total pages, the first call fetches page 2, and the
								// next finds 2 >= 2 and shows "no more".
								if(nowCurrentage >= resultMyCouponOverEntity.getData().getPage().getTotalPages()){
									Toast.makeText(getActivity(), "没有更多了！", Toast.LENGTH_LONG).show();
									lvTheme.onLoadMoreComplete();
								}else{
									nowCurrentage++;
									getCouponPageList("event",nowCurrentage + "","20");
								}
							}
						});
					}
					break;
				// A later page arrived: its rows go after the current ones, and the load-more
				// indicator closes only if the list is non-null.
				case 10102:
					//追加下一页
					if(!Utils.isNull(resultMyCouponOverEntity) && !Utils.isNull(resultMyCouponOverEntity.getData())
							&& !Utils.isNull(resultMyCouponOverEntity.getData().getList())){
						couponList.addAll(resultMyCouponOverEntity.getData().getList());
						myCouponOverAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
						lvTheme.onLoadMoreComplete();
					}
					break;
				default:
					break;
			}
		}
	};

	private String payablePrice = null;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param payablePrice 传递值
	 * @return A new instance of fragment CouponOverFragment.
	 */
	public static CouponOverFragment newInstance(String payablePrice) {
		// payablePrice is written straight to the field and not through an arguments Bundle.
		CouponOverFragment fragment = new CouponOverFragment();
		fragment.payablePrice = payablePrice; //记录价格
		System.out.println("传递过来的金额=" +payablePrice);
		return fragment;
	}

	public CouponOverFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mMainView = inflater.inflate(R.layout.ll_fragment_coupon_list, null);
		initView(mMainView);
		initData();
		return mMainView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// payablePrice goes into the saved state under KEY_CONTENT.
		outState.putString(KEY_CONTENT, payablePrice);
	}

	private void initView(View mMainView) {
		rltDefault = (LinearLayout) mMainView.findViewById(R.id.rltDefault);
		tvFailure = (TextView) mMainView.findViewById(R.id.tvFailure);
		tvLoad = (TextView) mMainView.findViewById(R.id.tvLoad);
		lvTheme = (CustomListView) mMainView.findViewById(R.id.lvTheme);
		// Built on couponList itself, so what the handler changes in that list is what the adapter
		// shows.
		myCouponOverAdapter= new LLMyCouponOverAdapter(getActivity(), (ArrayList<ResultRedEnvelopeToCheckEntity1>) couponList);
		rltUnUseCoupon = (RelativeLayout) mMainView.findViewById(R.id.rltUnUseCoupon);
		// The shared list layout's rltUnUseCoupon part stays hidden on this screen.
		rltUnUseCoupon.setVisibility(View.GONE);
		lvTheme.setAdapter(myCouponOverAdapter);

		//下拉刷新
		lvTheme.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新业务代码
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						isPullDown=true;
						getCouponPageList(payablePrice,"1","10");

						// Closes the refresh indicator as soon as the request is sent, without
						// waiting for the reply.
						lvTheme.onRefreshComplete();
					}
				}, 1500);
			}
		});

		tvLoad.setOnClickListener(this);
		lvTheme.setOnItemClickListener(this);
	}

	private void initData() {
		// A new fragment has nowCurrentage 1, so the first load asks for page 1.
		getCouponPageList("0",nowCurrentage + "","10");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvLoad:
				// tvLoad starts a fresh page-1 load.
				getCouponPageList(payablePrice,"1","10");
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
		// The attaching Activity is kept as the context.
		mContext = activity;
	}
	/**
	 * 获取优惠券
	 *
	 * @param searchKey
	 * @param currentPage
	 * @param limit
	 */
	private void getCouponPageList(String searchKey, final String currentPage, String limit) {
		// Requests one page of coupons with status 2. Only the status value differs from the
		// request in CouponOkFragment, and the same endpoint and response type are used. The
		// parsed result goes to resultMyCouponOverEntity and is then handed to myHandler.
		Map<String, String> params = new HashMap<String, String>();
		//======================插入token===========================
		user = UserService.get(getActivity());
		// The token is read from the user that UserService returns for the current activity.
		params.put("token", user.getToken());
		params.put("status", "2");
		params.put("page", currentPage);
		params.put("device","1");
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.coupon.example/joy/user/account/coupon.json?action=list", Utils
						.generateRequestParams(params),
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException exception, String message) {
						// HttpUtil.detect picks the message: "connecting, please wait" if it
						// returns true, and "check your network" if not.
						if (HttpUtil.detect(getActivity())) {
							UIHelper.show(getActivity(), "连接中，请稍后！");
						} else {
							UIHelper.show(getActivity(), "请检查你的网络");
						}
						UIHelper.closeLoadingDialog();
						// Only load-more failures are rolled back. A failed request for page 4
						// returns nowCurrentage to 3, so the next load-more retries page 4.
						if (Double.parseDouble(currentPage) > 1) {
							nowCurrentage--;
							lvTheme.onLoadMoreComplete();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Every reply hides the empty view first; the first-page handler makes it
						// visible again when there are no rows.
						rltDefault.setVisibility(View.GONE);
						// Stores the session id from this client after a reply.
						Utils.setSeesionId(http);
						System.out.println("待使用红包json=" + responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// When success is false, resultMsg is shown if present, and the entity
							// is left as it was.
							boolean success = jsonObject.getBoolean("success");
							if (!success) {
								String msg = jsonObject.getString("resultMsg");
								if (!Utils.isNull(msg)) {
									Toaster.showLong(getActivity(), msg);
								}
								if (Double.parseDouble(currentPage) > 1) {
									nowCurrentage--;
									lvTheme.onLoadMoreComplete();
								}
							} else {
								// A missing "data" key makes getString throw a JSONException,
								// which skips parsing and the handler message.
								jsonObject.getString("data");
								Gson gson = new Gson();
								// The entity is built from the full reply body, not only its
								// "data" part.
								resultMyCouponOverEntity = gson.fromJson(responseInfo.result, ResultRedEnvelopeToCheckEntity.class);
								//第一页重新加载，之后的页追加
								if(Double.parseDouble(currentPage) > 1.00){
									Message message = new Message();
									message.what = 10102;
									myHandler.sendMessage(message);
								}else{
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
		super.onResume();
		// Matched by the onPause call so the analytics library can time how long this page is
		// shown.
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
