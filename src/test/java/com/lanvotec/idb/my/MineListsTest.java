/*
 * Robolectric tests for the list screens behind the Mine tab: account log, bidding records,
 * investments with their repayment plan, and coupons. Small static helpers find a screen's
 * ListView whether it is plain or inside a PullToRefreshListView, read its adapter, wait for
 * laid-out rows, and drive a pull-down reload to its end. Each test logs in, opens a Mine cell,
 * and waits for row counts that match the seeded server data. It then reloads or pages and checks
 * that the counts hold.
 */
package com.lanvotec.idb.my;

import static com.lanvotec.idb.TestSupport.cell;
import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.mineTab;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.AccountLogActivity;
import com.lanvotec.idb.activity.my.BiddingListActivity;
import com.lanvotec.idb.activity.my.CouponListActivity;
import com.lanvotec.idb.activity.my.InvestDescActivity;
import com.lanvotec.idb.activity.my.RepaymentDescActivity;
import com.lanvotec.idb.activity.my.adapter.GiftMoneyAdapter;
import com.lanvotec.idb.activity.project.bean.GiftMoney;

import java.util.Collections;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Account log, bidding records, investments with their repayment plan, coupons. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

	/**
	 * A PullToRefreshListView is unwrapped to its inner ListView; any other view is cast directly,
	 * so an id naming some other widget fails with ClassCastException.
	 */
	static ListView list(View root, int id) {
		View v = root.findViewById(id);
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/**
	 * The adapter may be a HeaderViewListAdapter, in which case getCount also counts header and
	 * footer views.
	 */
	static ListAdapter rows(View root, int id) {
		return list(root, id).getAdapter();
	}

	/** The row the list shows at this position, once laid out. */
	static View row(View root, int id, int position) {
		// getChildAt indexes visible children, not adapter positions, so the position matches only
		// while the list sits at its top.
		ListView lv = list(root, id);
		// Rows exist as children only after layout, which is why the child count is awaited before
		// reading one.
		waitFor(() -> lv.getChildCount() > position);
		return lv.getChildAt(position);
	}

	/** Pulls the list down and waits until the reload has ended. */
	static void reload(View root, int id) {
		// The assert requires the pull to be accepted; the wait then lasts until the list leaves
		// its refreshing state.
		PullToRefreshListView list = (PullToRefreshListView) root.findViewById(id);
		assertTrue(list.pullFromStart());
		waitFor(() -> !list.isRefreshing());
	}

	/**
	 * Logs in the seeded investor and opens the Mine tab once it shows that account's 50000.00
	 * balance.
	 */
	static MainActivity seedMine() {
		login();
		return mineTab("50000.00").get();
	}

	@Test
	public void accountLogAndBiddingRecordsListWhatTheServerHolds() {
		MainActivity main = seedMine();
		// Cell 4 is the account log; the seed holds a single entry for the recharge of 50000.00.
		AccountLogActivity log = next(cell(main, 4), AccountLogActivity.class);
		View root = log.getWindow().getDecorView();
		waitFor(() -> rows(root, R.id.time_list).getCount() == 1);
		assertEquals("充值", text(row(root, R.id.time_list, 0), R.id.stat_card_title));
		assertEquals("50000.00", text(row(root, R.id.time_list, 0), R.id.stat_card_value));
		// A reload replaces the rows rather than appending, so the count is still 1.
		reload(root, R.id.time_list);
		assertEquals(1, rows(root, R.id.time_list).getCount());

		// Cell 3 is the bidding record list, with two seeded entries.
		BiddingListActivity bids = next(cell(main, 3), BiddingListActivity.class);
		View broot = bids.getWindow().getDecorView();
		waitFor(() -> rows(broot, R.id.time_list).getCount() == 2);
		// Amounts in bidding rows start with the yuan sign.
		assertTrue(text(row(broot, R.id.time_list, 1), R.id.transaction_amount).startsWith("￥"));
		reload(broot, R.id.time_list);
		assertEquals(2, rows(broot, R.id.time_list).getCount());
	}

	@Test
	public void investmentTabsOpenThePagedRepaymentPlan() {
		// Cell 0 opens the investment screen.
		InvestDescActivity desc = next(cell(seedMine(), 0), InvestDescActivity.class);
		ViewPager pager = (ViewPager) desc.findViewById(R.id.pager);
		// Two titled pages, each backed by its own fragment; the fragment manager lists them in
		// page order, which the get(0) and get(1) below rely on.
		assertEquals("进行中", pager.getAdapter().getPageTitle(0));
		assertEquals("已结束", pager.getAdapter().getPageTitle(1));
		Fragment going = desc.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> rows(going.getView(), R.id.refresh_listview).getCount() == 1);
		// Moving to the second page and idling lets its fragment create its view and start
		// loading.
		pager.setCurrentItem(1);
		idle();
		Fragment ended = desc.getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> rows(ended.getView(), R.id.refresh_listview).getCount() == 1);
		reload(ended.getView(), R.id.refresh_listview);

		// Tapping the first row's ripple view opens the repayment plan once the pending work is
		// idled.
		row(going.getView(), R.id.refresh_listview, 0).findViewById(R.id.investment_ripple_view).performClick();
		idle();
		RepaymentDescActivity plan = next(desc, RepaymentDescActivity.class);
		View root = plan.getWindow().getDecorView();
		// The first load shows 10 rows, a pull from the end adds 2 for 12, and a reload from the
		// start returns to the first 10.
		waitFor(() -> rows(root, R.id.activity_my_added_project_listview).getCount() == 10);
		PullToRefreshListView list = (PullToRefreshListView) root.findViewById(R.id.activity_my_added_project_listview);
		assertTrue(list.pullFromEnd());
		waitFor(() -> rows(root, R.id.activity_my_added_project_listview).getCount() == 12);
		reload(root, R.id.activity_my_added_project_listview);
		assertEquals(10, rows(root, R.id.activity_my_added_project_listview).getCount());

		// a next page that fails keeps the rows already shown
		String good = System.getProperty("idb.server");
		System.setProperty("idb.server", "http://127.0.0.1:1");
		try {
			assertTrue(list.pullFromEnd());
			waitFor(() -> !list.isRefreshing());
		} finally {
			System.setProperty("idb.server", good);
		}
		// After the failed page the list stays visible with its 10 rows instead of turning into an
		// empty state.
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(10, rows(root, R.id.activity_my_added_project_listview).getCount());
	}

	@Test
	public void unusedCouponsShowTheirDetail() throws Exception {
		// Cell 6 is the coupon screen, whose first fragment lists the unused coupons: four in the
		// seed.
		CouponListActivity coupons = next(cell(seedMine(), 6), CouponListActivity.class);
		Fragment unused = coupons.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> rows(unused.getView(), R.id.my_coupons_listview).getCount() == 4);
		View first = row(unused.getView(), R.id.my_coupons_listview, 0);
		assertEquals("现金券", text(first, R.id.amount_text));
		// Tapping a coupon opens an AlertDialog with its terms, and its positive button dismisses
		// it.
		first.findViewById(R.id.gift_money_ripple_view).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("单笔投资满1000元可用，抵扣20元", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());

		// the same card bound to a gift of a type the app does not know keeps nothing of the first
		ListView lv = list(unused.getView(), R.id.my_coupons_listview);
		ListAdapter wrapped = lv.getAdapter();
		GiftMoneyAdapter adapter = (GiftMoneyAdapter) (wrapped instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) wrapped).getWrappedAdapter() : wrapped);
		// The JSON carries only an id, an expiry and an unknown ownerType. Passing the old row as
		// convertView checks that the value and title set for the cash coupon are cleared, not
		// left behind.
		adapter.setItems(Collections.singletonList(new GiftMoney(new JSONObject(
				"{\"id\":\"G9\",\"expirationTime\":\"2099-12-31\",\"giftMoneyVo\":{\"ownerType\":\"CASH_BACK\",\"ownerTypename\":\"返现券\"}}"))));
		View again = adapter.getView(0, first, lv);
		assertEquals("返现券", text(again, R.id.amount_text));
		assertEquals("", text(again, R.id.gift_money_value_text));
		assertEquals("", text(again, R.id.gift_money_title_text));
	}

	@Test
	public void newInvestorSeesEmptyViews() {
		// This account has no log entries and no coupons.
		login("13700000001");
		MainActivity main = mineTab("0.00").get();
		AccountLogActivity log = next(cell(main, 4), AccountLogActivity.class);
		// With nothing to show, the list is hidden, and neither screen has a separate empty view
		// under these ids.
		waitFor(() -> log.findViewById(R.id.time_list).getVisibility() == View.GONE);
		assertNull(log.findViewById(R.id.pull_empty));
		CouponListActivity coupons = next(cell(main, 6), CouponListActivity.class);
		View page = coupons.getSupportFragmentManager().getFragments().get(0).getView();
		waitFor(() -> page.findViewById(R.id.my_coupons_listview).getVisibility() == View.GONE);
		assertNull(page.findViewById(R.id.empty_view));
	}
}
