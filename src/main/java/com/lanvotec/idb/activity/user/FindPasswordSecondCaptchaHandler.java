/*
 * Receives the code extracted from an incoming SMS and writes it into the captcha field with the
 * cursor at its end. It then resets the send button's text and makes the button clickable again.
 */
package com.lanvotec.idb.activity.user;

import android.os.Handler;
import android.os.Message;

import com.lanvotec.idb.R;

/**
 * 处理接收到短信之后的逻辑
 * */
class FindPasswordSecondCaptchaHandler extends Handler {
    final FindPasswordSecondActivity activity;

    FindPasswordSecondCaptchaHandler(FindPasswordSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is turned into text by string concatenation.
        activity.captchaEdit.setText(msg.obj + "");
        activity.captchaEdit.setSelection(activity.captchaEdit.getText().toString().length());// 将光标移至文字末尾
        activity.sendCaptchaButton.setText(activity.getResources().getString(R.string.send_sms_code));
        activity.sendCaptchaButton.setClickable(true);
    }
}
