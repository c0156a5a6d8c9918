/*
 * Drives the invest path of a product in Robolectric against the test server, reading expected
 * values from the server itself. The detail screen checks the typed amount and then starts the
 * login, real-name or confirm screen. The confirm screen shows the balance and coupons, takes a
 * coupon back as an activity result, and invests through to the success screen. `submit` works on
 * one detail screen and hands back what it started, `confirm` turns an accepted amount into a
 * built confirm activity, and `asMe` posts as whoever `UserSession` holds, so any test using it
 * must log in first.
 */
package com.lanvotec.idb.project;

import static com.lanvotec.idb.TestSupport.advance;
import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.waitFor;
import static com.lanvotec.idb.project.Flow.detail;
import static com.lanvotec.idb.TestSupport.post;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.project.Flow.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.AuthRealNameActivity;
import com.lanvotec.idb.activity.my.BiddingListActivity;
import com.lanvotec.idb.activity.my.ChargeAccountActivity;
import com.lanvotec.idb.activity.project.InvestProjectActivity;
import com.lanvotec.idb.activity.project.InvestSuccessActivity;
import com.lanvotec.idb.activity.project.ProductDetailActivity;
import com.lanvotec.idb.activity.project.ProjectCouponListActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Invest from the detail, the confirm screen and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

	/** Types the amount on the detail and taps invest; returns the intent it started, if any. */
	private static Intent submit(ProductDetailActivity a, String amount, String refusal) {
		type(a, R.id.amount_input, amount);
		tap(a, R.id.submit_rv);
		// With a refusal text the method waits for that toast and resets it, so several refusals
		// can be checked in turn on the same screen.
		if (refusal != null) {
			waitToast(refusal);
			return null;
		}
		// `getNextStartedActivity` consumes the start, so a later call on the same screen sees
		// only its own.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static ActivityController<InvestProjectActivity> confirm(String amount) {
		// Always uses product P1001, so the amount must pass that product's detail checks before
		// the confirm screen opens; the intent built there carries the extras into the new
		// activity.
		Intent i = submit(detail("P1001"), amount, null);
		assertEquals(InvestProjectActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(InvestProjectActivity.class, i).setup();
	}

	private static JSONObject asMe(String path, String... kv) throws Exception {
		// The two session pairs go first and `kv` follows, e.g. `kv` of length 2 gives an array of
		// 6.
		String[] all = new String[kv.length + 4];
		System.arraycopy(new String[] { "investorId", UserSession.getInvestorId(), "xcode", UserSession.getLoginToken() }, 0, all, 0, 4);
		System.arraycopy(kv, 0, all, 4, kv.length);
		return post(path, all);
	}

	@Test
	public void loggedOutInvestGoesToLogin() {
		// No login is made in this test, so a valid amount still leads to the login screen.
		ProductDetailActivity a = detail("P1001");
		type(a, R.id.amount_input, "100");
		open(a, R.id.submit_rv, LogInActivity.class);
	}

	@Test
	public void investWithoutRealNameGoesToRealName() throws Exception {
		// A fresh investor registered without a real name gets past the amount checks but is sent
		// to real-name authentication.
		Flow.investor("13966600001", false);
		login("13966600001");
		Intent i = submit(detail("P1001"), "100", null);
		assertEquals(AuthRealNameActivity.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void amountsAreCheckedBeforeTheConfirmScreen() throws Exception {
		login();
		ProductDetailActivity a = detail("P1001");
		// The server's record is fetched so the over-remainder case follows the seed data.
		JSONObject p = post("/project/getProjectById.shtml", "projectId", "P1001");
		// The refusals are checked in the order empty, below minimum, over remainder, not a
		// multiple of 100, and far too large.
		submit(a, "", "请输入起投金额");
		submit(a, "50", "投标金额不可以小于起投金额");
		// The remainder cast to int plus 100, e.g. request 100000 minus bid 20000 gives 80100.
		// That is above the remainder and still a multiple of 100, so only the remainder check can
		// fire.
		submit(a, (int) (p.getDouble("requestAmount") - p.getDouble("biddingAmount")) + 100 + "", "投标金额不可大于可投剩余金额");
		submit(a, "150", "投标金额需为100的整数倍");
		// An eleven-digit amount is expected to hit the remainder refusal too.
		submit(a, "99999999999", "投标金额不可大于可投剩余金额");
		Intent ok = submit(a, "1000", null);
		assertEquals(InvestProjectActivity.class.getName(), ok.getComponent().getClassName());
		// The accepted amount travels as an int extra, so the default of 0 would show that it was
		// missing.
		assertEquals(1000, ok.getIntExtra("invest_amout", 0));
		assertEquals("P1001", ok.getStringExtra("project_id"));
	}

	@Test
	public void confirmShowsBalanceAndCouponsPicksCouponRechargesAndInvests() throws Exception {
		login();
		// The balance and coupons are read before the screen opens, so the expected texts come
		// from the same server state.
		JSONObject asset = asMe("/investor/getInvestorAssetStats.shtml");
		org.json.JSONArray rows = asMe("/project/queryGift.shtml", "projectId", "P1001").getJSONArray("rows");
		int coupons = rows.length();
		JSONObject vo = rows.getJSONObject(0).getJSONObject("giftMoneyVo");
		// `rows.getJSONObject(0)` needs at least one coupon for P1001. Whether it is a cash coupon
		// decides the expected label below and whether the balance grows after investing.
		boolean cash = vo.getString("ownerType").equals("INCREMENT");
		ActivityController<InvestProjectActivity> c = confirm("1000");
		InvestProjectActivity ip = c.get();
		assertEquals("1000 元", text(ip, R.id.amount));
		waitFor(() -> text(ip, R.id.asset).equals(asset.optDouble("freeBalance") + " 元"));
		waitFor(() -> text(ip, R.id.tv_investbag_value).equals(coupons + " 张"));

		// pick the first coupon from the project's list
		tap(ip, R.id.rl_investbag);
		Intent pick = shadowOf(ip).getNextStartedActivity();
		ProjectCouponListActivity list = Robolectric.buildActivity(ProjectCouponListActivity.class, pick).setup().get();
		ListView lv = list.findViewById(R.id.project_coupons_list);
		waitFor(() -> lv.getAdapter().getCount() == coupons);
		waitFor(() -> lv.getChildCount() > 0);
		lv.getChildAt(0).findViewById(R.id.gift_money_ripple_view).performClick();
		idle();
		assertTrue(list.isFinishing());
		// The coupon row is hidden while the confirm screen is stopped. Its return to visible then
		// proves that handling the result shows it again.
		c.pause().stop();
		View layout = ip.findViewById(R.id.rl_investbag);
		layout.setVisibility(View.GONE);
		c.restart();
		// The result is delivered between restart and resume, the order Android uses for
		// `onActivityResult`.
		shadowOf(ip).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		c.resume();
		waitFor(() -> layout.getVisibility() == View.VISIBLE);
		// The label depends on `ownerType`: INCREMENT shows `bagAmount` as cash, INVESTMENT shows
		// `bagAmount` as value-added, and any other type shows `rateHike` with a percent sign.
		assertEquals(cash ? "现金券  " + vo.getString("bagAmount") : vo.getString("ownerType").equals("INVESTMENT")
				? "增值券  " + vo.getString("bagAmount") : "加息券  " + vo.getString("rateHike") + "%", text(ip, R.id.tv_investbag_value));

		ChargeAccountActivity charge = open(ip, R.id.rv_recharge, ChargeAccountActivity.class);
		// The recharge screen gets the current free balance in the `paramer` extra and a flag
		// saying it came from investing.
		assertEquals(asset.optDouble("freeBalance"), charge.getIntent().getDoubleExtra("paramer", 0), 0.001);
		assertTrue(charge.getIntent().getBooleanExtra("from_invest", false));

		InvestSuccessActivity done = open(ip, R.id.rv_invest, InvestSuccessActivity.class);
		assertEquals("本次投标金额 1000 元", text(done, R.id.tv_invset_amount));
		// For example, a free balance of 5000 with a cash coupon of 20 gives 5000 - 1000 + 20 =
		// 4020; any other coupon type gives 4000.
		assertEquals(asset.optDouble("freeBalance") - 1000 + (cash ? vo.getDouble("bagAmount") : 0), asMe("/investor/getInvestorAssetStats.shtml").optDouble("freeBalance"), 0.001);
	}

	@Test
	public void serverRefusalsAreShown() throws Exception {
		// A fresh real-named investor passes every detail check, so the refusal comes from the
		// server when investing.
		Flow.investor("13966600002", true);
		login("13966600002");
		InvestProjectActivity poor = confirm("100").get();
		tap(poor, R.id.rv_invest);
		waitToast("账户余额不足，请先充值");
		assertNull(shadowOf(poor).getNextStartedActivity());

		login();
		// 50100 is a multiple of 100 and, as the test expects, within the remainder, so only the
		// server's single-bid limit refuses it.
		InvestProjectActivity big = confirm("50100").get();
		tap(big, R.id.rv_invest);
		waitToast("单笔投标金额不可超过50000元");
		assertNull(shadowOf(big).getNextStartedActivity());
	}

	@Test
	public void successScreenAnimatesAndItsButtonsLeadHomeAndToRecords() {
		// Built straight from an intent holding only the amount, so this test needs neither a
		// login nor the server.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), InvestSuccessActivity.class).putExtra("invest_amout", 1000);
		InvestSuccessActivity s = Robolectric.buildActivity(InvestSuccessActivity.class, i).setup().get();
		assertEquals("本次投标金额 1000 元", text(s, R.id.tv_invset_amount));
		advance(2100); // the title's bounce, then the hint's
		assertEquals(View.VISIBLE, s.findViewById(R.id.toast_message).getVisibility());
		// `rv_goback_home` opens the bidding list, while `rv_goback_bid` only finishes the screen.
		open(s, R.id.rv_goback_home, BiddingListActivity.class);
		tap(s, R.id.rv_goback_bid);
		assertTrue(s.isFinishing());
	}
}
