/*
 * Checks the one-time newcomer gift bid on product P1003 for a fresh real-named investor. Spending
 * the gift opens the success screen with the gift amount. After that, a newly opened detail shows
 * the none panel instead of the gift panel, and so does the first detail once it is stopped and
 * resumed.
 */
package com.lanvotec.idb.project;

import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.waitFor;
import static com.lanvotec.idb.project.Flow.detail;
import static com.lanvotec.idb.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.InvestSuccessActivity;
import com.lanvotec.idb.activity.project.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The newcomer experience bid, and the newcomer panels of a logged-in investor. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerTest {

	@Test
	public void giftBidOpensSuccessWithTheGiftAmountThenNoneIsLeft() throws Exception {
		Flow.investor("13966600003", true);
		login("13966600003");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
				.putExtra("project_id", "P1003").putExtra("project_name", "");
		// The controller is kept so the same screen can later be taken through its lifecycle.
		ActivityController<ProductDetailActivity> first = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
		ProductDetailActivity a = first.get();
		waitFor(() -> a.findViewById(R.id.gift_view).getVisibility() == View.VISIBLE);
		assertEquals("新手体验金5000元", text(a, R.id.hplus_value_text));
		// On this screen `recharge_rv` is the button that spends the gift.
		InvestSuccessActivity done = open(a, R.id.recharge_rv, InvestSuccessActivity.class);
		assertEquals("本次投标金额 5000 元", text(done, R.id.tv_invset_amount));

		ProductDetailActivity again = detail("P1003");
		waitFor(() -> again.findViewById(R.id.none_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, again.findViewById(R.id.gift_view).getVisibility());

		// the first screen, come back to, no longer offers the spent gift
		first.pause().stop().restart().start().resume();
		waitFor(() -> a.findViewById(R.id.none_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.gift_view).getVisibility());
	}
}
