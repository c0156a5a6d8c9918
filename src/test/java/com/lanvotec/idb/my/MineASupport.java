package com.lanvotec.idb.my;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the MineA tests: login, the Mine tab. */
final class MineASupport {


	private MineASupport() {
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


}
