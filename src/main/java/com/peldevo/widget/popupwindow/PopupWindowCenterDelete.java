/*
 * Full-screen dimmed confirmation popup that shows the given account text and routes a click on
 * tvDelete to the caller's listener. Lifting a finger outside the vertical span of pop_layout
 * dismisses it, and the back key can close it because the popup is focusable.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

public class PopupWindowCenterDelete extends PopupWindow {
	private View mMenuView1;
	public RelativeLayout rltCancel, rltGo;
	public TextView tvAccount;
	public TextView tvDelete;

	@SuppressLint("InflateParams")
	public PopupWindowCenterDelete(Activity context, OnClickListener itemOnClick, String account) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.popwindow_center_delete, null);
		tvDelete = mMenuView1.findViewById(R.id.tvDelete);
		tvAccount = mMenuView1.findViewById(R.id.tvAccount);
		
		
		Utils.setTextView(tvAccount,account,null,null);

		// Only tvDelete is wired, so the caller's listener receives clicks from this one view.
		tvDelete.setOnClickListener(itemOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView1);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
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

				// Example: pop_layout spanning 500 to 1100 means a lift at y=480 or y=1150
				// dismisses while y=800 keeps the popup; the bounds are in parent coordinates, so
				// pop_layout must sit directly in the inflated root for them to match
				// event.getY().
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
