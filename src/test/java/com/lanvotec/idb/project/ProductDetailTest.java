/*
 * Checks the product detail screen against the server's own project record. Each header and info
 * text is compared with the same field fetched from `getProjectById`, so the expectations follow
 * the seed data. The products cover different cases: P1001 has the bid panel, P1003 the newcomer
 * panel, P1004 hides the invest layer, and P1002 links its contract page. Bid records are compared
 * with an unpaged `queryAll`, and share is checked through the last request recorded by the share
 * SDK's factory.
 */
package com.lanvotec.idb.project;

import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.waitFor;
import static com.lanvotec.idb.project.Flow.detail;
import static com.lanvotec.idb.TestSupport.post;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.InvestListActivity;
import com.lanvotec.idb.activity.project.ProductDetailActivity;
import com.lanvotec.idb.activity.user.RegisterFirstActivity;
import com.lanvotec.idb.activity.user.WebviewActivity;
import com.lanvotec.idb.custom.SlidingLayer;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product detail, its bid records, contract page and share. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	private static int shown(ProductDetailActivity a, int id) {
		// Returns one of the `View` visibility constants, so assertions compare it with `VISIBLE`
		// or `GONE`.
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void scatteredProductShowsHeaderInfoAndAmountPanel() throws Exception {
		ProductDetailActivity a = detail("P1001");
		JSONObject p = post("/project/getProjectById.shtml", "projectId", "P1001");
		assertEquals(p.getString("projectName"), text(a, R.id.base_title));
		// Double fields are expected in Java's double form, e.g. a rate of 12 shows as 12.0.
		assertEquals(p.getDouble("interestRate") + "", text(a, R.id.amount_text));
		assertEquals(p.getDouble("requestAmount") + "", text(a, R.id.target_text));
		assertEquals((p.getDouble("requestAmount") - p.getDouble("biddingAmount")) + "", text(a, R.id.remaining_text));
		// The progress is truncated rather than rounded, e.g. 45.7 shows as 45%.
		assertEquals((int) p.getDouble("biddingProgress2") + "%", text(a, R.id.progress_text));
		assertEquals(p.getInt("duration") + p.getString("durationUnitName"), text(a, R.id.term_text));
		assertEquals(p.getString("repaymentTypeName"), text(a, R.id.type_text));
		assertEquals(p.getInt("biddingStartAmount") + "", text(a, R.id.minInvest_text));
		assertEquals(p.getString("statusName"), text(a, R.id.status_text));
		assertEquals(p.getInt("biddingCount") + "", text(a, R.id.serial_text));
		assertEquals("输入投资金额≥100", ((EditText) a.findViewById(R.id.amount_input)).getHint().toString());
		assertEquals(View.VISIBLE, shown(a, R.id.bid_view));
		assertEquals(View.GONE, shown(a, R.id.newcomer_view));
		// For a product that can be bid on, the invest layer starts opened.
		assertTrue(((SlidingLayer) a.findViewById(R.id.gift_layer)).isOpened());
	}

	@Test
	public void newcomerProductLoggedOutOffersRegister() {
		ProductDetailActivity a = detail("P1003");
		assertEquals(View.VISIBLE, shown(a, R.id.newcomer_view));
		assertEquals(View.GONE, shown(a, R.id.bid_view));
		// A logged-out user on a newcomer product gets the register screen from `coupon_rv`.
		open(a, R.id.coupon_rv, RegisterFirstActivity.class);
	}

	@Test
	public void fullProductHidesTheInvestPanel() {
		// P1004 is expected to be full, so the whole invest layer is hidden.
		assertEquals(View.GONE, shown(detail("P1004"), R.id.gift_layer));
	}

	@Test
	public void bidRecordsListDateTimeAmountAndInvestor() throws Exception {
		ProductDetailActivity a = detail("P1001");
		// `rules_text` opens the bid records screen.
		InvestListActivity list = open(a, R.id.rules_text, InvestListActivity.class);
		// The list is the `android.R.id.list` view nested inside `lv_listview`.
		ListView lv = list.findViewById(R.id.lv_listview).findViewById(android.R.id.list);
		waitFor(() -> lv.getAdapter().getCount() > 0);
		// Fetched unpaged, so `total` counts every record. The assertion below therefore expects
		// the screen to list all of them.
		JSONObject all = post("/bidding/queryAll.shtml", "projectId", "P1001", "paging", "false");
		JSONObject b = all.getJSONArray("rows").getJSONObject(0);
		assertEquals(all.getInt("total"), lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		// The date-time is split at spaces; the first two parts fill the two time views of the
		// row.
		String[] when = b.getString("biddingDatetime").split(" ");
		assertEquals(when[0], text(row, R.id.time1Text));
		assertEquals(when[1], text(row, R.id.time2Text));
		assertEquals(b.getString("biddingAmount"), text(row, R.id.label1Text));
		assertEquals(b.getString("loginname"), text(row, R.id.value1Text));
	}

	@Test
	public void contractLinkOpensTheProductPage() throws Exception {
		ProductDetailActivity a = detail("P1002");
		JSONObject p = post("/project/getProjectById.shtml", "projectId", "P1002");
		WebviewActivity w = open(a, R.id.open_img, WebviewActivity.class);
		// The web screen gets the product's `html5Url` and its name as the url and title extras.
		assertEquals(p.getString("html5Url"), w.getIntent().getStringExtra("url"));
		assertEquals(p.getString("projectName"), w.getIntent().getStringExtra("title"));
	}

	@Test
	public void shareSendsTheProductPageToTimelineOrChat() throws Exception {
		ProductDetailActivity a = detail("P1001");
		String name = post("/project/getProjectById.shtml", "projectId", "P1001").getString("projectName");
		SlidingLayer share = a.findViewById(R.id.share_layer);
		SlidingLayer gift = a.findViewById(R.id.gift_layer);
		assertFalse(share.isOpened());
		// Each pair holds a share button id and the scene constant its request must carry.
		int[][] buttons = { { R.id.invite_rv, SendMessageToWX.Req.WXSceneTimeline }, { R.id.gift_rv, SendMessageToWX.Req.WXSceneSession } };
		// Each round opens the share layer, which closes the invest layer, and taps one button.
		// Sending then closes the share layer and reopens the invest layer.
		for (int[] b : buttons) {
			tap(a, R.id.share_img);
			assertTrue(share.isOpened());
			assertFalse(gift.isOpened());
			tap(a, b[0]);
			SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
			assertEquals(b[1], req.scene);
			assertEquals(name, req.message.title);
			// The page address is built from the product id.
			assertEquals("http://m.app.example/product/product.html?id=P1001", req.message.mediaObject.webpageUrl);
			assertFalse(share.isOpened());
			assertTrue(gift.isOpened());
			// Cleared so the next round cannot pass on the request left by this one.
			WXAPIFactory.lastRequest = null;
		}
	}
}
