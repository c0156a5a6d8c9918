/*
 * Robolectric tests for recharge and withdraw from the Mine tab, once with the seeded investor's
 * bound card and once for a fresh account that enters a new card during its first recharge.
 * Helpers cycle the main screen through its lifecycle and wait for a new balance, and open the pay
 * page and check the gateway request handed to it. Others take the order number out of that
 * request and draw frames while the clock advances so drawer slides finish. A recharge counts only
 * once the test marks its order paid on the server.
 */
package com.lanvotec.idb.my;

import static apphost.Device.receiveSms;
import static com.lanvotec.idb.TestSupport.advance;
import static com.lanvotec.idb.TestSupport.cell;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.mineTab;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.res;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.shown;
import static com.lanvotec.idb.TestSupport.smsCode;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.toast;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.AuthRealNameActivity;
import com.lanvotec.idb.activity.my.ChargeAccountActivity;
import com.lanvotec.idb.activity.my.PayWebViewActivity;
import com.lanvotec.idb.activity.my.SelectBankActivity;
import com.lanvotec.idb.activity.my.WithdrawCashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Recharge and withdraw, with a bound card and with a new one. */
@RunWith(RobolectricTestRunner.class)
public class MineRechargeWithdrawTest {

	/** Leaves the main screen and comes back to it, as after a finished screen on top. */
	static void backTo(ActivityController<MainActivity> c, String balance) {
		// The full pause-to-resume cycle is what the test relies on to make the main screen show a
		// fresh balance; the wait covers the reply.
		c.pause().stop().restart().start().resume();
		waitFor(() -> balance.equals(text(c.get(), R.id.tv_asset_store)));
	}

	/** Taps the charge button; the pay page it opens gets the gateway address and the request to post. */
	static PayWebViewActivity pay(ChargeAccountActivity charge) {
		// The gateway URL must sit under the test server's base address, and the body must begin
		// with req_data=.
		PayWebViewActivity pay = open(charge, R.id.ripple_charge, PayWebViewActivity.class);
		Intent i = pay.getIntent();
		assertEquals(server().baseUrl() + "/pay/gateway", i.getStringExtra("url"));
		assertTrue(i.getStringExtra("post_data").startsWith("req_data={"));
		// The default of true makes a missing from_invest extra fail as well as a true one.
		assertFalse(i.getBooleanExtra("from_invest", true));
		assertTrue(charge.isFinishing());
		return pay;
	}

