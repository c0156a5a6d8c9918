/*
 * Puts a code delivered through a Message into ModifyPasswordActivity's codeEdit and re-enables
 * sendCodeButton with the re-fetch text.
 */
package com.lanvotec.idb.activity.my;

import android.os.Handler;
import android.os.Message;

import com.lanvotec.idb.R;

/**
 * 监听短信内容
 * 
 */
class ModifyPasswordSmsHandler extends Handler {

	final ModifyPasswordActivity activity;

	ModifyPasswordSmsHandler(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null obj becomes the text "null" through concatenation.
		activity.codeEdit.setText(msg.obj + "");
		activity.codeEdit.setSelection(activity.codeEdit.getText().toString()
				.length());
		activity.sendCodeButton.setText(activity.getResources().getString(
				R.string.again_get_code));
		activity.sendCodeButton.setClickable(true);
	}

}
