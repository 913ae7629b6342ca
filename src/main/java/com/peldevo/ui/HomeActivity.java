/*
 * Hosts the main screen: a bottom bar of four tabs, each a layout with an icon and a label, that
 * swaps fragments inside R.id.main_show_fragment_layout. onCreate sets the layout and wires the
 * tabs in initView, then initData places the home fragment and records it as mContent. Tab clicks
 * in onClick and the "index" extra in onNewIntent follow the same steps: create the tab's fragment
 * lazily, reset every tab with initBottomView and highlight the chosen one, then call
 * switchContent to hide the current fragment and add or show the next. It also handles a double
 * back-press exit and reports resume and pause to the Umeng analytics agent.
 */
package com.peldevo.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.base.BaseActivity;
import com.peldevo.config.ConfigApplication;
import com.peldevo.longlonglc.R;
import com.peldevo.service.PreferenceService;
import com.peldevo.ui.Find.LLFindFragment;
import com.peldevo.ui.Home.LLHomeFragment;
import com.peldevo.ui.Lc.LcFragment;
import com.peldevo.ui.Mine.LLMineFragment;
import com.peldevo.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    public static final String MESSAGE_RECEIVED_ACTION = "com.longlong.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    //是否在前台运行
    public static boolean isForeground = false;
    private PreferenceService service;
    private FragmentManager mFragmentManager;
    /**
     * The fragment now visible in the container; switchContent hides it on the next switch, so it
     * must point at a fragment already placed, which initData ensures by setting it to the home
     * fragment it just added.
     */
    private Fragment mContent;
    private LinearLayout lytHome;
    private LinearLayout lytHolidayBase;
    private LinearLayout lytThemeResort;
    private LinearLayout lytMine;
    private ImageView ivHome;
    private ImageView ivHolidayBase;
    private ImageView ivThemeResort;
    private ImageView ivMine;
    private TextView tvHome;
    private TextView tvHolidayBase;
    private TextView tvThemeResort;
    private TextView tvMine;

    private DingzhiFragment dingzhiFragment;
    /**
     * Tab fragments are created on first selection and kept for the activity's lifetime;
     * switchContent only hides and shows them, so each tab keeps its state between visits.
     */
    private LLHomeFragment llHomeFragment;
    private LcFragment lcFragment;
    private LLFindFragment llFindFragment;
    private LLMineFragment llMineFragment;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标注状态栏为透明色，不设置是灰色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar flag exists only from KitKat (API 19), so older versions
            // skip it.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout has to be set before initView, because findViewById finds nothing until it is
        // inflated.
        setContentView(R.layout.activity_main);
        initView();
        initData();
        //获取渠道信息
        Log.d("result", Utils.getMetaData(ConfigApplication.getAppContext(), "UMENG_CHANNEL"));
    }

    /**
     * Looks up each tab's layout, icon and label, and sends all four layouts' clicks to onClick,
     * which tells them apart by view id.
     */
    private void initView() {
        lytHome = (LinearLayout) findViewById(R.id.lytHome);
        lytHolidayBase = (LinearLayout) findViewById(R.id.lytHolidayBase);
        lytThemeResort = (LinearLayout) findViewById(R.id.lytThemeResort);
        lytMine = (LinearLayout) findViewById(R.id.lytMine);

        ivHome = (ImageView) findViewById(R.id.ivHome);
        ivHolidayBase = (ImageView) findViewById(R.id.ivHolidayBase);
        ivThemeResort = (ImageView) findViewById(R.id.ivThemeResort);
        ivMine = (ImageView) findViewById(R.id.ivMine);

        tvHome = (TextView) findViewById(R.id.tvHome);
        tvHolidayBase = (TextView) findViewById(R.id.tvHolidayBase);
        tvThemeResort = (TextView) findViewById(R.id.tvThemeResort);
        tvMine = (TextView) findViewById(R.id.tvMine);

        lytHome.setOnClickListener(this);
        lytHolidayBase.setOnClickListener(this);
        lytThemeResort.setOnClickListener(this);
        lytMine.setOnClickListener(this);
    }

    /**
     * replace clears anything already in the container before adding the home fragment under the
     * tag "LLHomeFragment"; recording it in mContent gives the first tab switch a fragment to
     * hide.
     */
    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction nowTransaction = mFragmentManager.beginTransaction();
        llHomeFragment = LLHomeFragment.newInstance("");
        nowTransaction.replace(R.id.main_show_fragment_layout, llHomeFragment, "LLHomeFragment");
        nowTransaction.commit();
        mContent = llHomeFragment;
    }

    @Override
    public void onClick(View view) {
        // Each branch keeps the same order: create the fragment if needed, reset all tabs,
        // highlight the tapped one, then switch. Resetting before highlighting is what leaves only
        // one tab coloured.
        switch (view.getId()) {
            case R.id.lytHome:
                if (llHomeFragment == null) {
                    llHomeFragment = new LLHomeFragment();
                }
                initBottomView();
                tvHome.setTextColor(getResources().getColor(R.color.color_main));
                ivHome.setImageResource(R.drawable.icon_home_press_new);
                switchContent(mContent, llHomeFragment);
                break;
            case R.id.lytHolidayBase:
                if (lcFragment == null) {
                    lcFragment = new LcFragment();
                }
                initBottomView();
                tvHolidayBase.setTextColor(getResources().getColor(R.color.color_main));
                ivHolidayBase.setImageResource(R.drawable.icon_vip_tag_press);
                switchContent(mContent, lcFragment);
                break;
            case R.id.lytThemeResort:
                if (llFindFragment == null) {
                    llFindFragment = new LLFindFragment();
                }
                initBottomView();
                tvThemeResort.setTextColor(getResources().getColor(R.color.color_main));
                ivThemeResort.setImageResource(R.drawable.icon_themeresort_press_new);
                switchContent(mContent, llFindFragment);
                break;
            case R.id.lytMine:
                if (llMineFragment == null) {
                    llMineFragment = new LLMineFragment();
                }
                initBottomView();
                tvMine.setTextColor(getResources().getColor(R.color.color_main));
                ivMine.setImageResource(R.drawable.icon_my_press_new);
                switchContent(mContent, llMineFragment);
                break;
        }
    }

    /**
     * setIntent makes later getIntent calls return this new intent. The "index" extra picks a tab:
     * "1" selects the second tab and "3" the fourth, using the same steps as onClick; "0", "2" and
     * any other value change nothing, and a missing or empty extra is skipped by
     * TextUtils.isEmpty.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String id = intent.getStringExtra("index");
        if (!TextUtils.isEmpty(id)) {
            System.out.println(id);
            switch (id) {
                case "0":
                    break;
                case "1":
                    if (lcFragment == null) {
                        lcFragment = new LcFragment();
                    }
                    initBottomView();
                    tvHolidayBase.setTextColor(getResources().getColor(R.color.color_main));
                    ivHolidayBase.setImageResource(R.drawable.icon_vip_tag_press);
                    switchContent(mContent, lcFragment);
                    break;
                case "2":
                    break;
                case "3":
                    if (llMineFragment == null) {
                        llMineFragment = new LLMineFragment();
                    }
                    initBottomView();
                    tvMine.setTextColor(getResources().getColor(R.color.color_main));
                    ivMine.setImageResource(R.drawable.icon_my_press_new);
                    switchContent(mContent, llMineFragment);
                    break;
            }
        }
    }

    /**
     * Returns all four tabs to the unselected colour and normal icons; callers then highlight one
     * tab, so the bar never shows two selected tabs.
     */
    public void initBottomView() {
        tvHome.setTextColor(getResources().getColor(R.color.color_444));
        tvHolidayBase.setTextColor(getResources().getColor(R.color.color_444));
        tvThemeResort.setTextColor(getResources().getColor(R.color.color_444));
        tvMine.setTextColor(getResources().getColor(R.color.color_444));

        ivHome.setImageResource(R.drawable.icon_home_normal);
        ivHolidayBase.setImageResource(R.drawable.icon_vip_tag_normal);
        ivThemeResort.setImageResource(R.drawable.icon_themeresort_normal);
        ivMine.setImageResource(R.drawable.icon_my_normal);
    }

    /**
     * Does nothing when to is already shown, so tapping the active tab again adds nothing.
     * Otherwise the target is added on its first visit and shown on later ones, while from is
     * hidden rather than removed, so its views and state survive. The isAdded check matters
     * because adding an already-added fragment throws. Example: Home to Mine adds Mine and hides
     * Home; Mine back to Home shows Home and hides Mine.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            if (!to.isAdded()) { // 先判断是否被add过
                mFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).hide(from).add(R.id.main_show_fragment_layout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                mFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }

            mContent = to;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show it.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms exits through the application's exit(); otherwise the
        // hint shows and the clock restarts. Example: presses at 10000 and 11500 differ by 1500,
        // so the second exits; a press at 12500 after one at 10000 differs by 2500 and only shows
        // the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                toastCancel();
                ConfigApplication.getInstanse().exit();
            }
            // Returning true consumes the back key, so the default handling, which would just
            // finish this activity, never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isForeground is static, so any code can tell whether this screen is between onResume and
        // onPause without holding an instance.
        isForeground = true;
        // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause, one call in
        // each callback.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        MobclickAgent.onPause(this);

    }
}
