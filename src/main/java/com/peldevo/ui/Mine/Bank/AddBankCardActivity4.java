/*
 * Shows the final screen of adding a bank card. The title is set in code, and two views respond to
 * taps: the back arrow and rytBtIn. Both of them only finish the activity. The views are looked up
 * once in onCreate, and the activity itself serves as their click listener.
 */
package com.peldevo.ui.Mine.Bank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;

/**
 * Last step of the add-bank-card flow: it tells that the card's details are filled in, and rytBtIn
 * closes it.
 */
public class AddBankCardActivity4 extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rytBtIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card4);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rytBtIn = (RelativeLayout) findViewById(R.id.rytBtIn);
        tvTitle.setText("添加银行卡");
        ivBack.setOnClickListener(this);
        rytBtIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both cases fall through to the same finish(), so confirming and going back leave the
            // screen the same way, and no result is set for the caller.
            case R.id.rytBtIn:
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

}
