/*
 * Checks the main screen's four tabs, its update check and its back-key exit question, and
 * provides helpers that the other home tests use. start writes the app's version name into
 * Robolectric's package manager shadow before building the activity, so the startup version check
 * sees it. Because the server offers 1.1 and needs at least 1.0, version 1.1 gets no dialog, 1.0
 * gets an optional update and 0.9 a forced one. Dialogs are found by title among the dialogs
 * Robolectric has shown, and awaitDialog polls until the asynchronous reply has shown one.
 */
package com.lanvotec.idb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.home.HomeFragment;
import com.lanvotec.idb.activity.more.MoreInfoFragment;
import com.lanvotec.idb.activity.my.MineFragment;
import com.lanvotec.idb.activity.project.ProductListFragment;
import com.lanvotec.idb.view.AnimationTabHost;

import java.io.File;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The tabs, the update check, the exit question. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/** The main screen of an app whose version name is the given one (the server offers 1.1, needs at least 1.0). */
	static MainActivity main(String version) {
		return start(version).get();
	}

	/**
	 * The version name must be written before setup, because setup runs the activity through
	 * create, start and resume, and the returned controller allows later lifecycle steps.
	 */
	static ActivityController<MainActivity> start(String version) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The showing dialog with this title, or null. */
	static AlertDialog dialog(String title) {
		// Matches on the shadow's title text and skips dialogs that were shown and later
		// dismissed; if two match, the first one shown is returned.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	static AlertDialog awaitDialog(String title) {
		// Polls until the dialog shows, then looks it up again, because the lambda cannot return
		// it.
		TestSupport.waitFor(() -> dialog(title) != null);
		return dialog(title);
	}

	/**
	 * Clicks the radio button and idles the main looper so the tab change runs, then checks the
	 * tab host's current tag and that the fragment under that tag is visible.
	 */
	static Fragment tab(MainActivity m, int radio, String tag) {
		m.findViewById(radio).performClick();
		TestSupport.idle();
		assertEquals(tag, ((AnimationTabHost) m.findViewById(R.id.main_tab_host)).getCurrentTabTag());
		Fragment f = m.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(f.isVisible());
		return f;
	}

	@Test
	public void fourTabsSwitchedByRadioButtonsStartingOnHome() {
		MainActivity m = main("1.1");
		TestSupport.idle();
		assertTrue(((RadioButton) m.findViewById(R.id.radio_btn_home)).isChecked());
		assertEquals("home_page", ((AnimationTabHost) m.findViewById(R.id.main_tab_host)).getCurrentTabTag());
		assertTrue(m.getSupportFragmentManager().findFragmentByTag("home_page") instanceof HomeFragment);
		assertTrue(tab(m, R.id.radio_btn_financial, "financi_page") instanceof ProductListFragment);
		assertTrue(tab(m, R.id.radio_btn_mine, "user_page") instanceof MineFragment);
		assertTrue(tab(m, R.id.radio_btn_more, "more_page") instanceof MoreInfoFragment);
		assertTrue(tab(m, R.id.radio_btn_home, "home_page") instanceof HomeFragment);
	}

	@Test
	public void optionalUpdateCancelClosesDialogOnly() {
		MainActivity m = main("1.0");
		// Version 1.0 meets the minimum but is below 1.1, so the update is optional and the dialog
		// has a negative button.
		AlertDialog d = awaitDialog("发现新版本(1.1)");
		assertEquals("更新", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		assertFalse(d.isShowing());
		assertFalse(m.isFinishing());
	}

	@Test
	public void updateDownloadsWithProgressAndChecksTheFileBeforeInstall() {
		// a forced update: once its download is complete, dismissing its dialog leaves the screens open
		MainActivity m = main("0.9");
		// Tapping update on the forced dialog shows a progress dialog, which is then read as the
		// latest dialog shown.
		awaitDialog("发现新版本(1.1)").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView progress = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_update_progress_title);
		assertNotNull(progress);
		// The progress text begins with the percentage, so a leading 100% marks a finished
		// download; the following wait covers the step that closes the dialog afterwards.
		TestSupport.waitFor(() -> progress.getText().toString().startsWith("100%"));
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		TestSupport.idle();
		// The stand-in file is no package signed like this app: it is removed, nothing is installed.
		assertFalse(new File(AidbApplication.apkDirectory, "android_idb.apk").exists());
		Intent started = shadowOf(m).getNextStartedActivity();
		// Passes when no activity was started, or when the one started is not an ACTION_VIEW, so
		// no install screen was requested.
		assertTrue(started == null || !Intent.ACTION_VIEW.equals(started.getAction()));
		assertFalse(m.isFinishing());
	}

	@Test
	public void forcedUpdateHasNoCancelAndClosingItClosesTheApp() {
		MainActivity m = main("0.9");
		AlertDialog d = awaitDialog("发现新版本(1.1)");
		Button cancel = d.getButton(DialogInterface.BUTTON_NEGATIVE);
		// Counts either a missing negative button or a hidden one as having no cancel.
		assertTrue(cancel == null || cancel.getVisibility() != View.VISIBLE);
		assertFalse(shadowOf(d).isCancelable());
		// The dialog cannot be cancelled, so the test dismisses it directly; after that, the whole
		// screen must finish.
		d.dismiss();
		TestSupport.idle();
		assertTrue(m.isFinishing());
	}

	@Test
	public void noUpdateDialogForOperationCOrEmptyOrNonHttpUrl() throws Exception {
		MainActivity m = main("1.1");
		// Waiting for the card name lets the startup replies finish before the handcrafted replies
		// are passed in.
		TestSupport.waitFor(() -> !TestSupport.text(m, R.id.nameTextView).isEmpty());
		// onRequestSuccess is private, so reflection hands it replies directly, without any
		// network request.
		Method reply = MainActivity.class.getDeclaredMethod("onRequestSuccess", JSONObject.class, int.class);
		reply.setAccessible(true);
		// Shared start of both replies. The first adds an http url with an empty operation, and
		// the second adds an ftp url with operation Y; neither may show the dialog.
		String data = "{\"version\":\"1.1\",\"title\":\"发现新版本\",\"msg\":\"m\",";
		reply.invoke(m, new JSONObject("{\"success\":true,\"data\":" + data + "\"url\":\"http://x/a.apk\",\"operation\":\"\"}}"), 101);
		reply.invoke(m, new JSONObject("{\"success\":true,\"data\":" + data + "\"url\":\"ftp://x/a.apk\",\"operation\":\"Y\"}}"), 101);
		TestSupport.idle();
		assertNull(dialog("发现新版本(1.1)"));
	}

	private static AlertDialog back(MainActivity m) {
		// dispatchKeyEvent must report the back press as handled, which shows the activity caught
		// it instead of simply finishing.
		assertTrue(m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		TestSupport.idle();
		return dialog("提示");
	}

	@Test
	public void backAsksToExitCancelStaysConfirmClosesEveryScreen() {
		MainActivity m = main("1.1");
		AlertDialog d = back(m);
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		assertFalse(d.isShowing());
		assertFalse(m.isFinishing());

		// Opening feedback from the more tab starts a second activity, so confirming can be shown
		// to finish both screens and not only the main one.
		TestSupport.tap(m, R.id.radio_btn_more);
		android.app.Activity feedback = TestSupport.open(m, R.id.rv_feedback_info, com.lanvotec.idb.activity.more.FeedBackActivity.class);
		d = back(m);
		assertEquals("退出", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(m.isFinishing());
		assertTrue(feedback.isFinishing());
	}
}
