/*
 * Full-screen dimmed result popup that shows one of two panels: with isSuccess true it shows
 * lytSHowSuccess filled with the phone number and tips, otherwise lytSHowFail with tips in
 * tvMessage. Clicks on ivClose and btnSpread both go to the caller's listener, and lifting a
 * finger above or below pop_layout dismisses the popup. All text is set during construction, and
 * because the panel fields are private this class offers no way to change the shown result
 * afterwards.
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
import com.peldevo.utils.Utils;

public class PopupWindowCenterSpread extends PopupWindow {
    private View mMenuView1;
    public ImageView ivClose;
    private LinearLayout lytSHowSuccess;
    private TextView tvCoinSuccess, tvPhoneNum;
    private LinearLayout lytSHowFail;
    private TextView tvMessage;
    public Button btnSpread;

    /**
     * phoneNum is used only on success, while tips feeds tvCoinSuccess on success and tvMessage on
     * failure.
     */
    public PopupWindowCenterSpread(Activity context, OnClickListener itemOnClick, boolean isSuccess, String phoneNum
            , String tips) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView1 = inflater.inflate(R.layout.popwindow_center_spread, null);
        ivClose = mMenuView1.findViewById(R.id.ivClose);
        lytSHowSuccess = mMenuView1.findViewById(R.id.lytSHowSuccess);
        tvCoinSuccess = mMenuView1.findViewById(R.id.tvCoinSuccess);
        tvPhoneNum = mMenuView1.findViewById(R.id.tvPhoneNum);

        lytSHowFail = mMenuView1.findViewById(R.id.lytSHowFail);
        tvMessage = mMenuView1.findViewById(R.id.tvMessage);
        btnSpread = mMenuView1.findViewById(R.id.btnSpread);

        ivClose.setOnClickListener(itemOnClick);
        btnSpread.setOnClickListener(itemOnClick);

        // Both visibilities are set explicitly, so the result does not depend on the layout's
        // defaults; GONE also removes the hidden panel from layout measurement.
        if (isSuccess) {
            lytSHowSuccess.setVisibility(View.VISIBLE);
            lytSHowFail.setVisibility(View.GONE);
            // The phone number is passed along with two fixed strings.
            Utils.setTextView(tvPhoneNum,phoneNum,"恭喜用户","！");
            Utils.setTextView(tvCoinSuccess,tips,null,null);
        } else {
            lytSHowSuccess.setVisibility(View.GONE);
            lytSHowFail.setVisibility(View.VISIBLE);
            Utils.setTextView(tvMessage,tips,null,null);
        }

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

                // Example: pop_layout spanning 400 to 1000 means lifting at y=350 dismisses and
                // y=700 keeps the popup.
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
