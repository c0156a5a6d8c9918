/*
 * Fills the first registration screen's captcha field with the code carried in msg.obj, then
 * resets the send button's text and clickability.
 */
package com.lanvotec.idb.activity.user;

import android.os.Handler;
import android.os.Message;

import com.lanvotec.idb.R;

/**
 * 处理接收到短信之后的逻辑
 * */
class RegisterFirstCaptchaHandler extends Handler {
    final RegisterFirstActivity activity;

    RegisterFirstCaptchaHandler(RegisterFirstActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unlike the find-password handler, this handler leaves the cursor where it is.
        activity.captchaEdit.setText(msg.obj + "");
        activity.sendCaptchaButton.setText(activity.getResources().getString(R.string.send_sms_code));
        activity.sendCaptchaButton.setClickable(true);
    }
}
