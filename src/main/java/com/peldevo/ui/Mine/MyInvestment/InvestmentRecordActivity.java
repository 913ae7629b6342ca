/*
 * Lists the investment records of one subject, whose id comes from the launching intent, in a
 * paged list. getInvestRecordList posts the page number and subjId, then parses a successful
 * response into resultMyEntity. It sends 10101 for page 1, which replaces the list, or 10102 for a
 * later page, which appends to it. Pull-to-refresh and the tvLoad view both reload page 1. The
 * load-more listener is installed only after a page-1 response reports more than one page, and it
 * advances nowCurrentage. investslist is the adapter's backing list and is shared by both message
 * branches.
 */
package com.peldevo.ui.Mine.MyInvestment;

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

import com.peldevo.adapter.LLRechargeAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.invest.ResultMyInvestment;
import com.peldevo.entity.invest.ResultMyInvestment1;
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

/**
 * 投资记录
 *
 */
public class InvestmentRecordActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	private LLRechargeAdapter investRecordAdapter;
	private CustomListView lvTheme;
	private Context mContext;
	/**
	 * It is declared as an ArrayList, so the casts to ArrayList when it is handed to the adapter
	 * succeed.
	 */
	private List<ResultMyInvestment1> investslist = new ArrayList<ResultMyInvestment1>();
	private LinearLayout rltDefault;
	private TextView tvFailure, tvLoad;
    private ImageView ivBack;
    private String subjId,token;
	// 当前页记录处于哪页
	private int nowCurrentage = 1;
	// 是否下拉刷新
	private boolean isPullDown = false;
	/**
	 * Overwritten by every successful response, so after a load-more it holds only the latest page
	 * and that page's paging info.
	 */
	private ResultMyInvestment resultMyEntity;
	private User user;
	private int userId;
	private static final String KEY_CONTENT = "CouponOkFragment:Content";
	private View mMainView;
	/**
	 * 10101 handles a page-1 result and 10102 handles a later page; getInvestRecordList picks the
	 * code from the requested page number.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10101:
				// 处理结果
				if (Utils.isNull(resultMyEntity)) {
					rltDefault.setVisibility(View.VISIBLE);
					return;
				}
				if (Utils.isNull(resultMyEntity.getData())) {
					rltDefault.setVisibility(View.VISIBLE);
					return;
				}
				
				// clear runs after the data check but before the list checks, so a missing or
				// empty list leaves investslist empty while the placeholder is shown.
				investslist.clear();
				 if (Utils.isNull(resultMyEntity.getData().getList())) {
					 rltDefault.setVisibility(View.VISIBLE);
						return;
				}
				if (Utils.isEqualsZero(resultMyEntity.getData().getList().size())) {
			        rltDefault.setVisibility(View.VISIBLE);
					return;
				}
				
				rltDefault.setVisibility(View.GONE);

				investslist.addAll(resultMyEntity.getData().getList());

				isPullDown = false;
				investRecordAdapter.change((ArrayList<ResultMyInvestment1>) investslist);
				// Page 1 has just been loaded, so the counter goes back to 1 and the next
				// load-more asks for page 2.
				nowCurrentage = 1;

				// Both list indicators are ended 1500 ms later, whether the load came from a
				// refresh or from the first load.
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						lvTheme.onRefreshComplete();
						lvTheme.onLoadMoreComplete();

					}
				}, 1500);
				// 如果数据超过1页，设置上拉加载
				if (resultMyEntity.getData().getPage().getTotalPages() > 1) {
					lvTheme.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
						@Override
						public void onLoadMore() {
							// 处理分页的问题
							if (nowCurrentage >= resultMyEntity.getData()
									.getPage().getTotalPages()) {
								Toast.makeText(InvestmentRecordActivity.this,
										"没有更多了！", Toast.LENGTH_LONG).show();
								lvTheme.onLoadMoreComplete();
							} else {
								nowCurrentage = nowCurrentage + 1;
								// Load-more sends "20" as the limit, while refresh and the first
								// load send "10"; a page above 1 makes onSuccess send 10102.
								getInvestRecordList("event", ""
										+ nowCurrentage, "20");
							}
						}
					});
				}
				break;

			case 10102:
				// Later pages are appended without clearing; a missing list leaves the load-more
				// indicator running.
				if (!Utils.isNull(resultMyEntity)) {
					if (!Utils.isNull(resultMyEntity.getData())) {
						if (!Utils.isNull(resultMyEntity.getData().getList())) {
							investslist.addAll(resultMyEntity.getData()
									.getList());
							investRecordAdapter
									.change((ArrayList<ResultMyInvestment1>) investslist);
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

	/**
	 * Stays null and is passed as searchKey in every call shown here.
	 */
	private String payablePrice = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ll_activity_inverst_list);
		// subjId is null when the extra is absent, and it is sent in every request as it is.
		subjId=getIntent().getStringExtra("subjId");
		initView();
		initData();
	}
	

	private void initView() {
		rltDefault = (LinearLayout) findViewById(R.id.rltDefault);
		tvFailure = (TextView) findViewById(R.id.tvFailure);
		tvLoad = (TextView) findViewById(R.id.tvLoad);
		ivBack=(ImageView) findViewById(R.id.ivBack);
		lvTheme = (CustomListView) findViewById(R.id.lvTheme);

		investRecordAdapter = new LLRechargeAdapter(this,(ArrayList<ResultMyInvestment1>) investslist);
		lvTheme.setAdapter(investRecordAdapter);
		lvTheme.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh waits 1500 ms, then reloads page 1 and ends the refresh indicator
				// straight away, without waiting for the response.
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						isPullDown = true;
						getInvestRecordList(payablePrice, "1", "10");
						lvTheme.onRefreshComplete();
					}
				}, 1500);
			}
		});

		
		// tvLoad reloads page 1, which also clears the failure placeholder when the request
		// succeeds.
		tvLoad.setOnClickListener(this);
		lvTheme.setOnItemClickListener(this);
		
		//返回
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickBack();
			}
		});

	}

	private void initData() {
		getInvestRecordList(payablePrice, "" + nowCurrentage, "10");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLoad:
			getInvestRecordList(payablePrice, "1", "10");
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (Utils.isNull(resultMyEntity)) {
			return;
		}
		if (Utils.isNull(resultMyEntity.getData())) {
			return;
		}
		if (Utils.isNull(resultMyEntity.getData().getList())) {
			return;
		}
		if (Utils.isNull(investslist)) {
			return;
		}
		if (!Utils.isEqualsZero(investslist.size())) {
			return;
		}
	}
	/**
	 * 获取投资记录
	 * 
	 * @param searchKey
	 * @param currentPage
	 * @param limit
	 */
	private void getInvestRecordList(String searchKey, final String currentPage,
			String limit) {
		Map<String, String> params = new HashMap<String, String>();
		user = UserService.get(this);
		params.put("page", currentPage);
		params.put("subjId",subjId);
		params.put("device", "1");

		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.lending.example/joy/subject/invest.json",
				Utils.generateRequestParams(params),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {

						// Both branches show the placeholder with a network-failure text; only the
						// toast differs, chosen by HttpUtil.detect.
						if (HttpUtil
								.detect(InvestmentRecordActivity.this)) {
							UIHelper.show(InvestmentRecordActivity.this,
									"连接中，请稍后！");
							rltDefault.setVisibility(View.VISIBLE);
							tvFailure.setText("网络连接失败");

						} else {
							UIHelper.show(InvestmentRecordActivity.this,
									"请检查你的网络");
							rltDefault.setVisibility(View.VISIBLE);
							tvFailure.setText("网络连接失败");
						}
						UIHelper.closeLoadingDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The placeholder is hidden before parsing; the page-1 handler shows it
						// again if the data turns out to be empty.
						rltDefault.setVisibility(View.GONE);
						Utils.setSeesionId(http);
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							System.out.println("投资json="
									+ responseInfo.result);
							boolean success = jsonObject
									.getBoolean("success");
							if (!success) {
								String msg = jsonObject
										.getString("resultMsg");
								if (!Utils.isNull(msg)) {
									Toaster.showLong(
											InvestmentRecordActivity.this,
											msg);
								}
							} else {
								// getString throws JSONException when "data" is missing, and the
								// catch below stops any message from being sent.
								jsonObject.getString("data");
								Gson gson = new Gson();
								resultMyEntity = gson.fromJson(
										responseInfo.result,
										ResultMyInvestment.class);

								// The page string is parsed as a number: "1" leads to 10101 and
								// the list is replaced, "2" or higher leads to 10102 and the list
								// is appended to.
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
							// A parse failure only prints the error, so the list and the
							// placeholder keep their current state.
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
