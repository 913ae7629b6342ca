/*
 * Reports zero rows, so a ListView using it never asks for an item or a row view. That is why
 * getItem and getView can return null.
 */
package com.peldevo.adapter.lcAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 空的列表适配器：没有行，列表只显示加在它上面的头部
 */
public class MyInjectAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
