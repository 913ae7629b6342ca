/*
 * Shows a full-screen centred card with a phone number, an optional avatar loaded through
 * Universal Image Loader, and a QR-code bitmap the caller has already rendered. The window has no
 * action buttons. It closes when a touch is released above or below the pop_layout panel, and it
 * consumes every other touch on the backdrop.
 */
package com.peldevo.widget.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;
import com.peldevo.widget.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PopupWindowCenterZXing extends PopupWindow {

	private View mMenuView1;
	public ImageView ivZxing;
	private LinearLayout lytSHowSuccess;
	public CircularImage civHeadView;
	public TextView tvPhoneNum;

	@SuppressWarnings("deprecation")
	public PopupWindowCenterZXing(Activity context, String phoneNum, String headUrl,Bitmap zxingBitmap) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView1 = inflater.inflate(R.layout.popwindow_center_zxing, null);
		civHeadView = (CircularImage) mMenuView1.findViewById(R.id.civHeadView);
		lytSHowSuccess = (LinearLayout) mMenuView1.findViewById(R.id.lytSHowSuccess);
		tvPhoneNum = (TextView) mMenuView1.findViewById(R.id.tvPhoneNum);
		ivZxing = (ImageView) mMenuView1.findViewById(R.id.ivZxing);


		Utils.setTextView(tvPhoneNum,phoneNum,null,null);
		// The avatar is requested only when Utils.isNull(headUrl) is false; otherwise civHeadView
		// keeps the image the layout gives it.
		if (!Utils.isNull(headUrl))
			ImageLoader.getInstance().displayImage(""+headUrl, civHeadView,mOptions);
		// The bitmap is shown as passed in; this window neither creates nor recycles it.
		ivZxing.setImageBitmap(zxingBitmap);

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
		// The same dismissal rule as the other centred popups: on release, a y outside
		// pop_layout's top-to-bottom span closes the window.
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

	}

	/**
	 * Instance field initializers run right after super(context) and before the rest of the
	 * constructor body. So mOptions is already built when displayImage uses it, even though it is
	 * declared last. The head icon is shown while loading and for an empty URI, and loaded images
	 * are cached in memory and on disk.
	 */
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.icon_zxing_head)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.showImageForEmptyUri(R.drawable.icon_zxing_head)
			.build();
}
