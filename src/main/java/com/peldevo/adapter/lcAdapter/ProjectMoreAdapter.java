/*
 * Lists ProjectBean items and hands all row building to one ConductUtils instance held by each
 * adapter. Unlike the other list adapters, it keeps a null list as it is, and getCount reports
 * zero for it. change swaps the list and redraws.
 */
package com.peldevo.adapter.lcAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldevo.entity.lcbean.ProjectBean;
import com.peldevo.utils.lcutils.ConductUtils;

import java.util.List;

/**
 * 已售罄、已还款的项目列表，行与理财列表相同
 */
public class ProjectMoreAdapter extends BaseAdapter {

	private List<ProjectBean> list;
	private ConductUtils conductUtils = new ConductUtils();

	public ProjectMoreAdapter(List<ProjectBean> list) {
		this.list = list;
	}

	public void change(List<ProjectBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns ProjectBean directly, so getView can hand the typed element to ConductUtils without
	 * a cast.
	 */
	@Override
	public ProjectBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return conductUtils.getView(convertView, parent, getItem(position));
	}
}
