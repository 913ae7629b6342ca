/*
 * Lets the user pick one unused red envelope (coupon) from a paged, pull-to-refresh list and
 * returns the choice to the caller. The caller passes in the current choice, which seeds
 * nowCouponId and nowCouponName. checkSingle updates these fields, and the OK button sends them
 * back with result code 1120. getCouponPageList posts one page request and stores the parsed reply
 * in a shared field. It then signals myHandler with 10101 for the first page, which replaces the
 * list, or 10102 for later pages, which append to it. The load-more listener is only installed
 * once the first page reports more than one page in total.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.adapter.LLMyChooseRedEnvelopeListAdapter;
import com.peldevo.base.BaseActivity;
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
 * 选择红包页面
 * @ClassName:ChooseRedEnvelopeActivity
 */
public class ChooseRedEnvelopeActivity extends BaseActivity  implements View.OnClickListener, AdapterView.OnItemClickListener{
	private ImageView ivBack;
	private TextView tvTitle;
	private CustomListView lvProductProject;
	private LLMyChooseRedEnvelopeListAdapter myCouponOkAdapter;
	private RelativeLayout rltDefault;
	private TextView tvFailure;
	private TextView tvLoad;
	private int page;
	private static final int MSG_GET_COMMENT_LIST_SUCCESS = 1;
	private static final int MSG_GET_COMMENT_LIST_FAILURE = 2;
	private List<ResultRedEnvelopeToCheckEntity1> listRed= new ArrayList<ResultRedEnvelopeToCheckEntity1>();
	private User user;
	private ResultRedEnvelopeToCheckEntity resultMyCouponOkEntity;
	private int userId;
	private String token;
	private Button btnOK;
	/**
	 * Number of the last page requested. It starts at 1, is reset to 1 whenever a first page
	 * arrives, and goes up by one for each load-more request.
	 */
	private int nowCurrentage = 1;
	/**
	 * The selected coupon's id and display value. They are seeded from the intent, may be null if
	 * the extras are absent, are changed by checkSingle and are returned by the OK button.
	 */
	private String nowCouponId = "";
	private String nowCouponName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_activity_my_choosered_list);
		nowCouponId = getIntent().getStringExtra("nowCouponId");
		nowCouponName = getIntent().getStringExtra("nowCouponName");
		user = UserService.get(ChooseRedEnvelopeActivity.this);
		userId = user.getUserId();
		token = user.getToken();
		initView();
		initData();
	}
	private void initData() {
		// The request is fired before the adapter exists. This works because its reply is handled
		// later through myHandler, after this method has set the adapter.
		getCouponPageList("0", nowCurrentage+"", "10");
		myCouponOkAdapter = new LLMyChooseRedEnvelopeListAdapter(ChooseRedEnvelopeActivity.this, (ArrayList<ResultRedEnvelopeToCheckEntity1>) listRed);
		lvProductProject.setAdapter(myCouponOkAdapter);
		
		//下拉
		lvProductProject.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Refresh asks for page "1", so the reply takes the 10101 path: it replaces the
				// list and resets the page counter.
				getCouponPageList("", "1", "10");
				lvProductProject.onRefreshComplete();
			}
		});
	}
	
	private void initView() {
		rltDefault = (RelativeLayout) findViewById(R.id.rltDefault);
		tvFailure = (TextView) findViewById(R.id.tvFailure);
		tvLoad = (TextView) findViewById(R.id.tvLoad);
		tvLoad.setOnClickListener(this);
		
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("选择红包");
		
		lvProductProject = (CustomListView) findViewById(R.id.customListView);
		lvProductProject.setOnItemClickListener(this);
		
		btnOK = (Button) findViewById(R.id.btnOK);
		// Returns result code 1120 with extras "result" and "resultName". When Utils.isNull
		// reports no selected id, both extras are empty strings, so the caller can tell that no
		// coupon was chosen.
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!Utils.isNull(nowCouponId)){
					Intent data = new Intent();
					data.putExtra("result", nowCouponId);
					data.putExtra("resultName", nowCouponName);
					ChooseRedEnvelopeActivity.this.setResult(1120, data);
					ChooseRedEnvelopeActivity.this.finish();
				}else{
					Intent data = new Intent();
					data.putExtra("result", "");
					data.putExtra("resultName", "");
					ChooseRedEnvelopeActivity.this.setResult(1120, data);
					ChooseRedEnvelopeActivity.this.finish();
				}
			}
		});
	}
	
	/**
	 * Rows do nothing on click; selection reaches this activity only through checkSingle.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
	
	public void toOrderDetail(final int position, String cardStatus){
	}
	
	/**
	 * 获取待使用红包列表
	 */
	private void getCouponPageList(final String searchKey, final String currentPage, final String limit){
		Map<String, String> bizParamMap = new HashMap<String,String>();
		user = UserService.get(ChooseRedEnvelopeActivity.this);
		bizParamMap.put("token", user.getToken());
		bizParamMap.put("status", "0");
		bizParamMap.put("page", currentPage);
		bizParamMap.put("device", "1");
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.app-service.example/joy/user/account/coupon.json?action=list", Utils.generateRequestParams(bizParamMap), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String message) {
				if (HttpUtil.detect(ChooseRedEnvelopeActivity.this)) {
					UIHelper.show(ChooseRedEnvelopeActivity.this, "连接中，请稍后！");
				} else {
					UIHelper.show(ChooseRedEnvelopeActivity.this, "请检查你的网络");
				}
			
				// On failure, a message is shown based on whether a network is detected, and then
				// any loading dialog is closed.
				UIHelper.closeLoadingDialog();
			}

			@Override
			public void onStart() {
			
			} 

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The empty-state placeholder is hidden for every reply, even one with success
				// false. The 10101 branch may show it again.
				rltDefault.setVisibility(View.GONE);
				Utils.setSeesionId(http);
				System.out.println("待使用红包json="+responseInfo.result);
				try {
					JSONObject jo = new JSONObject(responseInfo.result);
					boolean success = jo.getBoolean("success");
					if(!success){
						String msg = jo.getString("resultMsg");
						if (!Utils.isNull(msg)) {
							Toaster.showLong(ChooseRedEnvelopeActivity.this, msg);
						}
					}else{
						jo.getString("data");
						Gson gson = new Gson();
						// The whole response, not only "data", is parsed into the shared field
						// that myHandler reads. A reply arriving later overwrites it before the
						// handler runs.
						resultMyCouponOkEntity = gson.fromJson(responseInfo.result, ResultRedEnvelopeToCheckEntity.class);
						// For example, page "1" sends 10101 (replace) and page "2" sends 10102
						// (append).
						if(Double.parseDouble(currentPage) > 1){
							Message msg = new Message();
							msg.what = 10102;
							myHandler.sendMessage(msg);
						}else{
							Message msg = new Message();
							msg.what = 10101;
							myHandler.sendMessage(msg);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Bound to the main thread's looper because it is created as a field, so both branches can
	 * update views and listRed directly.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			//我得优惠券的Item数据
			case 10101:
				// The placeholder shows when the parsed entity, its data or its list is null, or
				// when the list is empty. Once data exists, listRed is cleared before the list
				// checks, so old rows are dropped even when the new page is empty.
				if(Utils.isNull(resultMyCouponOkEntity)){
					rltDefault.setVisibility(View.VISIBLE);
				}else if(!Utils.isNull(resultMyCouponOkEntity) && Utils.isNull(resultMyCouponOkEntity.getData())){
					rltDefault.setVisibility(View.VISIBLE);
				}else{
					listRed.clear();
					if(Utils.isNull(resultMyCouponOkEntity.getData().getList())){
						rltDefault.setVisibility(View.VISIBLE);
					}else if(Utils.isEqualsZero(resultMyCouponOkEntity.getData().getList().size())){
						rltDefault.setVisibility(View.VISIBLE);
					}else{
						rltDefault.setVisibility(View.GONE);
						listRed.addAll(resultMyCouponOkEntity.getData().getList());
						myCouponOkAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) listRed , nowCouponId);
						// A first page was just shown, so later load-more requests count up from
						// page 1 again.
						nowCurrentage = 1;
						// Clears both the refresh and the load-more indicators after 1.5 s.
						myHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								lvProductProject.onRefreshComplete();
								lvProductProject.onLoadMoreComplete();
							}
						}, 1500);
						
						// The listener is attached only when there are more pages. Once attached,
						// it stays on the list for later refreshes too.
						if(resultMyCouponOkEntity.getData().getPage().getTotalPages() > 1){
							lvProductProject.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
								
								@Override
								public void onLoadMore() {
									// For example, with totalPages 3, load-more requests page 2
									// and then page 3. At the next attempt nowCurrentage is 3, so
									// the "no more" toast appears instead of a request.
									if(nowCurrentage >= resultMyCouponOkEntity.getData().getPage().getTotalPages()){
										Toast.makeText(ChooseRedEnvelopeActivity.this, "没有更多了！", Toast.LENGTH_LONG).show();
										lvProductProject.onLoadMoreComplete();
									}else{
										nowCurrentage = nowCurrentage+1;
										getCouponPageList("event", nowCurrentage+"", "20");
									}
								}
							});
						}
					}
				}
				break;
				
				case 10102:
						// Appends only when the entity, data and list are all present. If they are
						// not, the counter stays advanced and the load-more indicator is not
						// cleared here.
						if(!Utils.isNull(resultMyCouponOkEntity) && !Utils.isNull(resultMyCouponOkEntity.getData()) && !Utils.isNull(resultMyCouponOkEntity.getData().getList())){
							listRed.addAll(resultMyCouponOkEntity.getData().getList());
							// The adapter gets the current selection with the list, so the
							// selected coupon can stay marked after new rows arrive.
							myCouponOkAdapter.change((ArrayList<ResultRedEnvelopeToCheckEntity1>) listRed , nowCouponId);
							lvProductProject.onLoadMoreComplete();
						}
						break;
			
				default:
					break;
			}
		}
		
	};
	/**
	 * Only one id is held, so checking a coupon replaces the earlier choice, and unchecking clears
	 * both id and name to empty strings.
	 */
	public void checkSingle(ResultRedEnvelopeToCheckEntity1 bean, boolean isCheck){
		if(isCheck){
			nowCouponId = bean.getId();
			nowCouponName = bean.getValue();
		}else{
			nowCouponId = "";
			nowCouponName = "";
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session tracking; each onResume call is paired with the
		// MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
