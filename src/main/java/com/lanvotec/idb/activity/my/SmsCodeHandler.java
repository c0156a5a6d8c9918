/*
 * Takes a verification code from msg.obj, puts it into the code field, moves the cursor to the
 * end, and resets the submit button's label and clickability.
 */
package com.lanvotec.idb.activity.my;

import android.os.Handler;
import android.os.Message;

import com.lanvotec.idb.R;

class SmsCodeHandler extends Handler {
    private final ModifyMobileActivity activity;

    SmsCodeHandler(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Appending "" turns obj into text, which gives "null" when obj is absent.
        activity.codeEdit.setText(msg.obj + "");
        activity.codeEdit.setSelection(activity.codeEdit.getText().toString().length());
        activity.submitButton.setText(activity.getResources().getString(R.string.regist_get_verification_code_btn));
        activity.submitButton.setClickable(true);
    }
}
