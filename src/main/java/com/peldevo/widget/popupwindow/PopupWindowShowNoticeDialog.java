/*
 * Builds a full-screen notice dialog with a title, body text, a submit button and a close icon,
 * all public so the caller fills in the text after construction. The caller's listener handles
 * both the close icon and the submit button. downtype chooses how the dialog can be left. A value
 * of 1 lets a touch released outside pop_layout dismiss it. Any other value adds no touch
 * dismissal and instead consumes back-key events delivered to the content view.
 */
package com.peldevo.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevo.longlonglc.R;

public class PopupWindowShowNoticeDialog extends PopupWindow {

	public View mMenuView1;
	public Button btnSubmit;
	public TextView tvContent,tvTitle;
	public ImageView imageClose;

	@SuppressWarnings("deprecation")
	public PopupWindowShowNoticeDialog(Activity context, View.OnClickListener itemOnClick,int downtype) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.popwindow_center_updateapp, null);
		btnSubmit = (Button) mMenuView1.findViewById(R.id.btnSubmit);
		tvTitle = (TextView) mMenuView1.findViewById(R.id.tvTitle);
		tvContent = (TextView) mMenuView1.findViewById(R.id.tvContent);
		imageClose = (ImageView) mMenuView1.findViewById(R.id.imageClose);

		// 设置按钮监听
		imageClose.setOnClickListener(itemOnClick);
		btnSubmit.setOnClickListener(itemOnClick);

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
		// Example: downtype 1 installs the tap-outside dismissal; 0 or 2 install the back-key
		// interceptor, which leaves closing to the caller's listener.
		if (downtype==1){
			mMenuView1.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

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
		}else{
			mMenuView1.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Both the down and up back events are consumed. Other keys return false and
					// keep their normal handling.
					if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回键
						return true;
					}
					return false;
				}
			});
		}


	}



}
