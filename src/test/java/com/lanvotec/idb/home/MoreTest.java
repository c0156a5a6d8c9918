/*
 * Checks the more tab: its entry rows start web pages, the video page or a dial intent, and the
 * feedback screen checks, posts and closes. setUp opens a main screen at version 1.1 and switches
 * to the more tab. tap clicks a view, idles the looper and takes the next activity Robolectric
 * recorded as started.
 */
package com.lanvotec.idb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.more.FeedBackActivity;
import com.lanvotec.idb.activity.user.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The more tab's entries and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	private MainActivity m;

	@Before
	public void setUp() {
		TestSupport.server();
		m = MainScreenTest.main("1.1");
		m.findViewById(R.id.radio_btn_more).performClick();
		TestSupport.idle();
	}

	/**
	 * getNextStartedActivity removes the intent from Robolectric's queue, so each later tap sees
	 * only its own intent.
	 */
	private Intent tap(int id) {
		m.findViewById(id).performClick();
		TestSupport.idle();
		return shadowOf(m).getNextStartedActivity();
	}

	private static void assertPage(Intent intent, String url, String title) {
		assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("url"));
		assertEquals(title, intent.getStringExtra("title"));
	}

	@Test
	public void entriesOpenTheirWebPagesAndTheHotlineDials() {
		// The video cover uses the same web view screen, with url and title extras, as the page
		// entries.
		assertPage(tap(R.id.iv_video_cover), "http://old.appsite.example/h5/Video001.mp4", "视频介绍");
		assertPage(tap(R.id.rv_guide_info), "http://m.appsite.example/guide/index.html", "新手指南");
		assertPage(tap(R.id.rv_safety_info), "http://m.appsite.example/safety/index.html", "安全保障");
		Intent dial = tap(R.id.rv_call_hotline);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-123-4567", dial.getDataString());
	}


	@Test
	public void feedbackIsPostedThankedAndClosed() {
		FeedBackActivity f = TestSupport.open(m, R.id.rv_feedback_info, FeedBackActivity.class);
		// The text is typed with spaces at both ends; it is still accepted, and the thank-you
		// toast is checked once the screen is finishing.
		TestSupport.type(f, R.id.et_feedback_input, "  希望增加更多短期产品  ");
		TestSupport.tap(f, R.id.bt_toolbar_right);
		TestSupport.waitFor(f::isFinishing);
		assertEquals("非常感谢您的支持！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackRefusesEmptyAndOverlongText() {
		FeedBackActivity f = TestSupport.open(m, R.id.rv_feedback_info, FeedBackActivity.class);
		EditText input = f.findViewById(R.id.et_feedback_input);
		// Input that is only spaces is refused as empty.
		input.setText("   ");
		TestSupport.tap(f, R.id.bt_toolbar_right);
		assertEquals("请填写您宝贵的建议！", ShadowToast.getTextOfLatestToast());
		// 121 characters is one more than the 120-character limit the toast names.
		input.setText("字".repeat(121));
		TestSupport.tap(f, R.id.bt_toolbar_right);
		assertEquals("字数保持在120字以内", ShadowToast.getTextOfLatestToast());
		// Advancing the clock shows that no delayed close follows a refusal; only the back control
		// finishes the screen.
		TestSupport.advance(1000);
		assertFalse(f.isFinishing());
		f.findViewById(R.id.ll_back_click).performClick();
		assertTrue(f.isFinishing());
	}
}
