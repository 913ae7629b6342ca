/*
 * Full-screen dimmed popup holding four clickable rows that all report to the one listener the
 * caller passes in, so that listener must tell them apart by the clicked view. After the rows are
 * wired, the popup takes the inflated layout as its content, fills its parent and becomes
 * focusable. A touch listener on the root closes the popup when a finger lifts above or below the
 * pop_layout panel.
 */
package com.peldevo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.peldevo.longlonglc.R;

public class PopupWindowCenterFenXiang extends PopupWindow {
	private View mMenuView1;
	/**
	 * Public so the caller's shared listener can compare the clicked view against these rows.
	 */
	public RelativeLayout rltQqFriend,rltWeChatFriend,rltMessage,rltCancel;
	public PopupWindowCenterFenXiang(Activity context, OnClickListener itemOnClick ) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.fenxiang, null);
		rltQqFriend = (RelativeLayout) mMenuView1.findViewById(R.id.rltQqFriend);
		rltWeChatFriend = (RelativeLayout) mMenuView1.findViewById(R.id.rltWeChatFriend);
		rltMessage = (RelativeLayout) mMenuView1.findViewById(R.id.rltMessage);
		rltCancel = (RelativeLayout) mMenuView1.findViewById(R.id.rltCancel);
	

		rltQqFriend.setOnClickListener(itemOnClick);
		rltWeChatFriend.setOnClickListener(itemOnClick);
		rltMessage.setOnClickListener(itemOnClick);
		rltCancel.setOnClickListener(itemOnClick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView1);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		mMenuView1.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Example: with pop_layout spanning 300 to 900, lifting at y=150 or y=950
				// dismisses, while y=600 leaves the popup open; the bounds are read on every
				// event, so they follow later layout changes.
				int heightTop = mMenuView1.findViewById(R.id.pop_layout).getTop();
				int heightBottom = mMenuView1.findViewById(R.id.pop_layout).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < heightTop || y > heightBottom) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
