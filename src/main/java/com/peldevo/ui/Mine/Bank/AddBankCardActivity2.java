/*
 * Second step of the add-bank-card flow, where the user types a card number into
 * etConnectBankCode. A TextWatcher restyles the rytBtIn button as the text becomes empty or
 * non-empty, and a click on rytBtIn moves on to AddBankCardActivity3. initView must run after
 * setContentView, because every findViewById lookup reads the inflated layout. The styling is only
 * visual: the button keeps its click listener either way, so onClick repeats the emptiness check
 * itself.
 */
package com.peldevo.ui.Mine.Bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
import com.peldevo.widget.ClearEditText;

public class AddBankCardActivity2 extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rytBtIn;
    private TextView tvNextBtn;
    private TextView tvName;
    private ClearEditText etConnectBankCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card2);
        initView();
        initData();
    }

    private void initData() {

    }

    private int mEditTextHaveInputCount = 0;
    private final int EDITTEXT_AMOUNT=4;

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvName = (TextView) findViewById(R.id.tvName);
        rytBtIn = (RelativeLayout) findViewById(R.id.rytBtIn);
        tvNextBtn = (TextView) findViewById(R.id.tvNextBtn);
        etConnectBankCode = (ClearEditText) findViewById(R.id.etConnectBankCode);
        tvTitle.setText("添加银行卡");
        ivBack.setOnClickListener(this);
        rytBtIn.setOnClickListener(this);

        /**
         * 按钮的默认状态
         */
        rytBtIn.setBackgroundResource(R.drawable.shapes_fankui_tc_hui);
        tvNextBtn.setTextColor(getResources().getColor(R.color.color_666));

        /**
         * 输入值改变时调用接口
         */
        etConnectBankCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit. TextUtils.isEmpty is true only for null or zero length, so a
                // single space already counts as input and switches to the shapes_fankui_tc_man
                // background with white text.
                if (TextUtils.isEmpty(s)) {
                    rytBtIn.setBackgroundResource(R.drawable.shapes_fankui_tc_hui);
                    tvNextBtn.setTextColor(getResources().getColor(R.color.color_666));
                } else {
                    rytBtIn.setBackgroundResource(R.drawable.shapes_fankui_tc_man);
                    tvNextBtn.setTextColor(getResources().getColor(R.color.white));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rytBtIn:
                // The field is read again here because the button stays clickable while empty. An
                // empty string shows the 'card number cannot be empty' toast and stays on this
                // screen. Any other text, even spaces, opens AddBankCardActivity3 with no extras
                // in the intent.
                String cardNo = etConnectBankCode.getText().toString();
                if (cardNo == null || cardNo.equals("")) {
                    showToast("卡号不能为空");
                } else {
                    Intent sIntent = new Intent();
                    sIntent.setClass(AddBankCardActivity2.this, AddBankCardActivity3.class);
                    startActivity(sIntent);
                }

                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

}
