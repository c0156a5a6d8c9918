/*
 * Stand-in for the Android device (see Launch): Robolectric runs the app's activities, this class plays
 * the launcher's and the user's part and prints what the screen shows.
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
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		launcher.setClassName(app, found.get(0).activityInfo.name);
		start(launcher);
		show();
		pause(2500);
		String steps = System.getProperty("apphost.steps", "");
		for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
			String[] word = step.trim().split(" ", 3);
			System.out.println("> " + step);
			if (word[0].equals("tap")) {
				View view = find(word[1]);
				// a touch goes to the nearest view that takes clicks
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				view.performClick();
			} else if (word[0].equals("type")) {
				((EditText) find(word[1])).setText(word.length > 2 ? word[2] : "");
			} else if (word[0].equals("page")) {
				((ViewPager) find(word[1])).setCurrentItem(Integer.parseInt(word[2]), false);
			} else if (word[0].equals("back")) {
				if (!top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
					top().onBackPressed();
				}
			} else if (word[0].equals("wait")) {
				pause(Long.parseLong(word[1]));
				continue;
			}
			settle();
			show();
		}
		screenshot();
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
		// no view of that id: the user taps the one that shows that text, in a dialog first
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

	private void pause(long ms) {
		for (long done = 0; done < ms; done += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			follow();
			// the app's timers may run on real threads: let real time pass too
			sleepQuietly(100);
		}
		show();
	}

	/** Lets replies from the server arrive and follows the screens the app opens. */
	private void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			sleepQuietly(25);
		}
	}

	private void follow() {
		Application app = RuntimeEnvironment.getApplication();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			start(next);
		}
		if (stack.size() > 1 && top().isFinishing()) {
			while (stack.size() > 1 && top().isFinishing()) {
				stack.pop().pause().stop().destroy();
			}
			// the screen below comes back to the front
			stack.peek().restart().start().resume();
		}
	}

	private void start(Intent intent) {
		if (!stack.isEmpty() && !top().isFinishing()) {
			stack.peek().pause().stop();
		}
		stack.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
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
		return stack.peek().get();
	}

	private String last = "";

	private void show() {
		StringBuilder texts = new StringBuilder();
		collect(top().getWindow().getDecorView(), texts);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				texts.append("\n  [dialog]");
				collect(dialog.getWindow().getDecorView(), texts);
			}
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

	private void screenshot() {
		try {
			View root = top().getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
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
