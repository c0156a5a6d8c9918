/*
 * Robolectric tests for the identity screens reached from the Mine tab: the real-name form that
 * stands in front of recharge and withdraw, the identity info page, and the bank card page. Each
 * test logs in either the default seeded investor, who shows a real name and a bound card, or the
 * second account with a 0.00 balance, who has neither. It then opens the Mine tab at that balance
 * and follows a menu cell to its screen. Assertions read toasts, view text and the intents a
 * screen starts, and waitFor covers the fields that fill only after a server reply.
 */
package com.lanvotec.idb.my;

import static com.lanvotec.idb.TestSupport.cell;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.mineTab;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.res;
import static com.lanvotec.idb.TestSupport.shown;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.toast;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.AuthBankActivity;
import com.lanvotec.idb.activity.my.AuthInvestorInfoActivity;
import com.lanvotec.idb.activity.my.AuthRealNameActivity;
import com.lanvotec.idb.activity.my.ChargeAccountActivity;
import com.lanvotec.idb.activity.my.WithdrawCashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real-name gate, the identity info and the bank card screen. */
@RunWith(RobolectricTestRunner.class)
public class MineAuthTest {

	@Test
	public void withdrawWithoutRealNameAsksForItFirstThenGoesOn() throws Exception {
		// This account has no real name yet, which is why the withdraw cell leads to the real-name
		// form and not to the withdraw screen.
		login("13700000001");
		MainActivity main = mineTab("0.00").get();
		AuthRealNameActivity auth = next(cell(main, 2), AuthRealNameActivity.class);
		// forward_key names the activity to continue to after a successful submit; the open of
		// WithdrawCashActivity further down depends on it.
		assertEquals(WithdrawCashActivity.class.getName(), auth.getIntent().getStringExtra("forward_key"));

		// Each submit has one more field filled, so the next check in turn fails: first the
		// missing name, then the missing ID number, then a refused ID number. Every failure only
		// toasts.
		tap(auth, R.id.pull_commit_info);
		assertEquals(res(R.string.error_invalid_username), toast());
		type(auth, R.id.pull_real_name, "李娜");
		tap(auth, R.id.pull_commit_info);
		assertEquals(res(R.string.activity_real_name_info_err_5), toast());
		// This number differs from the one accepted below only in its last digit, and it is
		// refused before any screen is started.
		type(auth, R.id.pull_id_card, "110108199206112344");
		tap(auth, R.id.pull_commit_info);
		assertEquals(res(R.string.activity_real_name_info_err), toast());
		assertNull(shadowOf(auth).peekNextStartedActivity());

		type(auth, R.id.pull_id_card, "110108199206112343");
		// With a valid pair the form opens its forward target and finishes itself, and the 0.00
		// balance travels on as the paramer extra.
		WithdrawCashActivity w = open(auth, R.id.pull_commit_info, WithdrawCashActivity.class);
		assertEquals(0.0, w.getIntent().getDoubleExtra("paramer", -1), 0.001);
		assertTrue(auth.isFinishing());

		// now verified: the same cell goes straight on
		next(cell(main, 2), WithdrawCashActivity.class);
	}

	@Test
	public void rejectedNameAndIdStayOnTheRealNameScreen() throws Exception {
		login("13700000001");
		MainActivity main = mineTab("0.00").get();
		// Cell 1 (recharge) also goes through the real-name form for this account.
		AuthRealNameActivity auth = next(cell(main, 1), AuthRealNameActivity.class);
		type(auth, R.id.pull_real_name, "王五");
		type(auth, R.id.pull_id_card, "110108199206112343");
		tap(auth, R.id.pull_commit_info);
		// The pair passes the form's own checks, so the refusal is a literal message rather than
		// an app resource, and it arrives only after the asynchronous reply, hence waitFor.
		waitFor(() -> "姓名与身份证号码不匹配".equals(toast()));
		// On refusal the form must neither finish nor forward, so the entries can be corrected in
		// place.
		assertFalse(auth.isFinishing());
		assertNull(shadowOf(auth).peekNextStartedActivity());
	}

