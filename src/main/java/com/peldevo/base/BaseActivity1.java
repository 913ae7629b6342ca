/*
 * Abstract FragmentActivity base that gives screens a title-less window, keyboard show and hide
 * helpers, slide-out back navigation, short system toasts and a Back key that sends HomeActivity
 * to the launcher. It repeats the keyboard, back and key logic of BaseActivity but does not
 * register with ConfigApplication, and adds header view fields, a header title setter and a dialog
 * view lookup built on two hooks that subclasses override. Subclasses must implement getPageName.
 */
package com.peldevo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevo.ui.HomeActivity;
import com.peldevo.longlonglc.R;

public abstract class BaseActivity1 extends FragmentActivity {

    /**
     * Created in onCreate from this activity, so it is null until super.onCreate has run.
     */
    private LayoutInflater inflater;

    protected ImageView headBackImage;

    /**
     * Only setHeadTileName reads this; while it stays null the title setter does nothing.
     */
    private TextView headTile;

    protected Context mContext;

    protected TextView head_right;

    protected FrameLayout frameBack;

    private LinearLayout layout;

    public static final int DIALOG_WHAT_ID_RESULT = 1;

    protected static int DEFAULT_HEAD_ID = 0;

    protected static int NO_HEAD_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must precede setContentView, so subclasses call super.onCreate
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        inflater = LayoutInflater.from(this);

        
    }

    protected void setHeadTileName(String headName) {
        if (headTile != null) {
            // A null or empty name sets the title to empty text.
            if (TextUtils.isEmpty(headName))
                headTile.setText("");
            else
                headTile.setText(headName);
        }
    }

    /**
     * Each subclass must supply a page name; this class only declares the method.
     */
    abstract public String getPageName();

    @Override
    protected void onResume() {
        super.onResume();  
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    private View getDialogView(int id) {
        // The no-argument hook wins; the id-based one is asked only when it returns null, and with
        // neither overridden the result is null.
        View view = getReslutView();
        if (view == null)
            view = getReslutView(id);
        return view;
    }

    /**
     * Returns null here; subclasses override it to supply a view for a given dialog id.
     */
    protected View getReslutView(int id) {
		
		return null;
	}

	protected View getReslutView() {
		return null;
	}

	public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since hiding needs that view's window token.
        if (null != imm && null != getCurrentFocus() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void openInput() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard for the focused view; with no focused view there is nothing to type into.
        if (null != getCurrentFocus()) {
            m.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void kickout() {
    }

    /**
     * 默认关闭键盘
     */
    public void clickBack() {
        clickBack(true);
    }

    /**
     * 默认关闭键盘
     */
    public void clickBack(boolean hideKeyboard) {
        if (hideKeyboard) {
            // The keyboard is hidden while the activity still holds its focused view, before
            // finish is called.
            hideKeyboard();
        }
        finish();
        // Must come right after finish so the slide pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // 首先判断是否有输入法焦点
            if (getCurrentFocus() != null) {
                if (!imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
                    // forceHideKeyborad is false unless a subclass overrides it, so by default a
                    // failed hide is left as it is.
                    if (forceHideKeyborad()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                }
            } else {
                // Without a focused view there is no window token, so the keyboard state is
                // toggled instead of hidden.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }

    protected boolean forceHideKeyborad() {
        return false;
    }

    // 显示键盘
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED requests the keyboard for the view whether or not the user asked for it
        // explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void showToast(String str) {
        // Uses the application context and Toast.LENGTH_SHORT, unlike BaseActivity's CustomToast.
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flage;
        // mContext is always this, so this tests the runtime class. Back on HomeActivity opens the
        // home screen and returns false, so super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK && mContext instanceof HomeActivity) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            flage = false;
        } else {
            // Other keys, and Back on any other screen, fall through to FragmentActivity's
            // handling.
            flage = super.onKeyDown(keyCode, event);
        }
        return flage;
    }
}
