package com.lanvotec.idb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shared steps of the tests: the server stand-in, the main looper, screens, login, the Mine tab. */
public final class TestSupport {

	private static StubServer server;
	private static Object serverApp;

	private TestSupport() {
	}

	/** The server stand-in of this test: each test (each application Robolectric makes) gets the seed data anew. */
	public static synchronized StubServer server() {
		if (serverApp != RuntimeEnvironment.getApplication()) {
			if (server != null) {
				server.stop();
			}
			server = StubServer.start();
			serverApp = RuntimeEnvironment.getApplication();
		}
		System.setProperty("idb.server", server.baseUrl());
		return server;
	}

	/** Posts a form straight to the server stand-in (set-up and expected values only). */
	public static JSONObject post(String path, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Registers an investor of the test's own (password 123456); the reply holds its investorId and xcode. */
	public static JSONObject investor(String phone) {
		post("/genCaptchaCode.shtml", "loginName", phone, "smsCaptchaCodeType", "REGISTER");
		JSONObject r = post("/investor/register.shtml", "loginName", phone, "password", "123456",
				"smsCaptchaCode", code(server().lastSms(phone)));
		assertTrue(r.toString(), r.optBoolean("success"));
		return r;
	}

	/** The six-digit code an SMS carries. */
	public static String code(String sms) {
		Matcher m = Pattern.compile("\\d{6}").matcher(sms);
		assertTrue(sms, m.find());
		return m.group();
	}

	/** Taps the screen's send-code button; once the screen has its reply, the code from the SMS the phone got. */
	public static String smsCode(Activity a, int button, String phone) {
		String before = server().lastSms(phone);
		tap(a, button);
		answered();
		waitFor(() -> server.lastSms(phone) != null && !server.lastSms(phone).equals(before));
		return code(server.lastSms(phone));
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

	/** Waits until the loading dialog the last request showed has closed: its reply has been handled. */
	public static void answered() {
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	/** A fresh session; the login screen with phone and password typed and its login button tapped. */
	public static LogInActivity login(String phone, String password) {
		server();
		UserSession.setLoginToken("");
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		type(a, R.id.login_phone_edit, phone);
		type(a, R.id.pw_edit, password);
		tap(a, R.id.ripple_login);
		return a;
	}

	/** Logs phone / 123456 in through the login screen. */
	public static void login(String phone) {
		login(phone, "123456");
		waitFor(() -> !UserSession.getLoginToken().isEmpty());
	}

	/** Logs the seed investor in. */
	public static void login() {
		login("13800000000");
	}

	/** Builds and resumes the activity that `from` started (waiting for it); it must be of the expected class. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps a view and builds the screen it opens. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
		tap(from, id);
		return next(from, expected);
	}

	/** The main screen on its Mine tab, once the tab shows this free balance (unless null). */
	public static ActivityController<MainActivity> mineTab(String balance) {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		tap(c.get(), R.id.radio_btn_mine);
		waitFor(() -> balance == null || balance.equals(text(c.get(), R.id.tv_asset_store)));
		return c;
	}

	/** Taps a cell of the Mine menu; returns the main screen, which starts the cell's screen. */
	public static Activity cell(Activity main, int i) {
		((ViewGroup) main.findViewById(R.id.grid_menu)).getChildAt(i).findViewById(R.id.menu_ripple_view).performClick();
		idle();
		return main;
	}

	public static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	public static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String res(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
