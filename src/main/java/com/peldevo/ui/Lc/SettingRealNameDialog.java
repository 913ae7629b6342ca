/*
 * Full-width prompt dialog with two buttons. Go calls the registered OnRealNameClickListener, if
 * there is one, and then dismisses; Cancel only dismisses. Callers register the listener through
 * setOnRealNameClickListener.
 */
package com.peldevo.ui.Lc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldevo.longlonglc.R;

public class SettingRealNameDialog extends Dialog {

	private Context context;

	public SettingRealNameDialog(Context context) {
		super(context, R.style.Dialog_Tip);
		// Stored but not used anywhere in this class; init reads the dialog's own getContext().
		this.context = context;
		init();
	}

	// 定义按钮监听接口
	public interface OnRealNameClickListener {
		void onRealClick();
	}

	/**
	 * Null until set; Go then only dismisses the dialog.
	 */
	private OnRealNameClickListener onRealNameClickListener;

	public void setOnRealNameClickListener(OnRealNameClickListener onRealNameClickListener) {
		this.onRealNameClickListener = onRealNameClickListener;
	}

	@SuppressLint("InflateParams")
	private void init() {

		View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_project_real, null);
		setContentView(dialogLayout);

		Window window = getWindow();
		// Zero decor padding plus MATCH_PARENT width lets the dialog span the full screen width,
		// while the height wraps its content.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setAttributes(lp);

		View rltGo = dialogLayout.findViewById(R.id.rltGo);
		View rltCancel = dialogLayout.findViewById(R.id.rltCancel);

		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rltGo:
					if (null != onRealNameClickListener) {
						// The callback runs before dismiss, while the dialog is still showing.
						onRealNameClickListener.onRealClick();
					}
					dismiss();
					break;
				case R.id.rltCancel:
					dismiss();
					break;
				}
			}

		};

		rltGo.setOnClickListener(clickListener);
		rltCancel.setOnClickListener(clickListener);
	}

}
