/*
 * Shows one page at a time of a project list fetched from the backend, either the "sellOut" or the
 * "repaid" list depending on the status extra. onInitData requests the current page and parses the
 * reply with Gson on the network callback, then posts it to myHandler. The handler replaces the
 * list when the reply's currentPage is 1 or missing, and appends to it for later pages.
 * Pull-to-refresh resets page to 1 and re-requests. A load-more listener, installed once a reply
 * reports more than one page, advances page until totalPages. Tapping a row opens
 * ProjectDetailsActivity for that project's subjId.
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

import com.peldevo.adapter.lcAdapter.ProjectMoreAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.ProjectBean;
import com.peldevo.entity.lcbean.ResultProjectBean;
import com.peldevo.longlonglc.R;
import com.peldevo.service.UserService;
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
 * 已售罄，已还款
 */
public class ProjectMoreListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView ivBack;
	private TextView tvTitle;

	private CustomListView customListView;

	/**
	 * 消息交互
	 */
	private static final int GET_BASE_INFO_SUCCESS = 0X001;
	/**
	 * Message code for a reply whose currentPage is above 1; its rows are appended to list rather
	 * than replacing it.
	 */
	private static final int GET_BASE_INFO_LOAD = 0X002;
	
	/**
	 * Sent as the "page" parameter. Only the refresh listener (back to 1) and the load-more
	 * listener (up by one) change it, each just before calling onInitData.
	 */
	private int page=1;// 当前页数

	/**
	 * Read from the launching intent, with -1 when the extra is absent. 29 selects the sold-out
	 * title and action; every other value selects the repaid ones.
	 */
	private int status;

	/**
	 * Rows shown by the adapter and used by onItemClick to find the tapped subjId; reassigned on a
	 * first-page reply and extended on later pages.
	 */
	private List<ProjectBean> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		
		status = getIntent().getIntExtra("status", -1);
		
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivBack.setOnClickListener(this);
		
		customListView = (CustomListView) findViewById(R.id.customListView);
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resetting to 1 first makes the reply come back as a first page, so the handler
				// replaces the rows instead of appending.
				page = 1;
				onInitData();
				// The refresh indicator is hidden after a fixed 1.5 s, whether or not the request
				// has answered by then.
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						customListView.onRefreshComplete();
					}
				}, 1500);
			}
		});
		
		if (status == 29) {
			tvTitle.setText("已售罄");
		} else {
			tvTitle.setText("已还款");
		}

		// Starts with the empty list; later contents reach the adapter through change().
		mAdapter = new ProjectMoreAdapter(list);
		customListView.setAdapter(mAdapter);
		customListView.setOnItemClickListener(this);
		onInitData();
	}

	/**
	 * 初始化数据
	 */
	private void onInitData() {
		Map<String, String> params = new HashMap<String, String>();
		HttpUtils http = new HttpUtils();
		params.put("page", page + "");
		params.put("device", "1");
		User user = UserService.get(this);
		if (null != user) {
			// Without a logged-in user the request goes out with no token.
			params.put("token", user.getToken());
		}
		String path = "";
		if (status == 29) {
			path = "/joy/subject/list.json?action=sellOut";
		} else {
			path = "/joy/subject/list.json?action=repaid";
		}
		http.send(HttpRequest.HttpMethod.GET, "https://api.backend.example" + path, Utils.generateRequestParams(params), new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException exception, String message) {
				// On failure only the load-more indicator is cleared; rows and page stay as they
				// were.
				customListView.onLoadMoreComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The session id is taken from this client after each successful response, before
				// the body is parsed.
				Utils.setSeesionId(http);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					System.out.println(responseInfo.result);
					boolean success = jsonObject.getBoolean("success");
					// A reply with success false shows resultMsg and never reaches the handler.
					if (!success) {
						String msg = jsonObject.getString("resultMsg");
						Toaster.showLong(mActivity, msg);
					} else {
						Gson gson = new Gson();
						ResultProjectBean resultProjectBean = gson.fromJson(jsonObject.getString("data"), ResultProjectBean.class);
						Message message = new Message();
						// Example: currentPage 1, or no data object, gives GET_BASE_INFO_SUCCESS
						// and the rows are replaced; currentPage 3 gives GET_BASE_INFO_LOAD and
						// the rows are appended.
						if (resultProjectBean.data != null && resultProjectBean.data.currentPage > 1) {
							message.what = GET_BASE_INFO_LOAD;
						} else {
							message.what = GET_BASE_INFO_SUCCESS;
						}
						message.obj = resultProjectBean;
						// The reply is handed to myHandler, and the list and adapter are changed
						// in handleMessage.
						myHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	private ProjectMoreAdapter mAdapter;

	/**
	 * 消息传递
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_BASE_INFO_SUCCESS:
				final ResultProjectBean resultProjectBean = (ResultProjectBean) msg.obj;
				// The field now points at this page's list, so later appends and onItemClick work
				// on the new rows.
				list = resultProjectBean.list;
				mAdapter.change(resultProjectBean.list);
				if (null != resultProjectBean && null != resultProjectBean.data) {
					// Load-more is enabled only when there are several pages, and the listener
					// reads this reply's totalPages. Example: totalPages 3 means requests for
					// pages 2 and 3; a further pull at page 3 only completes the indicator.
					if (resultProjectBean.data.totalPages > 1) {
						customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
							@Override
							public void onLoadMore() {
								int totalPages = resultProjectBean.data.totalPages;
								if (page >= totalPages) {
									customListView.onLoadMoreComplete();
								} else {
									page++;
									onInitData();
								}
							}
						});
					}
					mAdapter.change(list);
				}
				break;
			case GET_BASE_INFO_LOAD:
				ResultProjectBean resultProjectBean2 = (ResultProjectBean) msg.obj;
				// Later pages are added to the end of the current rows, and the full list is
				// pushed to the adapter again.
				list.addAll(resultProjectBean2.list);
				mAdapter.change(list);
				customListView.onLoadMoreComplete();
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position > 0) {
			position = position - 1; // headerView占用一个位置，说以index要减一

		}

		Intent intent = new Intent(this, ProjectDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The project id goes to the details screen as a long under the key "_ID".
		bundle.putLong("_ID", list.get(position).subjId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
