/*
 * Reaches the web page screen the way the register agreement link does, by starting it with the
 * intent RegisterSecondActivity starts. The test then checks the URL loaded, the title shown, and
 * the back key: while the page has history the key goes back inside the WebView, and after that it
 * closes the screen.
 */
package com.lanvotec.idb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.user.RegisterSecondActivity;
import com.lanvotec.idb.activity.user.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen, also as the register agreement link opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	/**
	 * Only an ACTION_DOWN is sent, straight to onKeyDown, so the screen's own back handling is
	 * what runs.
	 */
	private static void back(WebviewActivity w) {
		w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void opensUrlWithTitleAndBackGoesBackThenCloses() {
		RegisterSecondActivity from = Robolectric.buildActivity(RegisterSecondActivity.class).setup().get();
		from.findViewById(R.id.agreement_text).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The captured intent is reused so the URL and title come from the extras exactly as the
		// register screen sets them.
		WebviewActivity w = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
		WebView web = w.findViewById(R.id.webview);
		assertEquals("http://m.app.example/agreement.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("注册协议", ((TextView) w.findViewById(R.id.base_title)).getText().toString());

		// With two entries the first back must call goBack once and keep the screen open; the
		// second must finish it.
		shadowOf(web).pushEntryToHistory("http://m.app.example/agreement.html");
		shadowOf(web).pushEntryToHistory("http://m.app.example/agreement2.html");
		back(w);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(w.isFinishing());
		back(w);
		assertTrue(w.isFinishing());
	}
}
