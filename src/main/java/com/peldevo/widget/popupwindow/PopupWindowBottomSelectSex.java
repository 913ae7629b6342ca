/*
 * Bottom popup with two option buttons and a cancel button: the caller's listener handles both
 * options, while cancel only dismisses. It spans the full width but is only as tall as its
 * content, animates with the AnimBottom style and sits on a dimmed background. Lifting a finger
 * anywhere above the top of pop_layout also dismisses it.
 */
package com.peldevo.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.peldevo.longlonglc.R;

public class PopupWindowBottomSelectSex extends PopupWindow {
	private View mMenuView;
	public Button btn_one, btn_two, btn_cancel;
	/**
	 * Extra views from the layout, exposed so the caller can adjust them after construction.
	 */
	public View v1, v2;

	@SuppressLint("InflateParams")
	public PopupWindowBottomSelectSex(Activity context, OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.modify_sex_selector, null);
		btn_one = mMenuView.findViewById(R.id.btn_one);
		btn_two = mMenuView.findViewById(R.id.btn_two);
		btn_cancel = mMenuView.findViewById(R.id.btn_cancel);
		v1 = mMenuView.findViewById(R.id.v1);
		v2 = mMenuView.findViewById(R.id.v2);
		// Cancel is handled here, so the caller's listener never receives its clicks.
		btn_cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});
		btn_one.setOnClickListener(itemsOnClick);
		btn_two.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Only the top edge is tested; with pop_layout's top at 40, lifting at y=10
				// dismisses and y=120 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
