/*
 * Drives the cooldown of the withdrawal page's SMS-code button. Every second it disables the
 * button and shows the seconds left; on finish it restores the button's background, label,
 * clickability and focusability.
 */
package com.lanvotec.idb.activity.my;

import android.os.CountDownTimer;

import com.lanvotec.idb.R;

class CaptchaCountDownTimer extends CountDownTimer {
    private final WithdrawCashActivity activity;
    private int secondsLeft;

    public CaptchaCountDownTimer(WithdrawCashActivity activity, int leftSeconds) {
        // The total is computed as a long so that large second counts cannot overflow an int; a
        // tick arrives once per second.
        super(leftSeconds * 1000L, 1000L);
        this.activity = activity;
        secondsLeft = leftSeconds;
    }

    @Override
    public void onFinish() {
        activity.sendSmsButton.setBackgroundResource(R.drawable.btn_item_selector);
        activity.sendSmsButton.setText(activity.getResources().getString(R.string.regist_get_verification_code_btn));
        activity.sendSmsButton.setClickable(true);
        activity.sendSmsButton.setFocusable(true);
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is lowered before it is shown, so with 60 seconds the first tick reads "59
        // 秒后重获".
        secondsLeft--;
        activity.sendSmsButton.setText(secondsLeft + " 秒后重获");
        activity.sendSmsButton.setBackgroundResource(R.drawable.btn_off_selector);
        activity.sendSmsButton.setClickable(false);
        activity.sendSmsButton.setFocusable(false);
    }
}
