/*
 * Full-screen dimmed notice whose single row, rltGo, reports clicks to the caller's listener;
 * ivYuyueType is public so the caller can change it. The popup holds no dismiss logic of its own,
 * so the caller closes it when rltGo is clicked or otherwise.
 */
package com.peldevo.widget.popupwindow;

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

import com.peldevo.longlonglc.R;

public class PopupWindowCenterPaySetSuccess extends PopupWindow{
	private View mMenuView1;
	public RelativeLayout rltGo;
	public ImageView ivYuyueType;
	/**
	 * No content text is passed; what the notice shows comes entirely from the
	 * popwindow_center_paypwd_success layout. FILL_PARENT below equals MATCH_PARENT, so the window
	 * covers its parent.
	 */
	public PopupWindowCenterPaySetSuccess(Activity context, OnClickListener itemOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.popwindow_center_paypwd_success, null);
		rltGo = (RelativeLayout) mMenuView1.findViewById(R.id.rltGo);
		ivYuyueType = (ImageView) mMenuView1.findViewById(R.id.ivYuyueType);
		
		
	
		rltGo.setOnClickListener(itemOnClick);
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
		// Touches on the root are consumed by returning true; no path through this listener calls
		// dismiss.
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
