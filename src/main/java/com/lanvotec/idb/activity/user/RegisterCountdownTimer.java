/*
 * Counts down on the registration screen's send button, showing the remaining seconds and keeping
 * the button unclickable until the timer ends. It then restores the send-code text and
 * clickability, but unlike the other timers it leaves the background and focus alone.
 */
package com.lanvotec.idb.activity.user;

import android.os.CountDownTimer;

import com.lanvotec.idb.R;

/**
 * 倒计时
 * */
class RegisterCountdownTimer extends CountDownTimer {
    private int remainingSeconds;

    final RegisterActivity activity;

    public RegisterCountdownTimer(RegisterActivity activity, int second) {
        super(second * 1000L, 1000L);
        this.activity = activity;
        remainingSeconds = second;
    }

    @Override
    public void onFinish() {
        activity.sendCaptchaButton.setText(activity.getResources().getString(R.string.send_sms_code));
        activity.sendCaptchaButton.setClickable(true);
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is decremented before it is shown, so with second = 60 the first tick reads
        // 59.
        remainingSeconds -= 1;
        activity.sendCaptchaButton.setText(remainingSeconds + " 秒后重获");
        activity.sendCaptchaButton.setClickable(false);
    }
}
