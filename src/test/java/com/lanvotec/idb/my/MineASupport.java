package com.lanvotec.idb.my;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Steps shared by the MineA tests: a server of their own (they change the seed investor), login, the Mine tab. */
final class MineASupport {

	static StubServer own;

	private MineASupport() {
	}

	static void startServer() {
		own = StubServer.start();
		System.setProperty("idb.server", own.baseUrl());
	}

	static void stopServer() {
		own.stop();
		TestSupport.server();
	}

	/** Logs in through the login screen; true when the server let the investor in (within 3 s). */
	static boolean login(String phone, String password) throws InterruptedException {
		UserSession.setLoginToken("");
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		type(a, R.id.login_phone_edit, phone);
		type(a, R.id.pw_edit, password);
		a.findViewById(R.id.ripple_login).performClick();
		for (int i = 0; i < 6 && UserSession.getLoginToken().isEmpty(); i++) {
			settle();
		}
		return !UserSession.getLoginToken().isEmpty();
	}

	/** Lets replies in flight arrive (about half a second). */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			TestSupport.advance(50);
			Thread.sleep(50);
		}
	}

	/** The main screen switched to its Mine tab. */
	static ActivityController<MainActivity> mineTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.radio_btn_mine).performClick();
		idle();
		return c;
	}

	/** Taps a cell of the Mine menu. */
	static void cell(Activity main, int i) {
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_menu);
		grid.getChildAt(i).findViewById(R.id.menu_ripple_view).performClick();
		idle();
	}

	static <T extends Activity> T next(Activity from, Class<T> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return TestSupport.next(from, expected);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String res(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Taps the screen's send-code button and returns the code from the SMS the phone got. */
	static String smsCode(Activity a, int button, String phone) {
		String before = own.lastSms(phone);
		tap(a, button);
		waitFor(() -> own.lastSms(phone) != null && !own.lastSms(phone).equals(before));
		Matcher m = Pattern.compile("\\d{6}").matcher(own.lastSms(phone));
		m.find();
		return m.group();
	}

	/** Delivers an incoming SMS as the phone does: an SMS_RECEIVED broadcast with a GSM PDU. */
	static void receiveSms(String from, String body) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0x00);
		o.write(0x04);
		o.write(from.length());
		o.write(0x81);
		for (int i = 0; i < from.length(); i += 2) {
			int hi = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
			o.write((hi << 4) | (from.charAt(i) - '0'));
		}
		o.write(0x00);
		o.write(0x08);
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
