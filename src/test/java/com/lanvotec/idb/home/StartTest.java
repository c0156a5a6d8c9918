/*
 * Checks app startup: the splash waits before opening anything, then opens the guide on a first
 * start, or the main screen once UserSession records the guide as shown. The guide tests follow
 * the dot indicator, the start button that bounces in on the last page, the pages after
 * recreation, and the button hiding when the user leaves the last page. background reports which
 * drawable resource a view's background was created from, and HomeTest also uses it for the banner
 * dots.
 */
package com.lanvotec.idb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvotec.idb.GuideActivity;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.WelcomeActivity;
import com.lanvotec.idb.util.UserSession;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Splash, the guide on a first start, the main screen on later starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		TestSupport.server();
	}

	/**
	 * Checks that nothing has started right after setup, then polls until the splash starts its
	 * next screen; peek leaves that intent queued for TestSupport.next.
	 */
	private static WelcomeActivity splash() {
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertNull("nothing opens before the splash time", shadowOf(w).peekNextStartedActivity());
		TestSupport.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
		return w;
	}

	static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstStartShowsGuideWhoseStartButtonOpensMain() {
		WelcomeActivity w = splash();
		GuideActivity g = TestSupport.next(w, GuideActivity.class);
		assertTrue(w.isFinishing());

		LinearLayout dots = g.findViewById(R.id.container_bottom);
		ViewPager pager = g.findViewById(R.id.guide_viewpager);
		// One dot per guide page, with the first dot white while the first page is showing.
		assertEquals(4, dots.getChildCount());
		assertEquals(R.drawable.point_white, background(dots.getChildAt(0)));
		pager.setCurrentItem(1, false);
		TestSupport.idle();
		assertEquals(R.drawable.point_transparent, background(dots.getChildAt(0)));
		assertEquals(R.drawable.point_white, background(dots.getChildAt(1)));
		// Before the last page is reached, the start button is not in the view hierarchy at all.
		assertNull(g.findViewById(R.id.start_application));

		pager.setCurrentItem(3, false);
		View start = g.findViewById(R.id.start_application);
		assertEquals(View.VISIBLE, ((View) start.getParent()).getVisibility());
		assertEquals(R.drawable.point_white, background(dots.getChildAt(3)));
		// Read before the clock moves, so the bounce is on its first frame at 0.3 scale; one
		// second later, alpha and scale have both reached 1.
		assertEquals("the bounce starts small", 0.3f, start.getScaleX(), 0.01f);
		TestSupport.advance(1000);
		assertEquals(1f, start.getAlpha(), 0.01f);
		assertEquals(1f, start.getScaleX(), 0.01f);

		((View) start.getParent()).performClick();
		// Clicking the button's parent records the guide as shown before the main screen is
		// started.
		assertTrue(UserSession.isGuideShown());
		TestSupport.next(g, MainActivity.class);
		assertTrue(g.isFinishing());
	}

	@Test
	public void laterStartOpensMainDirectly() {
		UserSession.setGuideShown(true);
		WelcomeActivity w = splash();
		TestSupport.next(w, MainActivity.class);
		assertTrue("the splash leaves the back stack", w.isFinishing());
	}

	@Test
	public void splashLeftBeforeItsTimeOpensNothingUntilItComesBackThenOnce() throws Exception {
		UserSession.setGuideShown(true);
		// Paused right after setup, so the splash is away when its time runs out.
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		c.pause();
		// Thread.sleep waits in real time, then idle runs whatever was posted; nothing may start
		// while the splash is paused.
		Thread.sleep(2500);
		TestSupport.idle();
		assertNull("nothing opens while the splash is paused", shadowOf(c.get()).peekNextStartedActivity());
		c.resume();
		TestSupport.waitFor(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
		// Takes the first started intent off the queue, so the later check can tell whether a
		// second one was queued.
		shadowOf(c.get()).getNextStartedActivity();
		Thread.sleep(2500);
		TestSupport.idle();
		assertNull("the main screen opens once", shadowOf(c.get()).peekNextStartedActivity());
	}

	@Test
	public void recreatedGuideShowsItsPagesAgain() {
		// Moving to page 1 before recreating shows that the restored page fragments still get
		// their images, whichever page was showing.
		ActivityController<GuideActivity> c = Robolectric.buildActivity(GuideActivity.class).setup();
		((ViewPager) c.get().findViewById(R.id.guide_viewpager)).setCurrentItem(1, false);
		TestSupport.idle();
		c.recreate();
		TestSupport.idle();
		Set<Integer> images = new HashSet<>();
		// Each fragment the manager holds after recreation is a page whose view is an ImageView,
		// so its drawable's resource id identifies the page.
		for (Fragment page : c.get().getSupportFragmentManager().getFragments()) {
			images.add(shadowOf(((ImageView) page.getView()).getDrawable()).getCreatedFromResId());
		}
		assertEquals(new HashSet<>(Arrays.asList(R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3)), images);
	}

	@Test
	public void leavingTheLastGuidePageHidesTheStartButton() {
		GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = g.findViewById(R.id.guide_viewpager);
		pager.setCurrentItem(3, false);
		TestSupport.advance(100);
		// The overlay exists only once page 3 has shown, so it is taken from the button's parent
		// there and checked after going back to page 2.
		View overlay = (View) g.findViewById(R.id.start_application).getParent();
		pager.setCurrentItem(2, false);
		TestSupport.advance(100);
		assertEquals(View.GONE, overlay.getVisibility());
		// Leaving the last page without clicking must not record the guide as shown.
		assertFalse(UserSession.isGuideShown());
	}
}
