/*
 * Handler created by the withdrawal screen in onCreate; each message writes its payload into the
 * SMS code field and re-enables the send button with a retry label.
 */
package com.lanvotec.idb.activity.my;

import android.os.Handler;
import android.os.Message;

import com.lanvotec.idb.R;

/**
 * 填入短信验证码并恢复发送按钮
 */
class WithdrawCashHandler extends Handler {

	final WithdrawCashActivity activity;

	WithdrawCashHandler(WithdrawCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.smsCodeInput.setText(msg.obj + "");
		// The cursor moves past the last character, so further typing appends to the filled code.
		activity.smsCodeInput.setSelection(activity.smsCodeInput.getText()
				.toString().length());
		activity.sendSmsButton.setText(activity.getResources().getString(
				R.string.try_again));
		activity.sendSmsButton.setClickable(true);
	}
}
