/*
 * Reads incoming SMS broadcasts for ModifyPasswordActivity and extracts a code from each message
 * part. Each code found is posted to the activity's smsHandler. Updating the fields is left to the
 * handler.
 */
package com.lanvotec.idb.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.lanvotec.idb.util.AppUtils;

class ModifyPasswordSmsReceiver extends BroadcastReceiver {

	final ModifyPasswordActivity activity;

	ModifyPasswordSmsReceiver(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The "pdus" extra holds one raw PDU per message part, and each part is parsed and
		// searched separately.
		Object[] objs = (Object[]) intent.getExtras().get("pdus");
		for (Object obj : objs) {
			byte[] pdu = (byte[]) obj;
			SmsMessage sms = SmsMessage.createFromPdu(pdu);
			// 短信的内容
			String message = sms.getMessageBody();
			// 短信的手机号码
			String from = sms.getOriginatingAddress();

			// Parts with an empty sender address are skipped.
			if (!AppUtils.isEmpty(from)) {
				// 验证码
				String code = AppUtils.getCaptchaCode(message);

				if (!TextUtils.isEmpty(code)) {

					Message msg = new Message();
					msg.obj = code;
					// Sends a new Message per code found, so a broadcast with several matching
					// parts updates the field several times, the last one winning.
					activity.smsHandler.sendMessage(msg);

				}
			}
		}

	}

}
