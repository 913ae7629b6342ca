/*
 * Shows a registration prompt with two buttons. One opens RegisterActivity with a slide transition
 * and closes this screen; the other only closes it.
 */
package com.peldevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.peldevo.base.BaseActivity;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.NoDoubleClickListener;
import com.peldevo.ui.Account.RegisterActivity;

public class FirstRegisterActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popwindow_center_first_register);
		initView();
		initData();
	}

	
	private void initView() {
		Button btnGet = (Button) findViewById(R.id.btnGet);
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		btnGet.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				startActivity(new Intent(FirstRegisterActivity.this, RegisterActivity.class));
				// Called right after startActivity, so the slide animation applies to this
				// transition.
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				// Finishing removes the prompt from the back stack, so Back from the registration
				// screen does not return here.
				FirstRegisterActivity.this.finish();
			}
		});
		
		ivBack.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// Closes the prompt without opening registration.
				FirstRegisterActivity.this.finish();
			}
		});
		
	}
	private void initData() {
		
	}

}
