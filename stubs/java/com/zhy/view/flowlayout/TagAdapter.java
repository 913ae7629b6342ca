/* Stand-in for zhy's flowlayout TagAdapter (see FlowLayout): makes one view per tag. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
	private final List<T> tagDatas;

	public TagAdapter(List<T> datas) {
		tagDatas = datas;
	}

	public int getCount() {
		return tagDatas == null ? 0 : tagDatas.size();
	}

	public T getItem(int position) {
		return tagDatas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
