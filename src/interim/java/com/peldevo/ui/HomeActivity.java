/*
 * Placeholder for the tab host until the real src/main/java/com/peldevo/ui/HomeActivity.java
 * compiles with everything its tabs reach; BaseActivity's Back check needs the type meanwhile.
 * Deleted, with its execution in pom.xml, once the real one leaves the exclude list.
 */
package com.peldevo.ui;

import android.support.v4.app.FragmentActivity;

public class HomeActivity extends FragmentActivity {
}
