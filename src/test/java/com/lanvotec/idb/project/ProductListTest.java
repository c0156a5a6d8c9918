/*
 * Drives the products tab of `MainActivity` against the server's unpaged project list. The first
 * row's texts are matched to the first project, and a recycled row is checked to redraw its
 * progress ring; that check draws the ring into a bitmap, so the test runs in native graphics
 * mode. Pulling up pages until every project is shown, pulling down reloads the first page, and a
 * row's button opens the detail. A second test points the server address at an unreachable port so
 * the load fails and the empty view shows, then restores the address so a tap on the empty view
 * reloads.
 */
package com.lanvotec.idb.project;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.waitFor;
import static com.lanvotec.idb.TestSupport.post;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.ProductDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The products tab. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

	private static MainActivity productsTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The products list lives behind this radio button of the main screen.
		tap(main, R.id.radio_btn_financial);
		return main;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void listShowsProjectsPagesToTheEndAndOpensDetail() throws Exception {
		server();
		MainActivity main = productsTab();
		PullToRefreshListView list = main.findViewById(R.id.pull_refresh_list);
		ListView lv = list.getRefreshableView();
		// Unpaged, so `total` is the number of projects the tab should reach after paging.
		JSONObject all = post("/project/allProjectList.shtml", "paging", "false");
		int total = all.getInt("total");
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		JSONObject p = all.getJSONArray("rows").getJSONObject(0);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(p.getString("projectName"), text(row, R.id.nameText));
		assertEquals(p.getString("statusName"), text(row, R.id.statusText));
		assertEquals(p.getString("repaymentTypeName"), text(row, R.id.subtitleText));
		assertEquals(p.getInt("biddingStartAmount") + "元起投", text(row, R.id.minAmountText));
		assertEquals(p.getInt("duration") + "", text(row, R.id.countText));
		assertEquals(p.getDouble("interestRate") + "", text(row, R.id.dateText));

		// a row reused for a project under way rings its progress, not the full ring of the row's last project
		int full = -1, partial = -1;
		// Counting down from 9 leaves the lowest index in each variable, e.g. full projects at
		// rows 2 and 7 give `full = 2`. This needs at least ten rows, with one of them full and
		// one below 50%.
		for (int i = 9; i >= 0; i--) {
			double progress = all.getJSONArray("rows").getJSONObject(i).getDouble("biddingProgress2");
			full = progress >= 100 ? i : full;
			partial = progress < 50 ? i : partial;
		}
		// The row is first bound to a full project and drawn until its ring fills past half, so
		// the next bind reuses a view that holds a full ring.
		View reused = lv.getAdapter().getView(full, null, lv);
		waitFor(() -> ringFilledAtBottom(reused));
		lv.getAdapter().getView(partial, reused, lv);
		waitFor(() -> !ringFilledAtBottom(reused));

		// pull up loads the next page until all are shown, then only ends the pull
		while (lv.getAdapter().getCount() < total) {
			int before = lv.getAdapter().getCount();
			assertTrue(list.pullFromEnd());
			// Each pull must add rows; the loop stops once the count reaches `total`.
			waitFor(() -> lv.getAdapter().getCount() > before);
		}
		// Once every project is shown, the pull must still start and must end without adding rows.
		assertTrue(list.pullFromEnd());
		waitFor(() -> !list.isRefreshing());
		assertEquals(total, lv.getAdapter().getCount());

		// pull down reloads the first page
		assertTrue(list.pullFromStart());
		waitFor(() -> !list.isRefreshing());
		// Pull down goes back to a single page of at most 10 rows.
		assertEquals(Math.min(10, total), lv.getAdapter().getCount());

		// a row's tap opens the product's detail
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 2000);
		// Row 0 is project `p`, so the detail must receive its id and name.
		lv.getChildAt(0).findViewById(R.id.investButton).performClick();
		idle();
		ProductDetailActivity d = next(main, ProductDetailActivity.class);
		assertEquals(p.getString("projectId"), d.getIntent().getStringExtra("project_id"));
		assertEquals(p.getString("projectName"), d.getIntent().getStringExtra("project_name"));
	}

	/** Draws the row's progress ring: whether it is filled at its bottom, that is past half. */
	private static boolean ringFilledAtBottom(View row) {
		row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The row gets a fixed width of 480 and its own measured height, which gives the ring a
		// real size to draw at.
		row.layout(0, 0, 480, row.getMeasuredHeight());
		View ring = row.findViewById(R.id.progressBar);
		Bitmap picture = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
		ring.draw(new Canvas(picture));
		// The scan starts at the bottom row of the ring's middle column and moves up past
		// transparent and antialiased pixels to the first fully opaque one, which is the ring's
		// lowest point.
		int y = ring.getHeight() - 1;
		while (Color.alpha(picture.getPixel(ring.getWidth() / 2, y)) < 255) {
			y--;
		}
		// the filled arc is orange, the rest of the ring light grey
		return Color.green(picture.getPixel(ring.getWidth() / 2, y)) < 0xA0;
	}

	@Test
	public void failedLoadShowsEmptyViewThatReloadsWhenTapped() {
		server();
		String good = System.getProperty("idb.server");
		// Port 1 on the local host is used so the tab's load fails.
		System.setProperty("idb.server", "http://127.0.0.1:1");
		MainActivity main;
		try {
			main = productsTab();
			waitFor(() -> main.findViewById(R.id.pull_refresh_list).getVisibility() == View.GONE);
		} finally {
			// Restored in `finally` so the tap below, and any later test, reach the real server
			// again.
			System.setProperty("idb.server", good);
		}
		View list = main.findViewById(R.id.pull_refresh_list);
		View empty = main.findViewById(R.id.project_empty_view);
		assertEquals(View.VISIBLE, empty.getVisibility());
		// The tap is made after the address is restored, so the reload succeeds and the list comes
		// back.
		empty.performClick();
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertFalse(empty.getVisibility() == View.VISIBLE);
	}
}
