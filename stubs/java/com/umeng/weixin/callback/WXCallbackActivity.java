/*
 * Stand-in for Umeng's WeChat callback activity, which no registry serves. WeChat opens it with the
 * result of a share; nothing is shared here (see the share stand-in), so it just closes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
