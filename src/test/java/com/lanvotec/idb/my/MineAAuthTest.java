package com.lanvotec.idb.my;

import static com.lanvotec.idb.TestSupport.waitFor;
import static com.lanvotec.idb.my.MineASupport.cell;
import static com.lanvotec.idb.my.MineASupport.login;
import static com.lanvotec.idb.my.MineASupport.mineTab;
import static com.lanvotec.idb.my.MineASupport.next;
import static com.lanvotec.idb.my.MineASupport.res;
import static com.lanvotec.idb.my.MineASupport.shown;
import static com.lanvotec.idb.my.MineASupport.tap;
import static com.lanvotec.idb.my.MineASupport.text;
import static com.lanvotec.idb.my.MineASupport.toast;
import static com.lanvotec.idb.my.MineASupport.type;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10, jobs 3, 4 and 7: the real-name gate, the identity info and the bank card screen. */
@RunWith(RobolectricTestRunner.class)
public class MineAAuthTest {

	/** A server of their own: these tests change the seed data that others rely on. */
	@Before
	@After
	public void freshServer() {
		TestSupport.freshServer();
	}

	@Test
	public void withdrawWithoutRealNameAsksForItFirstThenGoesOn() throws Exception {
		assertTrue(login("13700000001", "123456"));
		MainActivity main = mineTab().get();
		cell(main, 2);
		AuthRealNameActivity auth = next(main, AuthRealNameActivity.class);
		assertEquals(WithdrawCashActivity.class.getName(), auth.getIntent().getStringExtra("forward_key"));

		tap(auth, R.id.pull_commit_info);
		assertEquals(res(R.string.error_invalid_username), toast());
		type(auth, R.id.pull_real_name, "李娜");
		tap(auth, R.id.pull_commit_info);
		assertEquals(res(R.string.activity_real_name_info_err_5), toast());
		type(auth, R.id.pull_id_card, "110108199206112344");
		tap(auth, R.id.pull_commit_info);
		assertEquals(res(R.string.activity_real_name_info_err), toast());
		assertNull(shadowOf(auth).peekNextStartedActivity());

		type(auth, R.id.pull_id_card, "110108199206112343");
		tap(auth, R.id.pull_commit_info);
		WithdrawCashActivity w = next(auth, WithdrawCashActivity.class);
		assertEquals(0.0, w.getIntent().getDoubleExtra("paramer", -1), 0.001);
		assertTrue(auth.isFinishing());

		// now verified: the same cell goes straight on
		cell(main, 2);
		next(main, WithdrawCashActivity.class);
	}

	@Test
	public void rejectedNameAndIdStayOnTheRealNameScreen() throws Exception {
		assertTrue(login("13700000001", "123456"));
		MainActivity main = mineTab().get();
		cell(main, 1);
		AuthRealNameActivity auth = next(main, AuthRealNameActivity.class);
		type(auth, R.id.pull_real_name, "王五");
		type(auth, R.id.pull_id_card, "110108199206112343");
		tap(auth, R.id.pull_commit_info);
		waitFor(() -> "姓名与身份证号码不匹配".equals(toast()));
		assertFalse(auth.isFinishing());
		assertNull(shadowOf(auth).peekNextStartedActivity());
	}

	@Test
	public void identityInfoShowsNameMaskedIdAndPhone() throws Exception {
		assertTrue(login("13800000000", "123456"));
		MainActivity main = mineTab().get();
		cell(main, 7);
		AuthInvestorInfoActivity info = next(main, AuthInvestorInfoActivity.class);
		waitFor(() -> !text(info, R.id.pull_phone_number).isEmpty());
		assertEquals("138****0000", text(info, R.id.pull_phone_number));
		assertTrue(text(info, R.id.pull_name_id_text).matches("张伟  1101\\*+1230"));
		assertFalse(shown(info, R.id.layout_not_verified));
		assertEquals("认证信息", text(info, R.id.base_title));
	}

	@Test
	public void identityInfoWithoutRealNameShowsTheNotVerifiedRowThatOpensRealName() throws Exception {
		assertTrue(login("13700000001", "123456"));
		MainActivity main = mineTab().get();
		cell(main, 7);
		AuthInvestorInfoActivity info = next(main, AuthInvestorInfoActivity.class);
		waitFor(() -> !text(info, R.id.pull_phone_number).isEmpty());
		assertEquals("137****0001", text(info, R.id.pull_phone_number));
		assertTrue(shown(info, R.id.layout_not_verified));
		tap(info, R.id.name_id_layout);
		next(info, AuthRealNameActivity.class);
	}

	@Test
	public void bankCardScreenShowsTheBoundCardAndDialsService() throws Exception {
		assertTrue(login("13800000000", "123456"));
		MainActivity main = mineTab().get();
		cell(main, 1);
		ChargeAccountActivity charge = next(main, ChargeAccountActivity.class);
		tap(charge, R.id.bank_card);
		AuthBankActivity bank = next(charge, AuthBankActivity.class);
		waitFor(() -> "6217000010012345678".equals(text(bank, R.id.pull_card_num)));
		assertEquals("银行卡", text(bank, R.id.base_title));
		assertEquals("储蓄卡", text(bank, R.id.pull_card_type));
		waitFor(() -> "中国建设银行".equals(text(bank, R.id.pull_card_bank)));
		assertNotNull(((ImageView) bank.findViewById(R.id.pull_card_name)).getBackground());
		assertNotNull(((ImageView) bank.findViewById(R.id.pull_from_card_icon)).getBackground());

		assertTrue(text(bank, R.id.pull_service_phone).endsWith("400-555-0123"));
		tap(bank, R.id.pull_service_phone);
		Intent dial = shadowOf(bank).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0123", dial.getDataString());
	}

	@Test
	public void bankCardScreenWithoutCardSaysNotBound() throws Exception {
		assertTrue(login("13700000001", "123456"));
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AuthBankActivity.class);
		intent.putExtra("title_name", "银行卡");
		AuthBankActivity bank = org.robolectric.Robolectric.buildActivity(AuthBankActivity.class, intent).setup().get();
		waitFor(() -> res(R.string.not_bind).equals(text(bank, R.id.pull_card_bank)));
		assertEquals("", text(bank, R.id.pull_card_num));
	}
}
