/*
 * Declares an Activity subclass that adds no behaviour of its own.
 */
package com.peldevo.tool;

import android.app.Activity;

public class WBShareActivity extends Activity {

}
