/*
 * Builds a bottom sheet for choosing a photo source: two option buttons, labelled for taking a new
 * picture and for picking from the album, plus a cancel button. Both option buttons share the
 * caller's listener, so it must tell them apart by view. Cancel, or a touch released above the
 * pop_layout panel, closes the window. The sheet fills the screen width, wraps its content's
 * height and slides in with the AnimBottom style.
 */
package com.peldevo.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.peldevo.longlonglc.R;

public class PopupWindowSelectorPhoto extends PopupWindow {

	private View mMenuView;
	public Button btn_one, btn_two, btn_cancel;
	public View v1,v2;
	public ImageView btn_one_s,btn_two_s;

	/**
	 * 图片选择弹出窗（拍照或相册）
	 */
	public PopupWindowSelectorPhoto(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.modify_sex_selector, null);
		btn_one = (Button) mMenuView.findViewById(R.id.btn_one);
		btn_two = (Button) mMenuView.findViewById(R.id.btn_two);
		// The labels are set in code, replacing whatever text the modify_sex_selector layout
		// defines for these buttons.
		btn_one.setText("拍摄新照片");
		btn_two.setText("从相册中选择");
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		v1 = mMenuView.findViewById(R.id.v1);
		v2 = mMenuView.findViewById(R.id.v2);
		// Only v2 is hidden. v1 and the two icons keep their layout state and are public, so the
		// caller can adjust them.
		v2.setVisibility(View.GONE);
		btn_one_s = (ImageView) mMenuView.findViewById(R.id.btn_one_s);
		btn_two_s = (ImageView) mMenuView.findViewById(R.id.btn_two_s);

		// Cancel is handled here and never reaches the caller's listener.
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置按钮监听
		btn_one.setOnClickListener(itemsOnClick);
		btn_two.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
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
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the top edge matters because the sheet sits at the bottom with wrap-content
				// height. A release with y above pop_layout's top is outside the sheet and
				// dismisses it.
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
