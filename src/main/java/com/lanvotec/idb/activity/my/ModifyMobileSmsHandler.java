/*
 * Puts a code delivered through a Message into ModifyMobileEnsureActivity's codeEdit and
 * re-enables its submitButton with the re-fetch text.
 */
package com.lanvotec.idb.activity.my;

import android.os.Handler;
import android.os.Message;

import com.lanvotec.idb.R;

/**
 * 监听短信内容
 * 
 */
class ModifyMobileSmsHandler extends Handler {

	final ModifyMobileEnsureActivity activity;

	ModifyMobileSmsHandler(ModifyMobileEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// String concatenation turns a null obj into the text "null" rather than throwing.
		activity.codeEdit.setText(msg.obj + "");
		// Puts the cursor after the inserted code.
		activity.codeEdit.setSelection(activity.codeEdit.getText().toString()
				.length());
		activity.submitButton.setText(activity.getResources().getString(
				R.string.again_get_code));
		activity.submitButton.setClickable(true);
	}

}
