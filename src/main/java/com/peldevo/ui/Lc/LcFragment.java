/*
 * Fetches the project list on every resume and on pull-to-refresh, sorts it into titled sections,
 * and shows them in a sticky-header list. Tapping a row opens project details for that row's
 * subjId. The HTTP callback parses the data field into a ProjectCategoryBean and posts it to
 * myHandler, which builds the flat row list for the adapter. Section order depends on the stored
 * user's hasBuyNew flag, which InvestActivity sets after a tender on a type-0 project.
 */
package com.peldevo.ui.Lc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peldevo.adapter.lcAdapter.ConductListAdapter;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.lcbean.ProjectBean;
import com.peldevo.entity.lcbean.ProjectCategoryBean;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WidgetUtils;

public class LcFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private StickyListHeadersListView mStickyList;
	private View rootView;
	private ConductListAdapter mAdapter;

	private CustomListView customListView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lc_list, null);
		mAdapter = new ConductListAdapter(getActivity());
		mStickyList = (StickyListHeadersListView) rootView
				.findViewById(R.id.project_list);
		mStickyList.setVerticalFadingEdgeEnabled(false);
		mStickyList.setVerticalScrollBarEnabled(false);

		mStickyList.setOnItemClickListener(this);
		// Kept so the refresh indicator can be closed and clicked positions can be converted to
		// adapter indexes.
		customListView = mStickyList.getXListView();
		mStickyList.setXListViewListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getDataList();
				// The indicator is closed after a fixed 1500 ms, whether or not the request has
				// returned by then.
				myHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						customListView.onRefreshComplete();
					}
				}, 1500);
			}
		});
		mStickyList.setAdapter(mAdapter);
		return rootView;
	}

	/**
	 * A null result is ignored and the previous rows stay on screen. Otherwise the rows are
	 * rebuilt and passed to the adapter with an array sized to the row count.
	 */
	private void initHandData(ProjectCategoryBean resultArea) {
		if (resultArea == null) {
			return;
		}
		List<ProjectBean> list = new ArrayList<ProjectBean>();
		initUserHasBuyNew(resultArea, list);

		List<ProjectCategoryBean> listGroup = new ArrayList<ProjectCategoryBean>();
		ProjectCategoryBean[] result = new ProjectCategoryBean[list.size()];
		result = listGroup.toArray(result);

		mAdapter.setData(list, result);
	}

	/**
	 * 是否是新手
	 * 
	 * @param resultArea
	 * @param list
	 */
	private void initUserHasBuyNew(ProjectCategoryBean resultArea,
			List<ProjectBean> list) {
		// j advances only after a non-empty section, so group indexes stay contiguous. For
		// example, with no newcomer items, 3 on sale and 2 sold out, the on-sale rows get group 0
		// and the sold-out rows get group 1. Each row also gets its section title in moduleTitle.
		int j = 0;
		User user = null;
		// If reading the stored user throws, user stays null and the newcomer section is listed
		// first.
		try {
			user = UserService.get(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Users who already bought a newcomer project see on-sale items first. Everyone else sees
		// the newcomer section first; sold-out and repaid always follow in that order.
		if (user != null && user.isHasBuyNew()) {
			if (resultArea.onSale != null && resultArea.onSale.size() > 0) {
				for (ProjectBean pb : resultArea.onSale) {
					pb.moduleTitle = "热销中";
					list.add(pb);
					pb.group = j;
				}
				j++;
			}

			if (resultArea.newcomer != null && resultArea.newcomer.size() > 0) {
				for (ProjectBean pb : resultArea.newcomer) {
					pb.moduleTitle = "新手专区";
					pb.group = j;
					list.add(pb);
				}
				j++;
			}
			if (resultArea.sellOut != null && resultArea.sellOut.size() > 0) {
				for (ProjectBean pb : resultArea.sellOut) {
					pb.moduleTitle = "已售罄";
					list.add(pb);
					pb.group = j;
				}
				j++;
			}

			if (resultArea.repaid != null && resultArea.repaid.size() > 0) {
				for (ProjectBean pb : resultArea.repaid) {
					pb.moduleTitle = "已还款";
					list.add(pb);
					pb.group = j;
				}
				j++;
			}
		} else {

			if (resultArea.newcomer != null && resultArea.newcomer.size() > 0) {
				for (ProjectBean pb : resultArea.newcomer) {
					pb.moduleTitle = "新手专区";
					pb.group = j;
					list.add(pb);
				}
				j++;
			}

			if (resultArea.onSale != null && resultArea.onSale.size() > 0) {
				for (ProjectBean pb : resultArea.onSale) {
					pb.moduleTitle = "热销中";
					list.add(pb);
					pb.group = j;
				}
				j++;
			}

			if (resultArea.sellOut != null && resultArea.sellOut.size() > 0) {
				for (ProjectBean pb : resultArea.sellOut) {
					pb.moduleTitle = "已售罄";
					list.add(pb);
					pb.group = j;
				}
				j++;
			}

			if (resultArea.repaid != null && resultArea.repaid.size() > 0) {
				for (ProjectBean pb : resultArea.repaid) {
					pb.moduleTitle = "已还款";
					list.add(pb);
					pb.group = j;
				}
				j++;
			}
		}
	}

	/**
	 * 获取项目列表
	 */
	private void getDataList() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("device", "1");

		User user = UserService.get(getActivity());
		if(user!=null){
			params.put("token", user.getToken());
		}

		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.lending.example/joy/subject/list.json",
				Utils.generateRequestParams(params),
				new RequestCallBack<String>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							Utils.setSeesionId(http);
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							System.out.println(responseInfo.result);
							boolean success = jsonObject.getBoolean("success");
							if (!success) {
								String msg = jsonObject.getString("resultMsg");
								Toaster.showLong(getActivity(), msg);
							} else {
								Gson gson = new Gson();
								ProjectCategoryBean resultArea = gson.fromJson(
										jsonObject.getString("data"),
										ProjectCategoryBean.class);
								Message message = new Message();
								message.obj = resultArea;
								message.what = GET_BASE_INFO_SUCCESS;
								myHandler.sendMessage(message);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String msg) {
					}
				});
	}

	/**
	 * The same code value as InvestActivity's, but here it carries a parsed ProjectCategoryBean in
	 * msg.obj.
	 */
	private static final int GET_BASE_INFO_SUCCESS = 1;
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_BASE_INFO_SUCCESS:
				ProjectCategoryBean resultArea = (ProjectCategoryBean) msg.obj;
				initHandData(resultArea);
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return to this screen, so section order follows a hasBuyNew flag saved
		// during an investment.
		getDataList();
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Converts the clicked list position to an adapter index; results outside 0 to count−1 are
		// ignored.
		int dataPosition = WidgetUtils.getDataPosition(customListView, position);
		if (dataPosition >= 0 && dataPosition < mAdapter.getCount()) {
			ProjectBean bean = mAdapter.getItem(dataPosition);

			Intent intent = new Intent(getActivity(),
					ProjectDetailsActivity.class);
			Bundle bundle = new Bundle();
			// The details screen receives the project id under "_ID".
			bundle.putLong("_ID", bean.subjId);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);

		}
	}

}
