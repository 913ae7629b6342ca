/*
 * Full-screen dimmed prompt that puts the caller's content text into tvYuyueContent and sends
 * clicks on rltGo and rltCancel to one shared listener. Its other views are public so the caller
 * can restyle them after construction. Closing is left to the caller, since no code here calls
 * dismiss; the focusable window can also be closed with the back key.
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

public class PopupWindowCenterPermission extends PopupWindow {
	private View mMenuView1;
	/**
	 * The shared listener must compare the clicked view with rltGo or rltCancel to pick an action.
	 */
	public RelativeLayout rltGo, rltCancel;
	public TextView tvYuyueType;
	public TextView tvYuyueContent;
	public ImageView ivYuyueType;
	public TextView btnGo;
	/**
	 * btnGo and btnCancel get no listeners here; clicks are taken only from the two rows.
	 */
	public TextView btnCancel;

	@SuppressLint("InflateParams")
	public PopupWindowCenterPermission(Activity context, OnClickListener itemOnClick, String content) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.popwindow_center_permission, null);
		rltGo = mMenuView1.findViewById(R.id.rltGo);
		rltCancel = mMenuView1.findViewById(R.id.rltCancel);
		tvYuyueType = mMenuView1.findViewById(R.id.tvYuyueType);
		tvYuyueContent = mMenuView1.findViewById(R.id.tvYuyueContent);
		ivYuyueType = mMenuView1.findViewById(R.id.ivYuyueType);
		btnGo = mMenuView1.findViewById(R.id.btnGo);
		btnCancel = mMenuView1.findViewById(R.id.btnCancel);

		// Content is applied once; later text changes must go through tvYuyueContent.
		Utils.setTextView(tvYuyueContent,content, null, null);

		rltGo.setOnClickListener(itemOnClick);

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

				int heightTop = mMenuView1.findViewById(R.id.pop_layout).getTop();
				int heightBottom = mMenuView1.findViewById(R.id.pop_layout).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y >= heightTop && y > heightBottom) {
					}
				}
				// Returning true consumes each touch on the root view.
				return true;
			}
		});

	}

}
