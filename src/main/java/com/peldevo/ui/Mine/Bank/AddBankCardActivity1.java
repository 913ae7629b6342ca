/*
 * First screen of the add-bank-card flow. It inflates activity_add_bank_card1 and sets the title.
 * A click on the rytAdd row opens AddBankCardActivity2, and a click on ivBack closes this screen.
 */
package com.peldevo.ui.Mine.Bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;

public class AddBankCardActivity1 extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rytAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card1);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rytAdd = (RelativeLayout) findViewById(R.id.rytAdd);
        tvTitle.setText("添加银行卡");
        ivBack.setOnClickListener(this);
        rytAdd.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only rytAdd and ivBack are given this listener in initView, so the default branch does
        // nothing. finish() pops only this activity and leaves whatever launched it on the back
        // stack.
        switch (v.getId()) {
            case R.id.rytAdd:
                startActivity(new Intent(AddBankCardActivity1.this, AddBankCardActivity2.class));
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

}
