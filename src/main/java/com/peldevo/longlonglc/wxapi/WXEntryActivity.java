/*
 * Inherits all behaviour from WXCallbackActivity; its single override only forwards the
 * persistable-state onCreate to the superclass.
 */
package com.peldevo.longlonglc.wxapi;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
     public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
