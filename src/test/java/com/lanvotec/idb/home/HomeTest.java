/*
 * Drives the home tab of a main screen that reports version 1.1, checking the banner carousel and
 * its dots, the recommended product card, pull to refresh and the login hint. The tab fills in
 * from server replies after setup, so every test except the login one first waits for three dots
 * and a non-empty card name. Views are read from the shared activity field. Clicks are checked
 * through the intents Robolectric records as started activities.
 */
package com.lanvotec.idb.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.project.ProductDetailActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.activity.user.WebviewActivity;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.LoopViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The home tab's banners, recommended card, pull to refresh and login hint. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Kept so the login test can take the activity through pause, stop, restart and resume; m is
	 * the activity it holds.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity m;

	/**
	 * Runs before each test, so each test gets a newly built main screen at the same version the
	 * server offers, which raises no update dialog.
	 */
	@Before
	public void setUp() {
		TestSupport.server();
		controller = MainScreenTest.start("1.1");
		m = controller.get();
	}

	/**
	 * Holds one child per banner; the current banner's dot has the home_indicator_cycle2
	 * background and the others home_indicator_cycle.
	 */
	private LinearLayout dots() {
		return m.findViewById(R.id.home_indicator_layout2);
	}

	private String cardName() {
		return TestSupport.text(m, R.id.nameTextView);
	}

	/**
	 * Waits for both replies: three dots means the banners were applied, and a filled card name
	 * means the recommended product was applied.
	 */
	private void awaitLoaded() {
		TestSupport.waitFor(() -> dots().getChildCount() == 3 && !cardName().isEmpty());
	}

	@Test
	public void bannerCarouselWithDotsOpensWebPageOrProduct() {
		awaitLoaded();
		assertEquals(View.VISIBLE, m.findViewById(R.id.bannerContainer).getVisibility());
		assertEquals(R.drawable.home_indicator_cycle2, StartTest.background(dots().getChildAt(0)));
		LoopViewPager pager = m.findViewById(R.id.loopPager);
		// Moving one page without smooth scrolling, then idling the looper, lets the page change
		// move the highlighted dot from the first to the second.
		pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		TestSupport.idle();
		assertEquals(R.drawable.home_indicator_cycle, StartTest.background(dots().getChildAt(0)));
		assertEquals(R.drawable.home_indicator_cycle2, StartTest.background(dots().getChildAt(1)));

		// Taps every banner page the carousel holds: type U opens the page, type P the product.
		Map<String, Intent> opened = new HashMap<>();
		// The pager's children are the pages it has laid out, so collecting them by key does not
		// depend on their order, and a repeated page only overwrites its own entry.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).findViewById(R.id.iv_top_pager).performClick();
			Intent intent = shadowOf(m).getNextStartedActivity();
			// Web-page banners carry a url extra and product banners a project_id extra, so one
			// map can hold both kinds.
			opened.put(intent.hasExtra("url") ? intent.getStringExtra("url") : intent.getStringExtra("project_id"), intent);
		}
		Intent page = opened.get(TestSupport.server().baseUrl() + "/page/notice.html");
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("平台安全保障", page.getStringExtra("title"));
		Intent product = opened.get("P1003");
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("新手体验标上线", product.getStringExtra("project_name"));
	}

	@Test
	public void recommendedCardOpensItsProduct() {
		awaitLoaded();
		assertEquals("经营周转借款A001", cardName());
		assertEquals("200000", TestSupport.text(m, R.id.cashTv));
		assertEquals("3个月", TestSupport.text(m, R.id.termTv));
		assertEquals("按月付息,到期还本", TestSupport.text(m, R.id.investMoney));
		// Clicks the card's ripple and returns the ProductDetailActivity it started, whose intent
		// must name the card's project.
		ProductDetailActivity detail = TestSupport.open(m, R.id.projectRipple, ProductDetailActivity.class);
		assertEquals("P1001", detail.getIntent().getStringExtra("project_id"));
	}

	/**
	 * Builds an event at x 50 whose down time and event time are both now; callers must send DOWN,
	 * then MOVE, then UP so the pull view sees one drag.
	 */
	private static MotionEvent touch(int action, float y) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
	}

	@Test
	public void pullingDownReloadsBannersAndCard() throws Exception {
		awaitLoaded();
		LoopViewPager pager = m.findViewById(R.id.loopPager);
		// Moves two pages forward so the third banner is showing, and that banner is the one
		// removed before the refresh.
		pager.setCurrentItem(pager.getCurrentItem() + 2, false);
		TestSupport.idle();
		// the third banner is shown when the server drops one
		Field seed = StubServer.class.getDeclaredField("seed");
		seed.setAccessible(true);
		((JSONObject) seed.get(TestSupport.server())).getJSONArray("banners").remove(2);
		((TextView) m.findViewById(R.id.nameTextView)).setText("");
		ViewGroup pull = m.findViewById(R.id.pullHome);
		// A downward drag from y 5 to y 400, with a move at 100 and release at 400, is the gesture
		// that starts the refresh.
		pull.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
		pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
		pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
		pull.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));
		TestSupport.waitFor(() -> dots().getChildCount() == 2 && !cardName().isEmpty());
		assertEquals("经营周转借款A001", cardName());
		// After the reload there are two dots, and one step forward must move the highlight from
		// the first dot to the second.
		pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		TestSupport.idle();
		assertEquals(R.drawable.home_indicator_cycle, StartTest.background(dots().getChildAt(0)));
		assertEquals(R.drawable.home_indicator_cycle2, StartTest.background(dots().getChildAt(1)));
	}

	@Test
	public void loginHintShowsUntilLoggedInAndOpensLogin() {
		// Looked up once before login; the same view object is checked after the restart, because
		// restarting does not rebuild the activity.
		View hint = m.findViewById(R.id.login_hint);
		assertEquals(View.VISIBLE, hint.getVisibility());
		LogInActivity login = TestSupport.open(m, R.id.goLogin, LogInActivity.class);
		TestSupport.type(login, R.id.login_phone_edit, "13800000000");
		TestSupport.type(login, R.id.pw_edit, "123456");
		TestSupport.tap(login, R.id.ripple_login);
		TestSupport.waitFor(() -> !UserSession.getToken().isEmpty());
		// The hint is checked again only after the token is stored and the activity has come back
		// through pause, stop, restart and resume.
		controller.pause().stop().restart().resume();
		assertEquals(View.GONE, hint.getVisibility());
	}
}
