package com.lanvotec.idb.user;

import static com.lanvotec.idb.TestSupport.idle;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/** Delivers an incoming SMS the way the phone does: an SMS_RECEIVED broadcast with a GSM PDU. */
final class Sms {

	private Sms() {
	}

	static void receive(String from, String body) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0x00); // no service centre
		o.write(0x04); // SMS-DELIVER
		o.write(from.length());
		o.write(0x81);
		for (int i = 0; i < from.length(); i += 2) {
			int hi = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
			o.write((hi << 4) | (from.charAt(i) - '0'));
		}
		o.write(0x00); // protocol id
		o.write(0x08); // UCS2
		byte[] stamp = { 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x23 };
		o.write(stamp, 0, stamp.length);
		byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
		o.write(ud.length);
		o.write(ud, 0, ud.length);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { o.toByteArray() });
		intent.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		idle();
	}
}
