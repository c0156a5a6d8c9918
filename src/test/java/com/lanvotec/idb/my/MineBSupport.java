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
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the MineB tests: login, the Mine tab and its menu. */
final class MineBSupport {


	private MineBSupport() {
	}


	static void login(String phone) {
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		type(a, R.id.login_phone_edit, phone);
		type(a, R.id.pw_edit, "123456");
		a.findViewById(R.id.ripple_login).performClick();
		waitFor(() -> !UserSession.getLoginToken().isEmpty());
	}

	/** The main screen on its Mine tab, once the Mine tab has shown the balance. */
	static ActivityController<MainActivity> mineTab(String balance) {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.radio_btn_mine).performClick();
		idle();
		waitFor(() -> c.get().findViewById(R.id.tv_asset_store) != null
				&& balance.equals(text(c.get(), R.id.tv_asset_store)));
		return c;
	}

	/** Leaves the main screen and comes back to it, as after a finished screen on top. */
	static void backTo(ActivityController<MainActivity> c, String balance) {
		c.pause().stop().restart().start().resume();
		waitFor(() -> balance.equals(text(c.get(), R.id.tv_asset_store)));
	}

	/** Taps a cell of the Mine menu grid and builds the screen it opens. */
	static <T extends Activity> T openFromMine(MainActivity m, int cell, Class<T> expected) {
		ViewGroup grid = (ViewGroup) m.findViewById(R.id.grid_menu);
		grid.getChildAt(cell).findViewById(R.id.menu_ripple_view).performClick();
		return nextWhenStarted(m, expected);
	}

	static <T extends Activity> T nextWhenStarted(Activity from, Class<T> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return TestSupport.next(from, expected);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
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

}
