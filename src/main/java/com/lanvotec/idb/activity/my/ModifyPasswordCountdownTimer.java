/*
 * Counts down on ModifyPasswordActivity's sendCodeButton, showing seconds left and keeping it
 * unclickable until onFinish restores the re-fetch text and clickability.
 */
package com.lanvotec.idb.activity.my;

import android.os.CountDownTimer;

import com.lanvotec.idb.R;

/**
 * 倒计时
 * 
 */
class ModifyPasswordCountdownTimer extends CountDownTimer {

	private int remainingSeconds;
	final ModifyPasswordActivity activity;

	public ModifyPasswordCountdownTimer(ModifyPasswordActivity activity,
			int seconds) {
		super(seconds * 1000L, 1000L);
		this.activity = activity;
		this.remainingSeconds = seconds;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText(activity.getResources().getString(
				R.string.again_get_code));
		activity.sendCodeButton.setClickable(true);
		cancel();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// With 60 seconds the first tick displays 59.
		remainingSeconds--;
		activity.sendCodeButton.setText(remainingSeconds + " 秒后重获");
		activity.sendCodeButton.setClickable(false);

	}

}
