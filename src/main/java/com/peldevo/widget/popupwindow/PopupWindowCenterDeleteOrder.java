/*
 * Full-screen dimmed popup that writes the given type text into tvYuyueType and sends clicks on
 * rltDelete and rltCancel to one caller listener. The remaining looked-up views are public so the
 * caller can adjust them. Nothing inside the class calls dismiss, so the caller closes it, for
 * example from the shared listener once either row is clicked.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

public class PopupWindowCenterDeleteOrder extends PopupWindow {
	private View mMenuView1;
	public RelativeLayout rltDelete, rltCancel;
	public TextView tvYuyueType;
	public TextView tvYuyueContent;
	public ImageView ivYuyueType;
	/**
	 * btnCancel is looked up but gets no listener here; cancelling goes through rltCancel.
	 */
	public TextView btnCancel;

	@SuppressLint("InflateParams")
	public PopupWindowCenterDeleteOrder(Activity context, OnClickListener itemOnClick, String type) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.popwindow_center_delete_order, null);
		rltDelete = mMenuView1.findViewById(R.id.rltDelete);
		rltCancel = mMenuView1.findViewById(R.id.rltCancel);
		tvYuyueType = mMenuView1.findViewById(R.id.tvYuyueType);
		tvYuyueContent = mMenuView1.findViewById(R.id.tvYuyueContent);
		ivYuyueType = mMenuView1.findViewById(R.id.ivYuyueType);
		btnCancel = mMenuView1.findViewById(R.id.btnCancel);
		
		
		// The type argument goes into tvYuyueType, not tvYuyueContent, which keeps whatever text
		// its layout gives it.
		Utils.setTextView(tvYuyueType,type,null,null);
		rltDelete.setOnClickListener(itemOnClick);
		rltCancel.setOnClickListener(itemOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView1);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Returning true marks each touch on the root as consumed; the popup stays up until the
		// caller dismisses it.
		mMenuView1.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int heightTop = mMenuView1.findViewById(R.id.pop_layout).getTop();
				int heightBottom = mMenuView1.findViewById(R.id.pop_layout).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y >= heightTop && y > heightBottom) {
					}
				}
				return true;
			}
		});

	}

}
