/*
 * Shows short toasts and keeps at most one loading dialog in a static field. showLoadingDialog
 * first closes any open dialog, so repeated calls never stack dialogs, and closeLoadingDialog can
 * be called when none is open.
 */
package com.peldevo.tool;

import android.content.Context;
import android.widget.Toast;

import com.peldevo.longlonglc.R;
import com.peldevo.widget.LoadingDialog;

/**
 * 提示与加载框
 */
public class UIHelper {
	private static LoadingDialog loadingDialog;

	public static void show(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLoadingDialog(Context context, String msg) {
		closeLoadingDialog();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, R.layout.dialog_loading);
		loadingDialog.show();
		loadingDialog.setText(msg);
	}

	/**
	 * 没有加载框时什么也不做
	 */
	public static void closeLoadingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Cleared even when it was not showing, so the next show starts from a new dialog.
			loadingDialog = null;
		}
	}
}
