/*
 * Robolectric tests for the Mine tab of MainActivity: its nine-cell menu grid, the asset summary
 * and logout. Logged out, opening the tab and each cell lead to the login screen. Logged in as the
 * seeded investor, the summary shows figures from the server's seed. Each cell then starts its own
 * screen with a title_name extra, except recharge and withdraw, which receive the balance as
 * paramer. The subtitle helper reads a cell's subtitle by its index among the grid's children.
 */
package com.lanvotec.idb.my;

import static com.lanvotec.idb.TestSupport.cell;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.mineTab;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.shown;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.toast;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.AccountLogActivity;
import com.lanvotec.idb.activity.my.AuthInvestorInfoActivity;
import com.lanvotec.idb.activity.my.BiddingListActivity;
import com.lanvotec.idb.activity.my.ChargeAccountActivity;
import com.lanvotec.idb.activity.my.CouponListActivity;
import com.lanvotec.idb.activity.my.InvestDescActivity;
import com.lanvotec.idb.activity.my.ModifypwEnsureActivity;
import com.lanvotec.idb.activity.my.WithdrawCashActivity;
import com.lanvotec.idb.activity.my.invitation.MyInvitationActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab, its menu and its summary, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	/**
	 * Reads menu_subtitle_text inside the cell-th child of grid_menu, so cell counts from 0 in
	 * grid order.
	 */
	static String subtitle(Activity main, int cell) {
		return text(((ViewGroup) main.findViewById(R.id.grid_menu)).getChildAt(cell), R.id.menu_subtitle_text);
	}

	@Test
	public void loggedOutMineTabOpensLoginAndSoDoesEveryCell() throws Exception {
		MainActivity main = mineTab("0.00").get();
		// Logged out, the tab itself starts the login screen, and the summary stays hidden.
		next(main, LogInActivity.class);
		assertFalse(shown(main, R.id.layout_summary));
		for (int i = 0; i < 9; i++) {
			next(cell(main, i), LogInActivity.class);
		}
	}

	@Test
	public void loggedInMineTabShowsAssetsAndEachCellOpensItsScreen() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		assertTrue(shown(main, R.id.layout_summary));
		// the seed: balance 50000 plus what its repayment plans still owe and have paid in interest
		assertEquals("55240.00", text(main, R.id.tv_asset_cash));
		// The cash figure above is the balance plus this total: 50000.00 + 5240.00 = 55240.00.
		assertEquals("262.00", text(main, R.id.tv_asset_year));
		assertEquals("5240.00", text(main, R.id.tv_asset_total));
		// The withdraw cell shows the balance in brackets, and the coupon cell shows the count of
		// four with its unit.
		assertEquals("(50000.00)", subtitle(main, 2));
		assertEquals("4张", subtitle(main, 6));
		// Showing the tab while logged in starts nothing.
		assertEquals(null, shadowOf(main).peekNextStartedActivity());

		Class<?>[] screens = { InvestDescActivity.class, ChargeAccountActivity.class, WithdrawCashActivity.class,
				BiddingListActivity.class, AccountLogActivity.class, MyInvitationActivity.class,
				CouponListActivity.class, AuthInvestorInfoActivity.class, ModifypwEnsureActivity.class };
		String[] titles = { "投资明细", "充值", "提现", "投标记录", "资金记录", "邀请", "优惠券", "认证信息", "密码修改" };
		// getNextStartedActivity takes the intent off the queue, so each round sees only the
		// intent its own cell started.
		for (int i = 0; i < 9; i++) {
			cell(main, i);
			waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
			android.content.Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Cells 1 and 2 (recharge and withdraw) carry the balance as paramer instead of a
			// title.
			if (i != 1 && i != 2) {
				assertEquals(titles[i], intent.getStringExtra("title_name"));
			} else {
				assertEquals(50000.0, intent.getDoubleExtra("paramer", 0), 0.001);
			}
		}

		// the summary opens the fund records
		assertEquals("资金记录", open(main, R.id.layout_summary, AccountLogActivity.class).getIntent().getStringExtra("title_name"));
	}

	@Test
	public void logoutClearsSessionAndOpensLogin() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		// The session fields and the summary are checked right after the tap with no wait, so
		// logout must clear them at once.
		open(main, R.id.btn_logout, LogInActivity.class);
		assertEquals("您已退出！", toast());
		assertEquals("", UserSession.getInvestorId());
		assertEquals("", UserSession.getLoginToken());
		assertFalse(shown(main, R.id.layout_summary));
		assertEquals("0.00", text(main, R.id.tv_asset_store));
	}
}
