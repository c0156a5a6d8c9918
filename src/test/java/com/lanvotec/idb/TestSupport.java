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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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
