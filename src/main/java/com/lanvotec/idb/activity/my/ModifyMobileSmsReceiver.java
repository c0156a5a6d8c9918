/*
 * Reads incoming SMS for the mobile-change screen. Each PDU in the broadcast is parsed. When a
 * message has a sender address and yields a verification code, that code is passed to the
 * activity's smsHandler.
 */
package com.lanvotec.idb.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.lanvotec.idb.util.AppUtils;

class ModifyMobileSmsReceiver extends BroadcastReceiver {
    private final ModifyMobileActivity activity;

    ModifyMobileSmsReceiver(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] SMS = (Object[]) intent.getExtras().get("pdus");
        // Each PDU is handled on its own, so a broadcast that carries several codes posts one
        // message per code.
        for (Object sm : SMS) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) sm);
            String message = sms.getMessageBody();
            if (!AppUtils.isEmpty(sms.getOriginatingAddress())) { // 仅处理有发送方号码的短信
                String code = AppUtils.extractVerifyCode(message);
                if (!TextUtils.isEmpty(code)) {
                    // The code travels as the message's obj; the what and arg fields keep their
                    // default values.
                    Message msg = new Message();
                    msg.obj = code;
                    activity.smsHandler.sendMessage(msg);
                }
            }
        }
    }
}
