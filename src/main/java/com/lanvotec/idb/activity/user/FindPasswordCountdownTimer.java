/*
 * Counts down the wait before another SMS code may be requested. It shows the remaining seconds on
 * the activity's send button and keeps the button greyed, unclickable and unfocusable until the
 * timer ends, then restores its normal background, text and state.
 */
package com.lanvotec.idb.activity.user;

import android.os.CountDownTimer;

import com.lanvotec.idb.R;

/**
 * 倒计时
 * */
class FindPasswordCountdownTimer extends CountDownTimer {
    private int remainingSeconds;

    final FindPasswordSecondActivity activity;

    public FindPasswordCountdownTimer(FindPasswordSecondActivity activity, int second) {
        // The total length is second seconds in milliseconds, with one tick per second; the long
        // literal keeps the multiplication in long arithmetic.
        super(second * 1000L, 1000L);
        this.activity = activity;
        remainingSeconds = second;
    }

    @Override
    public void onFinish() {
        //重置按钮样式
        activity.sendCaptchaButton.setBackgroundResource(R.drawable.common_button_full);
        activity.sendCaptchaButton.setText(activity.getResources().getString(R.string.send_sms_code));
        activity.sendCaptchaButton.setClickable(true);
        activity.sendCaptchaButton.setFocusable(true);
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is decremented before it is shown, so with second = 60 the first tick reads
        // 59.
        remainingSeconds -= 1;
        activity.sendCaptchaButton.setText(remainingSeconds + " 秒后重获");
        //更改按钮样式
        activity.sendCaptchaButton.setBackgroundResource(R.drawable.common_button_full_disabled_bg);
        activity.sendCaptchaButton.setClickable(false);
        activity.sendCaptchaButton.setFocusable(false);
    }
}
