/*
 * Provides year, month and day wheels built in onFinishInflate from the city_picker layout, with
 * the day list's length driven by the selected year and month. Current time sets the initial month
 * and day. Each wheel's end-of-selection callback adjusts the later wheels and posts REFRESH_VIEW
 * through the handler, which forwards selected(true) to the registered listener. SetDayListPicker
 * holds the only month-length and leap-year logic, and every listener routes through it.
 */
package com.peldevo.widget.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.peldevo.longlonglc.R;

import java.util.ArrayList;

public class WheerTimePickerSelect extends LinearLayout {

    private Context context;

    public ScrollerNumberPicker yearPicker,monthPicker,dayPicker;

    private static final int REFRESH_VIEW = 0x001;
    private OnSelectingListener onSelectingListener;

    private int tempProvinceIndex = -1;
    private int temCityIndex = -1;
    private int tempCounyIndex = -1;

    private int nowYear, nowMonth,nowDay;

    /**
     * These static lists belong to this class alone and are shared by all its instances. Each is
     * emptied before refilling, so inflating twice still gives 50, 12, 28, 29, 30 and 31 entries.
     */
    private static ArrayList<String> year_list_code = new ArrayList<>();
    private static ArrayList<String> month_list_code = new ArrayList<>();
    private static ArrayList<String> day_list_code0 = new ArrayList<>();
    private static ArrayList<String> day_list_code1 = new ArrayList<>();
    private static ArrayList<String> day_list_code2 = new ArrayList<>();
    private static ArrayList<String> day_list_code3 = new ArrayList<>();

    private String star = "2016-1-2";
    private String end = "2016-12-1";

    public WheerTimePickerSelect(Context context) {
        super(context);
        this.context = context;
    }

    public WheerTimePickerSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        yearPicker = (ScrollerNumberPicker) findViewById(R.id.province);
        monthPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        dayPicker = (ScrollerNumberPicker) findViewById(R.id.couny);


        // The time is taken in GMT+8. nowMonth ends up in the range 1 to 12, from Time's 0 to 11.
        // nowDay ends up in the range 0 to 30 so it can be used directly as a day-wheel index.
        Time tmpTime = new Time("GMT+8");
        tmpTime.setToNow();
        nowYear =tmpTime.year;
        nowMonth = tmpTime.month+1;
        nowDay =tmpTime.monthDay-1;

        //起始时间
        String[] star2 = star.split("-");
        // Each date string must have three numeric parts separated by "-"; otherwise the index
        // lookup or parseInt below throws during inflation.
        String[] end2 = end.split("-");

        int start_year = Integer.parseInt(star2[0]);
        int start_month = Integer.parseInt(star2[1]);
        int start_day = Integer.parseInt(star2[2]);
        int end_year = Integer.parseInt(end2[0]);
        int end_month = Integer.parseInt(end2[1]);
        int end_day = Integer.parseInt(end2[2]);


        year_list_code.clear();
        // Fifty years are offered, starting with the current one at index 0.
        for (int i = 0; i < 50; i++) {
            year_list_code.add(nowYear+i+"年");
        }

        month_list_code.clear();
        for (int i = 0; i < 12; i++) {
            month_list_code.add((1 + i ) + "月");
        }
        day_list_code0.clear();
        for (int i = 0; i < 28; i++) {
            day_list_code0.add((1 + i) + "日");
        }
        day_list_code1.clear();
        for (int i = 0; i < 29; i++) {
            day_list_code1.add((1 + i ) + "日");
        }
        day_list_code2.clear();
        for (int i = 0; i < 30; i++) {
            day_list_code2.add((1 + i ) + "日");
        }
        day_list_code3.clear();
        for (int i = 0; i < 31; i++) {
            day_list_code3.add((i + 1 ) + "日");
        }

        yearPicker.setData(year_list_code);
        yearPicker.setDefault(0);

        monthPicker.setData(month_list_code);
        // The month wheel starts on the current month: nowMonth 1 gives index 0, "1月".
        monthPicker.setDefault(nowMonth-1);

        // On the 1st, nowDay is 0, so "0日" selects index 0, whose label is "1日". The month label
        // decides which day list is loaded first.
        SetDayListPicker(nowYear+"年",nowMonth+"月",nowDay+"日");

        yearPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                String selectyear  = yearPicker.getSelectedText();

                // Changing the year returns the month wheel to index 0 and loads January's 31 days
                // with the first day selected, keeping all three wheels consistent.
                SetDayListPicker(selectyear, "1月", "0日");
                monthPicker.setDefault(0);

                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        monthPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                String selectyear  = yearPicker.getSelectedText();
                String selectmonth = monthPicker.getSelectedText();

                // Uses the year still selected, so February gets 28 or 29 days. The day is reset
                // to index 0 whatever was chosen before.
                SetDayListPicker(selectyear, selectmonth,"0日");

                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });


        // A day change only notifies; the month and year lists stay as they are.
        dayPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }



    /**
     * A Handler created without a Looper binds to the thread that builds this view. Posted
     * REFRESH_VIEW messages reach the listener after the current selection callback finishes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VIEW:
                    if (onSelectingListener != null) {
                        onSelectingListener.selected(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Chooses the day list from the month label and sets the day index. For February only, it
     * strips 年 from the year label and parses the digits. The day label loses its 日 and the
     * remaining number becomes the index passed to setDefault.
     */
    public void SetDayListPicker(String nowyear,String nowmouth, String nowday){

        if (nowmouth.equals("2月")) {
            String[] year1Str = nowyear.split("[年]");
            int yearnum = Integer.parseInt(year1Str[0]);
            // For example, a year divisible by 4 and by 100 but not by 400 fails both tests and
            // gets 28 days; one divisible by 400 gets 29.
            if ((yearnum % 4 == 0 && yearnum % 100 != 0) || (yearnum % 400== 0)) {
                dayPicker.setData(day_list_code1);
            } else {
                dayPicker.setData(day_list_code0);
            }
        } else{
            if(nowmouth.equals("1月")
                    || nowmouth.equals("3月")
                    || nowmouth.equals("5月")
                    || nowmouth.equals("7月")
                    || nowmouth.equals("8月")
                    || nowmouth.equals("10月")
                    || nowmouth.equals("12月")){
                dayPicker.setData(day_list_code3);
            }else{
                // Labels "4月", "6月", "9月" and "11月" reach here and get 30 days, as does any label
                // not matched above.
                dayPicker.setData(day_list_code2);
            }
        }

        String[] daystr = nowday.split("[日]");
        int daynum = Integer.parseInt(daystr[0]);
        // The parsed number is an index, not a day of the month: 0 selects "1日".
        dayPicker.setDefault(daynum);

    }


    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public interface OnSelectingListener{
        public void selected(boolean selected);
    }

}
