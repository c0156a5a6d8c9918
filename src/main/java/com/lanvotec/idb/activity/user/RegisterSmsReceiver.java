/*
 * Reads incoming SMS broadcasts and extracts a code from each message body with
 * AppUtils.extractCaptcha. Every non-empty code is passed to the registration activity's handler
 * as the message object, so the field update runs on the handler's thread.
 */
package com.lanvotec.idb.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.lanvotec.idb.util.AppUtils;

/**
 * 短信监听器，从短信中提取验证码
 * */
class RegisterSmsReceiver extends BroadcastReceiver {
    final RegisterFirstActivity activity;

    RegisterSmsReceiver(RegisterFirstActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The pdus extra holds one byte array per message part, and each part is parsed and
        // checked on its own.
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");

        for (Object pdu : pdus) {
            byte[] data = (byte[]) pdu;
            SmsMessage message = SmsMessage.createFromPdu(data);
            String content = message.getMessageBody();
            // 得到短信发送者信息
            String sender = message.getOriginatingAddress();
            // Messages without a sender address are skipped. Any other sender is accepted, so only
            // the code extraction decides whether a message is used.
            if (!(AppUtils.isEmpty(sender))) {
                String verifyCode = AppUtils.extractCaptcha(content);
                if (!TextUtils.isEmpty(verifyCode)) {
                    Message msg = new Message();
                    msg.obj = verifyCode;
                    activity.handler.sendMessage(msg);
                }
            }
        }
    }
}
