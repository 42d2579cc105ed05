/*
 * Runs a countdown on a TextView, such as a resend-code button. It disables the view and shows the
 * whole seconds left on each tick, then restores the resend text and re-enables the view when the
 * countdown finishes.
 */
package com.veltelio.company.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.veltelio.company.R;

public class TimeCount extends CountDownTimer {

    private TextView checking;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.checking = btn;
    }

    @Override
    public void onFinish() {
        checking.setText(R.string.re_rev);
        checking.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        checking.setClickable(false);
        // Integer division drops the fraction, so 59,500 ms left shows as 59 seconds.
        checking.setText(millisUntilFinished / 1000 + "秒");
    }
}
