/*
 * Lists the loan pacts of one subject and opens the tapped one in WebViewActivity. onInitData
 * posts the extra subjectId under the key subjId and runs on create and on each pull-to-refresh; a
 * successful reply replaces pacts and refills the adapter with their names, so list rows and array
 * entries share order. The header row shifts list positions by one, which onItemClick undoes.
 */
package com.peldevo.ui.Lc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.entity.lcbean.PactBean;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.Toaster;
import com.peldevo.ui.Home.WebViewActivity;
import com.peldevo.utils.Utils;
import com.peldevo.widget.custom.CustomListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款协议：项目（extra "subjectId"）的协议列表，点一行打开协议网页
 */
public class PactListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private CustomListView customListView;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Starts empty so a tap before the first reply finds no index in range.
	 */
	private PactBean[] pacts = new PactBean[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("借款协议");

		customListView = (CustomListView) findViewById(R.id.customListView);
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onInitData();
			}
		});
		mAdapter = new ArrayAdapter<String>(this, R.layout.activity_pact_item);
		customListView.setAdapter(mAdapter);
		customListView.setOnItemClickListener(this);
		onInitData();
	}

	private void onInitData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("subjId", getIntent().getStringExtra("subjectId"));
		params.put("device", "1");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.app.example/joy/subject/pact.json",
				Utils.generateRequestParams(params), new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String message) {
						// Both callbacks end the refresh first so the indicator stops whatever the
						// outcome.
						customListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						customListView.onRefreshComplete();
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (!jsonObject.getBoolean("success")) {
								Toaster.showLong(mActivity, jsonObject.getString("resultMsg"));
								// Returns before touching pacts, so the last loaded list stays
								// shown.
								return;
							}
							pacts = new Gson().fromJson(jsonObject.getString("data"), PactBean[].class);
							// Cleared first so a refresh does not append the same names again.
							mAdapter.clear();
							for (PactBean pact : pacts) {
								mAdapter.add(pact.name);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第 0 行是列表自带的刷新头
		int index = position - 1;
		// Example: tapping position 1 opens pacts[0]; position 0, the header, gives -1 and is
		// ignored.
		if (index >= 0 && index < pacts.length) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("webUrl", pacts[index].link);
			// Passing the name as title keeps the header fixed instead of taking the page title.
			intent.putExtra("title", pacts[index].name);
			startActivity(intent);
		}
	}
}
