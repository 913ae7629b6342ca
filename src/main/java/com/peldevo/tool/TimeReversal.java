/*
 * Turns an epoch-millisecond timestamp into short Chinese display text, compared against the
 * current clock in the default time zone. Type 0 gives a countdown to deletion two hours after the
 * timestamp. Type 1 gives a relative label: just now, minutes ago, today, yesterday, the day
 * before, or a plain date. Type 2 always gives a today label.
 */
package com.peldevo.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeReversal {
    public String getDateTimeString(long longValue,int type){
        try{
            String timeText = "";
//          时间格式化
//          12:10
            SimpleDateFormat smpleDateFormat_Day = new SimpleDateFormat("HH:mm");
//          06-21 12:11
            SimpleDateFormat smpleDateFormat_AllTime = new SimpleDateFormat("MM-dd HH:mm");

            Calendar calendar = Calendar.getInstance();
            String year = calendar.get(Calendar.YEAR)+"";
            String month = "";
            String day = "";
//      月份
            if((calendar.get(Calendar.MONTH)+1)<10){
                month = "0"+(calendar.get(Calendar.MONTH)+1);
            }else{
                month = (calendar.get(Calendar.MONTH)+1)+"";
            }
//      几号
            if((calendar.get(Calendar.DAY_OF_MONTH))<10){
                day = "0"+calendar.get(Calendar.DAY_OF_MONTH);
            }else{
                day = calendar.get(Calendar.DAY_OF_MONTH)+"";
            }

            // Today's midnight is built by zero-padding the current year, month and day into the
            // yyyy-MM-dd HH:mm:ss pattern and parsing it back, which yields its epoch
            // milliseconds.
            String nowdate = year+"-"+month+"-"+day+" 00:00:00";
//           当天的 00:00:00

            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime_parse = sf.parse(nowdate);
//          将当天零点的时间转化为 Long
            long currentTime_Long=currentTime_parse.getTime();

//            当前时间
            long now = calendar.getTimeInMillis();

//          给定时间和当前的时间差
            long time = now - longValue;
//           倒计时时间的差值
            long timedelete = +(longValue+2*60*60*1000 - now) ;
//          type==0 删除倒计时

            if(type==0){
                // The deadline is longValue plus 7,200,000 ms. Anything from 7,020,000 ms left
                // still reads as two hours. For example, 1,500,000 ms left gives 25 minutes by
                // integer division, and zero or negative time left gives empty text.
                if (timedelete>=7020000){
                    return "两小时后删除";
                }
                else if (timedelete>=3600000&&timedelete<=7020000){
                    return "一小时后删除 ";
                }else if(timedelete<=3600000&&timedelete>=1*60*1000){
                    return timedelete/(60*1000) + "分钟后删除";
                }
                else if(timedelete<1*60*1000&&timedelete>0){
                    return timedelete/(1*1000) + "秒后删除";
                }else {
                    return "";
                }
            }else if(type==1){
                // Elapsed time up to 180,000 ms reads as just now, and 1,500,000 ms gives 25
                // minutes ago. Past one hour, yesterday and the day before are the two 24-hour
                // windows before today's midnight.
                if (time>0&&time<=3*60*1000){
                    return "刚刚";
                }else if(time>3*60*1000&&time<=3600000){
                    return time/1000/60+"分钟前";
                }else if(time>3600000&&longValue>=currentTime_Long){
                    return "今天"+smpleDateFormat_Day.format(longValue);
                }else if(longValue<currentTime_Long&&time>=3600000&&longValue>=currentTime_Long-24*3600*1000){
                    return "昨天"+smpleDateFormat_Day.format(longValue);
                }else if(longValue<currentTime_Long&&longValue>=currentTime_Long-2*(24*3600*1000)){
                    return "前天"+smpleDateFormat_Day.format(longValue);
                }
                else{
                   // Older times fall back to MM-dd HH:mm. A timestamp equal to or later than now
                   // also ends here, because it fails every branch above.
                   return ""+smpleDateFormat_AllTime.format(longValue);

                }
            }else if(type==2){
                System.out.println("ssssssssssssssssssss");
                return "今天"+smpleDateFormat_Day.format(longValue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached for any type other than 0, 1 or 2, or after an exception such as a failed
        // midnight parse.
        return null;
    }
}
