/*
 * Stand-in for the Android device (see Launch): Robolectric runs the app's activities, this class plays
 * the launcher's and the user's part and prints what the screen shows. It runs the server stand-in
 * too, and brings its SMS to the phone as a device's radio would.
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

	/** The number the server stand-in's SMS gateway sends from. */
	private static final String SMS_GATEWAY = "1069012345";

	/** A screen on the stack: its activity, and who started it for which result (-1: none). */
	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Screen caller;
		final int requestCode;
		final List<Runnable> results = new ArrayList<>();

		Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
			this.controller = controller;
			this.caller = caller;
			this.requestCode = requestCode;
		}
	}

	private final Deque<Screen> stack = new ArrayDeque<>();
	private int toasts;

	@Test
	public void run() throws Exception {
		StubServer server = StubServer.start();
		System.setProperty("idb.server", server.baseUrl());
		System.out.println("server stand-in at " + server.baseUrl());
		try {
			play(server);
		} finally {
			server.stop();
		}
	}

	private void play(StubServer server) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		launcher.setClassName(app, found.get(0).activityInfo.name);
		start(launcher, null, -1);
		show();
		pause(2500);
		String steps = System.getProperty("apphost.steps", "");
		for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
			if (stack.isEmpty()) {
				System.out.println("app closed: no screen is left");
				return;
			}
			String[] word = step.trim().split(" ", 3);
			System.out.println("> " + step);
			if (word[0].equals("tap")) {
				tap(find(word[1]));
			} else if (word[0].equals("type")) {
				type((EditText) find(word[1]), word.length > 2 ? word[2] : "");
			} else if (word[0].equals("drag")) {
				drag(find(word[1]), Integer.parseInt(word[2]));
			} else if (word[0].equals("page")) {
				((ViewPager) find(word[1])).setCurrentItem(Integer.parseInt(word[2]), false);
			} else if (word[0].equals("back")) {
				// the key goes to the window in front, down then up; the back happens on the way up
				Window.Callback front = front();
				front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (word[0].equals("sms")) {
				String sms = server.lastSms(word[1]);
				if (sms == null) {
					throw new IllegalArgumentException("no SMS was sent to " + word[1]);
				}
				receiveSms(SMS_GATEWAY, sms);
			} else if (word[0].equals("wait")) {
				pause(Long.parseLong(word[1]));
				continue;
			}
			settle();
			show();
		}
		if (stack.isEmpty()) {
			System.out.println("app closed: no screen is left");
		} else {
			screenshot();
		}
	}

	/** A touch goes to the nearest view that takes clicks, or to the row of a list it lies in. */
	private static void tap(View view) {
		while (!view.isClickable() && view.getParent() instanceof View) {
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Delivers an incoming SMS as the phone does: an SMS_RECEIVED broadcast with a GSM PDU. */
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View find(String name) {
		Activity activity = top();
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View view = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				view = dialog.findViewById(id);
			}
		}
		if (view == null) {
			view = activity.findViewById(id);
		}
		// no view of that id: the user taps the one that shows that text, in a drop-down or a dialog first
		for (View popup : popups()) {
			if (view == null) {
				view = withText(popup, name);
			}
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (view == null && dialog.isShowing()) {
				view = withText(dialog.getWindow().getDecorView(), name);
			}
		}
		if (view == null) {
			view = withText(activity.getWindow().getDecorView(), name);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " on " + activity.getLocalClassName());
		}
		return view;
	}

	/** The window keys go to: the dialog shown last, else the screen. */
	private Window.Callback front() {
		Window.Callback front = top();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				front = dialog;
			}
		}
		return front;
	}

	/** The windows shown over the screen in front, as a field's suggestion list: sub-windows of its window. */
	@SuppressWarnings("unchecked")
	private List<View> popups() {
		IBinder token = top().getWindow().getDecorView().getWindowToken();
		List<View> popups = new ArrayList<>();
		for (View root : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
			if (params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
					&& params.token == token && root.isShown()) {
				popups.add(root);
			}
		}
		return popups;
	}

	private static View withText(View view, String text) {
		if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A finger on the field gives it the focus; its text is cleared, then the keyboard types the new
	 * one a key each 100 ms, so the app's replies to each key arrive before the next, as on a phone.
	 */
	private void type(EditText field, String text) {
		field.requestFocus();
		field.setText("");
		for (int i = 0; i < text.length() && !stack.isEmpty(); ) {
			int next = text.offsetByCodePoints(i, 1);
			field.append(text, i, next);
			tick();
			i = next;
		}
	}

	private void pause(long ms) {
		for (long done = 0; done < ms && !stack.isEmpty(); done += 100) {
			tick();
		}
		show();
	}

	/** 100 ms pass: the app's timers and replies run, the screens it opens start, and a frame is drawn. */
	private void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		follow();
		// a device draws its frames as time passes: views that slide by scrolling move on
		if (!stack.isEmpty()) {
			draw();
		}
		// the app's timers may run on real threads: let real time pass too
		sleepQuietly(100);
	}

	/** Lets replies from the server arrive and follows the screens the app opens. */
	private void settle() {
		for (int i = 0; i < 40 && !stack.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			sleepQuietly(25);
		}
	}

	private void follow() {
		Application app = RuntimeEnvironment.getApplication();
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			System.out.println("toast on " + top().getClass().getSimpleName() + ": "
					+ ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
		}
		// the app's requests to start screens, newest first: start them in the order they were made
		List<IntentForResult> started = new ArrayList<>();
		IntentForResult next;
		while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
			started.add(0, next);
		}
		shadowOf(app).clearNextStartedActivities();
		for (IntentForResult s : started) {
			if (s.intent.getComponent() == null) {
				openOtherApp(s.intent);
			} else {
				start(s.intent, stack.peek(), s.requestCode);
			}
		}
		// a finishing screen leaves the stack wherever it stands, and hands its result to its caller
		Screen front = stack.peek();
		for (Screen s : new ArrayList<>(stack)) {
			Activity activity = s.controller.get();
			if (activity.isFinishing()) {
				stack.remove(s);
				if (s == front) {
					s.controller.windowFocusChanged(false).pause().stop();
				}
				s.controller.destroy();
				if (s.requestCode >= 0 && stack.contains(s.caller)) {
					int code = shadowOf(activity).getResultCode();
					Intent data = shadowOf(activity).getResultIntent();
					s.caller.results.add(() -> shadowOf(s.caller.controller.get()).callOnActivityResult(s.requestCode, code, data));
				}
			}
		}
		// the screen below comes back to the front, with the results handed to it
		if (!stack.isEmpty() && stack.peek() != front) {
			Screen back = stack.peek();
			back.controller.restart().start();
			back.results.forEach(Runnable::run);
			back.results.clear();
			back.controller.resume().windowFocusChanged(true);
		}
	}

	private void start(Intent intent, Screen caller, int requestCode) {
		if (!stack.isEmpty()) {
			stack.peek().controller.windowFocusChanged(false).pause().stop();
		}
		// the screen in front has the window focus, as a device's window manager gives it
		stack.push(new Screen(Robolectric.buildActivity(activityClass(intent), intent).setup().windowFocusChanged(true),
				caller, requestCode));
	}

	/** An intent for another app (a dialer, the messages app): that app comes in front, then the user returns. */
	private void openOtherApp(Intent intent) {
		String body = intent.getStringExtra("sms_body");
		System.out.println("opens another app: " + intent.getAction()
				+ (intent.getData() == null ? "" : " " + intent.getData())
				+ (body == null ? "" : " sms_body=" + body));
		ActivityController<? extends Activity> screen = stack.peek().controller;
		screen.windowFocusChanged(false).pause().stop();
		screen.restart().start().resume().windowFocusChanged(true);
	}

	/** A finger pressed on the view moves dy pixels down (up when negative), a move each frame, and lifts. */
	private void drag(View view, int dy) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View window = view.getRootView();
		long downTime = SystemClock.uptimeMillis();
		int moves = 10;
		touch(window, downTime, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= moves; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			draw();
			touch(window, downTime, MotionEvent.ACTION_MOVE, x, y + (float) dy * i / moves);
		}
		touch(window, downTime, MotionEvent.ACTION_UP, x, y + dy);
	}

	private static void touch(View window, long downTime, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		window.dispatchTouchEvent(event);
		event.recycle();
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private Activity top() {
		return stack.peek().controller.get();
	}

	private String last = "";

	private void show() {
		if (stack.isEmpty()) {
			return;
		}
		StringBuilder texts = new StringBuilder();
		collect(top().getWindow().getDecorView(), texts);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				texts.append("\n  [dialog]");
				collect(dialog.getWindow().getDecorView(), texts);
			}
		}
		for (View popup : popups()) {
			texts.append("\n  [drop-down]");
			collect(popup, texts);
		}
		String screen = "screen: " + top().getClass().getSimpleName() + texts;
		if (!screen.equals(last)) {
			System.out.println(screen);
			last = screen;
		}
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the screen in front into a picture, as a device draws a frame. */
	private Bitmap draw() {
		View root = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void screenshot() {
		try {
			Bitmap bitmap = draw();
			try (FileOutputStream out = new FileOutputStream("screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("wrote screen.png");
		} catch (Throwable e) {
			System.out.println("no screen.png: " + e);
		}
	}

	private static void sleepQuietly(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
