/*
 * Counts down on ModifyMobileActivity's submitButton after a code request, disabling it until the
 * period ends. Each one-second tick decrements its own counter and shows it in the label. onFinish
 * restores the blue background and the re-fetch text, then makes the button clickable again.
 */
package com.lanvotec.idb.activity.my;

import android.os.CountDownTimer;

import com.lanvotec.idb.R;

/**
 * 倒计时
 * 
 */
class ModifyMobileCountdownTimer extends CountDownTimer {

	private int remainingSeconds;
	final ModifyMobileActivity activity;

	public ModifyMobileCountdownTimer(ModifyMobileActivity activity, int seconds) {
		super(seconds * 1000L, 1000L);
		this.activity = activity;
		this.remainingSeconds = seconds;
	}

	@Override
	public void onFinish() {
		activity.submitButton.setBackgroundResource(R.drawable.btn_blue_bg);
		activity.submitButton.setText(activity.getResources().getString(
				R.string.again_get_code));
		activity.submitButton.setClickable(true);
		activity.submitButton.setFocusable(true);
		cancel();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The counter drops before display, so a 60-second timer first shows 59 and, by its final
		// tick, a value near 0. millisUntilFinished is ignored.
		remainingSeconds--;
		activity.submitButton.setText(remainingSeconds + " 秒后重获");
		activity.submitButton.setBackgroundResource(R.drawable.btn_dph_bg);
		activity.submitButton.setClickable(false);
		activity.submitButton.setFocusable(false);
	}

}