	@Test
	public void identityInfoShowsNameMaskedIdAndPhone() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		// Cell 7 opens the identity info page; its fields stay empty until the page's request
		// answers, so the phone field is awaited before anything is read.
		AuthInvestorInfoActivity info = next(cell(main, 7), AuthInvestorInfoActivity.class);
		waitFor(() -> !text(info, R.id.pull_phone_number).isEmpty());
		assertEquals("138****0000", text(info, R.id.pull_phone_number));
		// The ID keeps its first four and last four characters with a run of asterisks between,
		// and two spaces separate it from the name; the regex accepts any number of stars, so the
		// mask length is not pinned.
		assertTrue(text(info, R.id.pull_name_id_text).matches("张伟  1101\\*+1230"));
		assertFalse(shown(info, R.id.layout_not_verified));
		assertEquals("认证信息", text(info, R.id.base_title));
	}

	@Test
	public void identityInfoWithoutRealNameShowsTheNotVerifiedRowThatOpensRealName() throws Exception {
		login("13700000001");
		MainActivity main = mineTab("0.00").get();
		AuthInvestorInfoActivity info = next(cell(main, 7), AuthInvestorInfoActivity.class);
		waitFor(() -> !text(info, R.id.pull_phone_number).isEmpty());
		// The phone is masked as three digits, four stars, four digits.
		assertEquals("137****0001", text(info, R.id.pull_phone_number));
		assertTrue(shown(info, R.id.layout_not_verified));
		// Without a real name, the name/ID row itself leads to the real-name form.
		open(info, R.id.name_id_layout, AuthRealNameActivity.class);
	}

	@Test
	public void bankCardScreenShowsTheBoundCardAndDialsService() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		// The bank card page is reached through the charge screen's bank_card view, not from a
		// Mine cell of its own.
		ChargeAccountActivity charge = next(cell(main, 1), ChargeAccountActivity.class);
		AuthBankActivity bank = open(charge, R.id.bank_card, AuthBankActivity.class);
		// Card number and bank name can arrive at different moments, so each is awaited on its
		// own.
		waitFor(() -> "6217000010012345678".equals(text(bank, R.id.pull_card_num)));
		assertEquals("银行卡", text(bank, R.id.base_title));
		assertEquals("储蓄卡", text(bank, R.id.pull_card_type));
		waitFor(() -> "中国建设银行".equals(text(bank, R.id.pull_card_bank)));
		// Only the presence of a background drawable is checked, not which image it is.
		assertNotNull(((ImageView) bank.findViewById(R.id.pull_card_name)).getBackground());
		assertNotNull(((ImageView) bank.findViewById(R.id.pull_from_card_icon)).getBackground());

		// The displayed line ends with the service number, and the tap starts an ACTION_DIAL
		// intent with a tel: URI of that same number; ACTION_DIAL opens the dialer without placing
		// the call.
		assertTrue(text(bank, R.id.pull_service_phone).endsWith("400-555-0123"));
		tap(bank, R.id.pull_service_phone);
		Intent dial = shadowOf(bank).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0123", dial.getDataString());
	}

	@Test
	public void bankCardScreenWithoutCardSaysNotBound() throws Exception {
		login("13700000001");
		// Built directly from an explicit intent, with the title_name extra the page reads, rather
		// than through the charge screen.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AuthBankActivity.class);
		intent.putExtra("title_name", "银行卡");
		AuthBankActivity bank = org.robolectric.Robolectric.buildActivity(AuthBankActivity.class, intent).setup().get();
		// With no bound card, the bank field shows the not_bind string and the card number stays
		// empty.
		waitFor(() -> res(R.string.not_bind).equals(text(bank, R.id.pull_card_bank)));
		assertEquals("", text(bank, R.id.pull_card_num));
	}
}
