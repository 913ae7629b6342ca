/*
 * Full-screen dimmed popup built from popwindow_center_to_djb whose close icon and btnSpread both
 * report to the caller's listener. Unlike the spread result popup, it takes no data: it only
 * relabels btnSpread and leaves the success and failure panels as the layout defines them. Lifting
 * a finger above or below pop_layout dismisses it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevo.longlonglc.R;

public class PopupWindowCenterToDjb extends PopupWindow {
    private View mMenuView1;
    public ImageView ivClose;
    /**
     * Looked up but never changed here, so the layout alone decides which panel is visible.
     */
    private LinearLayout lytSHowSuccess;
    private TextView tvCoinSuccess;
    private LinearLayout lytSHowFail;
    private TextView tvMessage;
    public Button btnSpread;

    public PopupWindowCenterToDjb(Activity context, OnClickListener itemOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView1 = inflater.inflate(R.layout.popwindow_center_to_djb, null);
        ivClose = mMenuView1.findViewById(R.id.ivClose);
        lytSHowSuccess = mMenuView1.findViewById(R.id.lytSHowSuccess);
        tvCoinSuccess = mMenuView1.findViewById(R.id.tvCoinSuccess);
        lytSHowFail = mMenuView1.findViewById(R.id.lytSHowFail);
        tvMessage = mMenuView1.findViewById(R.id.tvMessage);
        btnSpread = mMenuView1.findViewById(R.id.btnSpread);

        // The fixed label set in code overrides the layout's text for btnSpread.
        btnSpread.setText("去登陆");
        // Both views share one listener, which must compare the clicked view against ivClose and
        // btnSpread.
        ivClose.setOnClickListener(itemOnClick);
        btnSpread.setOnClickListener(itemOnClick);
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

                // Example: with pop_layout from 200 to 800, lifting at y=100 or y=900 dismisses
                // and y=500 does not; the check runs only on ACTION_UP, so a drag that starts
                // outside but ends inside keeps the popup.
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
