/*
 * Dialog whose content layout is chosen by the caller through a resource id; once onCreate
 * inflates it, setText writes into the view with id message_loading.
 */
package com.peldevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peldevo.longlonglc.R;

public class LoadingDialog extends Dialog{
	private Context context=null;
	private TextView message=null;
	private int Id;
	public LoadingDialog(Context context,int theme,int Id) {
		super(context,theme);
		this.context=context;
		this.Id=Id;
	}
	protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        this.setContentView(Id); 
          
        message=(TextView) findViewById(R.id.message_loading);
        
    }
	/**
	 * Call only after onCreate has run, for example after show(), because message stays null until
	 * the layout is inflated there.
	 */
	public void setText(String text){
		message.setText(text);
	}
}
