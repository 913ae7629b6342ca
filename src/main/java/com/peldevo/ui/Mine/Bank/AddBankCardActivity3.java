/*
 * Third step of the add-bank-card flow, built the same way as the card-number step but for a phone
 * number in etConnectTel. The TextWatcher only switches rytBtIn between its empty and filled
 * looks. The real gate is onClick, which checks for empty input and then FormValidation.isMobileNO
 * before opening AddBankCardActivity4. Back via ivBack finishes only this screen.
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
import com.peldevo.tool.FormValidation;
import com.peldevo.widget.ClearEditText;

public class AddBankCardActivity3 extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rytBtIn;
    private TextView tvNextBtn;
    private TextView tvName;
    private ClearEditText etConnectTel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card3);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvName = (TextView) findViewById(R.id.tvName);
        rytBtIn = (RelativeLayout) findViewById(R.id.rytBtIn);
        tvNextBtn = (TextView) findViewById(R.id.tvNextBtn);
        etConnectTel = (ClearEditText) findViewById(R.id.etConnectTel);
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
        etConnectTel.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-empty text of any kind switches to the filled look, including characters
                // that would fail the phone check, so the restyling says nothing about validity.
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
                String realphone = etConnectTel.getText().toString();
                // Two checks run in order. Empty input gets the 'phone number cannot be empty'
                // toast. Non-empty text that FormValidation.isMobileNO rejects gets a separate
                // toast, and the return leaves onClick before the intent is built. Only text
                // passing both checks reaches AddBankCardActivity4, and no value is put into that
                // intent.
                if (realphone == null || realphone.equals("")) {
                    showToast("手机号码不能为空");
                } else {
                    if (!FormValidation.isMobileNO(realphone)) {
                        showToast("请输入手机号码");
                        return;
                    }
                    Intent sIntent = new Intent();
                    sIntent.setClass(AddBankCardActivity3.this, AddBankCardActivity4.class);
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
