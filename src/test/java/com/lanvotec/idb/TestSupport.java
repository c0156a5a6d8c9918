package com.lanvotec.idb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared steps of the tests: the server stand-in, the main looper, the seed investor's login. */
public final class TestSupport {

	private static StubServer server;

	private TestSupport() {
	}

	public static synchronized StubServer server() {
		if (server == null) {
			server = StubServer.start();
		}
		System.setProperty("idb.server", server.baseUrl());
		return server;
	}

	/** A new server with the seed data, for a test that changes what others rely on. */
	public static synchronized StubServer freshServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
		return server();
	}

	/** Taps the screen's send-code button and returns the code from the SMS the phone got. */
	public static String smsCode(Activity a, int button, String phone) {
		String before = server().lastSms(phone);
		a.findViewById(button).performClick();
		idle();
		waitFor(() -> server.lastSms(phone) != null && !server.lastSms(phone).equals(before));
		Matcher m = Pattern.compile("\\d{6}").matcher(server.lastSms(phone));
		m.find();
		return m.group();
	}

	/** Delivers an incoming SMS the way the phone does: an SMS_RECEIVED broadcast with a GSM PDU. */
	public static void receiveSms(String from, String body) {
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

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper, 50 ms of its clock at a time, until cond holds (30 s at most). */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 30000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			advance(50);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void login() {
		server();
		LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_phone_edit)).setText("13800000000");
		((EditText) activity.findViewById(R.id.pw_edit)).setText("123456");
		activity.findViewById(R.id.ripple_login).performClick();
		waitFor(() -> !UserSession.getLoginToken().isEmpty());
	}

	/** Builds and resumes the activity that `from` started; it must be of the expected class. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
