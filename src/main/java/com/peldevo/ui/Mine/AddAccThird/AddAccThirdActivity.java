/*
 * Hosts a two-page pager of third-party account lists: a bank card list at index 0 and an alipay
 * list at index 1. The header rows and page swipes both end in setVieBar1 or setVieBar2, which
 * show one indicator, hide the other, swap the two text colors and move the pager. TurnOutType
 * follows the visible page as "bank" or "alipay". MobclickAgent sessions are opened and closed in
 * onResume and onPause.
 */
package com.peldevo.ui.Mine.AddAccThird;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.adapter.MyActivityFragmentPagerAdapter;
import com.peldevo.base.BaseActivity;
import com.peldevo.base.BaseFragment;
import com.peldevo.entity.User;
import com.peldevo.entity.product.HolidayTreasure.ResultHolidayEarningsEntity;
import com.peldevo.longlonglc.R;
import com.peldevo.tool.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddAccThirdActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView ivBack;
    private View selectView1, selectView2;
    private RelativeLayout rltTurnOutBank, rltTurnOutAliPay;
    private TextView tv1, tv2;
    private int currentItem = 0;
    /**
     * Resolved once in onCreate before initview runs, because setVieBar1 and setVieBar2 read them
     * whenever a tab is chosen.
     */
    private int seletColor, noSeletColor;
    private MyViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private ResultHolidayEarningsEntity resultHolidayEarningsEntity = new ResultHolidayEarningsEntity();
    /**
     * Holds "bank" while page 0 is showing and "alipay" while page 1 is; both swipes and header
     * taps assign it.
     */
    private String TurnOutType;
    private String thirdAccId;

    User user;
    /**
     * Public fields with accessors for callers; this class itself only exposes them and never
     * assigns them.
     */
    public String bankId, aliPayId;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getAliPayId() {
        return aliPayId;
    }

    public void setAliPayId(String aliPayId) {
        this.aliPayId = aliPayId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview calls findViewById, and initview must run before
        // initData because initData uses viewPager.
        setContentView(R.layout.activity_transfer_account_list_home);

        seletColor = getResources().getColor(R.color.color_main);
        noSeletColor = getResources().getColor(R.color.color_666);
        getIntent();
        initview();
        initData();
    }

    private void initview() {
        ivBack = (ImageView) findViewById(R.id.ivBack);

        rltTurnOutBank = (RelativeLayout) findViewById(R.id.rltTurnOutBank);
        tv1 = (TextView) findViewById(R.id.tv1);
        rltTurnOutAliPay = (RelativeLayout) findViewById(R.id.rltTurnOutAliPay);
        tv2 = (TextView) findViewById(R.id.tv2);
        selectView1 = findViewById(R.id.selectView1);
        selectView2 = findViewById(R.id.selectView2);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);

        ivBack.setOnClickListener(this);

        rltTurnOutBank.setOnClickListener(this);
        rltTurnOutAliPay.setOnClickListener(this);
    }

    private void initData() {
        fragments = new ArrayList<BaseFragment>();
        // List order fixes the page indexes: 0 is the bank list and 1 is the alipay list, matching
        // the checks in onPageSelected and the indexes passed to setCurrentItem in setVieBar1 and
        // setVieBar2.
        fragments.add(FragmentTurnOutBankCardList.newInstance(this, ""));
        fragments.add(FragmentTurnOutAliPayList.newInstance(this, ""));

        viewPager.setAdapter(new MyActivityFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCanScroll(true);
        // With only two pages, a limit of 2 keeps both fragments alive as the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // Only the pager and TurnOutType are set for the start; the indicator views and text
        // colors keep whatever the layout gives them until a tab is chosen.
        viewPager.setCurrentItem(0);
        TurnOutType = "bank";
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setVieBar1();
                    TurnOutType = "bank";
                } else if (position == 1) {
                    setVieBar2();
                    TurnOutType = "alipay";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                clickBack();
                break;
            case R.id.rltTurnOutBank:
                // setVieBar1 calls setCurrentItem(0), which can fire onPageSelected, which runs
                // setVieBar1 again and sets TurnOutType to the same value, so the repeat leaves
                // the state unchanged.
                setVieBar1();
                TurnOutType = "bank";
                break;
            case R.id.rltTurnOutAliPay:
                setVieBar2();
                TurnOutType = "alipay";
                break;
        }
    }

    /**
     * The first indicator goes VISIBLE and the second goes GONE, so the second takes no space; the
     * text colors swap and the pager moves to page 0.
     */
    private void setVieBar1() {
        selectView1.setVisibility(View.VISIBLE);
        selectView2.setVisibility(View.GONE);
        tv1.setTextColor(seletColor);
        tv2.setTextColor(noSeletColor);
        viewPager.setCurrentItem(0);
    }

    private void setVieBar2() {
        selectView1.setVisibility(View.GONE);
        selectView2.setVisibility(View.VISIBLE);
        tv1.setTextColor(noSeletColor);
        tv2.setTextColor(seletColor);
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
