/*
 * Builds a full-screen, focusable popup over a semi-transparent dark backdrop that shows a message
 * from the caller and one action row. The caller's click listener is attached to rltGo, so the
 * caller decides what that row does and whether the window closes. A touch released above or below
 * the pop_layout panel dismisses the window.
 */
package com.peldevo.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.longlonglc.R;
import com.peldevo.utils.Utils;

public class PopupWindowCenterToSetPwdSuccess extends PopupWindow {

    private View mMenuView1;
    public RelativeLayout rltGo;
    public ImageView ivYuyueType;
    public TextView tvYuyueType;

    @SuppressWarnings("deprecation")
    public PopupWindowCenterToSetPwdSuccess(Activity context, View.OnClickListener itemOnClick, String content) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout_* attributes are not applied; the
        // window width and height set below decide the size.
        mMenuView1 = inflater.inflate(R.layout.popwindow_center_to_set_paypwd, null);

        rltGo = (RelativeLayout) mMenuView1.findViewById(R.id.rltGo);
        ivYuyueType = (ImageView) mMenuView1.findViewById(R.id.ivYuyueType);
        tvYuyueType = (TextView) mMenuView1.findViewById(R.id.tvYuyueType);

        rltGo.setOnClickListener(itemOnClick);
        Utils.setTextView(tvYuyueType,content,null,null);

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
        // The touch y is in mMenuView1's coordinates and is compared with pop_layout's top and
        // bottom edges. Only ACTION_UP is checked, so a drag that ends outside the panel also
        // dismisses.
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
                // Returning true consumes every touch that reaches the backdrop, including
                // releases inside the panel's vertical band, which do nothing.
                return true;
            }
        });

    }



}
