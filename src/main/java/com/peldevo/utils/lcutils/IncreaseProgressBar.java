/*
 * Adds a stepped fill animation to a ProgressBar: setProgress(int) starts again from the bottom
 * and climbs one unit every 5 ms until it reaches the target, while setProgressWithOutAnim jumps
 * straight to the value. Steps are scheduled on one static Handler shared by all bars, and each
 * message carries its bar as the message object.
 */
package com.peldevo.utils.lcutils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class IncreaseProgressBar extends ProgressBar {
    private int targetProgress;

    public IncreaseProgressBar(Context context) {
        this(context, null);
    }

    public IncreaseProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncreaseProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public synchronized void setProgress(double progress) {
        // Fractions are cut off, e.g. 45.9 animates to 45.
        setProgress((int)progress);
    }
    public synchronized void setProgressWithOutAnim(double progress) {
        super.setProgress((int)progress);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Message objects are the bar itself, so this cancels only this bar's pending steps before
        // a new run starts.
        handler.removeCallbacksAndMessages(this);
        if (progress > 0) {
            targetProgress = progress;
            // A target of 60 takes 60 steps, about 300 ms plus scheduling delay; a target of 0 or
            // less goes straight to 0 with no animation.
            increase(0);
        } else {
            super.setProgress(0);
        }
    }

    private void increase(int current) {
        current += 1;
        super.setProgress(current);
        if (targetProgress > current) {
            handler.sendMessageDelayed(handler.obtainMessage(0,current,0,this),5L);
        }
    }
    private void decrease(int current) {
        current -= 1;
        super.setProgress(current);
        if (targetProgress < current) {
            handler.sendMessageDelayed(handler.obtainMessage(-1,current,0,this),5L);
        }
    }


    // what == 0 表示递增，否则递减
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            IncreaseProgressBar target = (IncreaseProgressBar) msg.obj;
            if(msg.what == 0) target.increase(msg.arg1);
            else target.decrease(msg.arg1);
        }
    };
}