	/** Lets the drawer slide: frames drawn while the clock moves on, as the screen would. */
	static void slide(Activity a) {
		// 60 rounds of 16 ms move the clock 960 ms, drawing the whole window each time so drawer
		// slides run to their end.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			advance(16);
			a.getWindow().getDecorView().draw(canvas);
		}
	}

	static String orderNo(PayWebViewActivity pay) throws Exception {
		// post_data is req_data= followed by JSON; substring(9) skips those nine characters so the
		// rest parses as an object holding orderNo.
		return new JSONObject(pay.getIntent().getStringExtra("post_data").substring(9)).getString("orderNo");
	}

	@Test
	public void boundCardRechargeFromMineOpensPayPageThatBackCloses() {
		login();
		ActivityController<MainActivity> main = mineTab("50000.00");
		// Cell 1 opens recharge; with a bound card the bound layout appears once the card has
		// loaded.
		ChargeAccountActivity charge = next(cell(main.get(), 1), ChargeAccountActivity.class);
		waitFor(() -> shown(charge, R.id.layout_pull_bound));
		assertFalse(shown(charge, R.id.layout_not_pull));
		assertTrue(text(charge, R.id.pull_card_type_result).startsWith("中国建设银行 ("));
		// The balance is shown with a unit suffix after a space.
		assertEquals("50000.00 元", text(charge, R.id.pull_amount_text));

		// An empty amount fails with error_money, and 10.123, with three decimal places, fails the
		// two-decimal check.
		tap(charge, R.id.ripple_charge);
		assertEquals(res(R.string.error_money), toast());
		type(charge, R.id.bound_account_submit_code, "10.123");
		tap(charge, R.id.ripple_charge);
		assertEquals(res(R.string.error_money_two_tail), toast());

		type(charge, R.id.bound_account_submit_code, "100");
		PayWebViewActivity pay = pay(charge);
		// Back closes the pay page while the main screen below stays.
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(pay.isFinishing());
		assertFalse(main.get().isFinishing());
	}

	@Test
	public void boundCardWithdrawLowersBalance() {
		login();
		ActivityController<MainActivity> main = mineTab("50000.00");
		// Cell 2 opens withdraw; for a bound card the cardholder row shows the bank name.
		WithdrawCashActivity w = next(cell(main.get(), 2), WithdrawCashActivity.class);
		waitFor(() -> shown(w, R.id.cardholder_row));
		assertEquals("中国建设银行", text(w, R.id.cardholder_text));
		assertEquals("50000.00", text(w, R.id.total_account_text));
		// Tapping send_sms_button copies the whole balance into the amount field.
		tap(w, R.id.send_sms_button);
		assertEquals("50000.00", text(w, R.id.withdraw_amount_input));

		type(w, R.id.withdraw_amount_input, "50000.01");
		// add_bank_card_button submits the withdraw; 50000.01 is one cent over the balance and is
		// refused.
		tap(w, R.id.add_bank_card_button);
		assertEquals("提现金额不可多于账号余额", toast());
		type(w, R.id.withdraw_amount_input, "100");
		tap(w, R.id.add_bank_card_button);
		assertEquals("请输入验证码", toast());
		// The code is kept as text, so its leading zero survives.
		receiveSms("10690000", "验证码012345，您正在提现，十分钟内有效，请勿泄露。");
		assertEquals("a code that starts with 0 keeps it", "012345", text(w, R.id.captcha_input));

		// sms_code_button requests the code for the seeded number.
		type(w, R.id.captcha_input, smsCode(w, R.id.sms_code_button, "13800000000"));
		tap(w, R.id.add_bank_card_button);
		waitFor(w::isFinishing);
		// Withdrawing 100 from 50000.00 leaves 49900.00.
		backTo(main, "49900.00");
	}

	@Test
	public void newInvestorBindsCardByRechargeAndWithdrawsToIt() throws Exception {
		login("13700000001");
		ActivityController<MainActivity> main = mineTab("0.00");
		// For this account the recharge cell first needs a real name, and the form then forwards
		// to the charge screen.
		AuthRealNameActivity auth = next(cell(main.get(), 1), AuthRealNameActivity.class);
		type(auth, R.id.pull_real_name, "李娜");
		type(auth, R.id.pull_id_card, "110108199206112343");
		ChargeAccountActivity charge = open(auth, R.id.pull_commit_info, ChargeAccountActivity.class);
		// Without a card, the charge screen shows the unbound layout.
		waitFor(() -> shown(charge, R.id.layout_not_pull));

		// the bank from the list with its limits
		SelectBankActivity banks = open(charge, R.id.charge_select_bank_layout, SelectBankActivity.class);
		ListView list = (ListView) banks.findViewById(R.id.activity_select_bank_lv);
		// The bank list holds 14 entries, and position 4 is the bank asserted below.
		assertEquals(14, list.getAdapter().getCount());
		shadowOf(list).performItemClick(4);
		assertTrue(banks.isFinishing());
		// Robolectric does not pass a result between activities on its own, so the picker's result
		// code and data are handed to the charge screen here.
		shadowOf(charge).receiveResult(banks.getIntent(),
				shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("中国建设银行", text(charge, R.id.pull_card_bank).trim());
		// The limits line comes from the chosen bank's entry.
		assertEquals("(单笔限额5万元,日累计10万元,单月200万元)", text(charge, R.id.pull_card_limit_money));

		// The amount goes into bound_account_confirm_cards; with no card number yet the charge is
		// refused with error_invalid_card.
		type(charge, R.id.bound_account_confirm_cards, "1000");
		tap(charge, R.id.ripple_charge);
		assertEquals(res(R.string.error_invalid_card), toast());
		type(charge, R.id.amount_charge, "6217000022223333444");
		// The card number goes into amount_charge. Marking the order paid is what credits the
		// 1000, so backTo can expect 1000.00.
		server().markPaid(orderNo(pay(charge)));

		// withdraw to that card: bank, province, city and branch completed
		backTo(main, "1000.00");
		WithdrawCashActivity w = next(cell(main.get(), 2), WithdrawCashActivity.class);
		// This account still gets the new-card form, showing the 1000.00 balance.
		waitFor(() -> shown(w, R.id.new_card_form));
		assertEquals("1000.00", text(w, R.id.withdrawal_amount_text));
		assertEquals("no branch listed before the first filter pass", 0,
				((AutoCompleteTextView) w.findViewById(R.id.bank_branch_input)).getAdapter().getCount());
		// The bank picker opens a list, and advancing the clock one second lets the pick take
		// effect before the bank name is read.
		tap(w, R.id.bank_pick_button);
		shadowOf((ListView) w.findViewById(R.id.bank_list)).performItemClick(4);
		advance(1000);
		assertEquals("中国建设银行", text(w, R.id.bank_branch_list));
		type(w, R.id.card_number_input, "6217000022223333444");
		tap(w, R.id.province_row);
		// The first province and then the first city of its list are picked.
		shadowOf((ListView) w.findViewById(R.id.provide_list)).performItemClick(0);
		shadowOf((ListView) w.findViewById(R.id.city_list)).performItemClick(0);
		assertEquals("北京市", text(w, R.id.province_text));
		assertEquals("北京市", text(w, R.id.city_text));

		AutoCompleteTextView branch = (AutoCompleteTextView) w.findViewById(R.id.bank_branch_input);
		// The branch text is set twice with one second of clock between edits, and the adapter
		// then offers two matches.
		branch.setText("中国建设银行北");
		advance(1000);
		branch.setText("中国建设银行北京");
		waitFor(() -> branch.getAdapter().getCount() == 2);
		// The listener is called directly with position 1, so the second match fills the field.
		branch.getOnItemClickListener().onItemClick(null, null, 1, 1);
		assertEquals("中国建设银行北京海淀支行", branch.getText().toString());

		// withdraw_fill_all copies the whole balance into amount_input.
		tap(w, R.id.withdraw_fill_all);
		assertEquals("1000.00", text(w, R.id.amount_input));
		type(w, R.id.amount_input, "300");
		type(w, R.id.captcha_input, smsCode(w, R.id.sms_code_button, "13700000001"));
		tap(w, R.id.add_bank_card_button);
		waitFor(w::isFinishing);
		// Withdrawing 300 from 1000.00 leaves 700.00.
		backTo(main, "700.00");
	}

	@Test
	public void bankThatNeedsNoBranchHidesTheBranchRowsWhenTheDrawerCloses() {
		login("13700000001");
		// The withdraw screen is built directly with a 0 balance, and for this account it shows
		// the new-card form.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class).putExtra("paramer", 0d);
		WithdrawCashActivity w = Robolectric.buildActivity(WithdrawCashActivity.class, intent).setup().get();
		waitFor(() -> shown(w, R.id.new_card_form));
		assertTrue(shown(w, R.id.branch_row));
		// isDrawerOpen turns true only after slide has drawn frames through the open animation.
		tap(w, R.id.bank_pick_button);
		slide(w);
		assertTrue(((DrawerLayout) w.findViewById(R.id.contextlayout)).isDrawerOpen(Gravity.RIGHT));
		// Position 1 is a bank that needs no branch; after the drawer closes, the province and
		// branch rows are hidden.
		shadowOf((ListView) w.findViewById(R.id.bank_list)).performItemClick(1);
		slide(w);
		assertEquals("中国工商银行", text(w, R.id.bank_branch_list));
		assertFalse(shown(w, R.id.province_row));
		assertFalse(shown(w, R.id.branch_row));
		type(w, R.id.card_number_input, "6222000011112222333");
		type(w, R.id.amount_input, "0");
		// The refusal asks for the code, not for the hidden province or branch.
		tap(w, R.id.add_bank_card_button);
		assertEquals("请输入验证码", toast());
	}
}
