/*
 * Robolectric tests for changing the logged-in investor's mobile number and password. The mobile
 * change starts on the identity info page and has two steps. ModifyMobileActivity checks a code
 * sent to the old number, and ModifyMobileEnsureActivity takes the new number with a code for it.
 * While alive, both screens copy codes from SMS delivered through apphost.Device.receiveSms into
 * their code field. The password test walks the local field checks, then a refusal of the old
 * password, then a successful change, and then proves it by logging in with each password.
 */
package com.lanvotec.idb.my;

import static apphost.Device.receiveSms;
import static com.lanvotec.idb.TestSupport.answered;
import static com.lanvotec.idb.TestSupport.cell;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.mineTab;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.res;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.smsCode;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.toast;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.AuthInvestorInfoActivity;
import com.lanvotec.idb.activity.my.ModifyMobileActivity;
import com.lanvotec.idb.activity.my.ModifyMobileEnsureActivity;
import com.lanvotec.idb.activity.my.ModifypwEnsureActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Changing the mobile number and the password. */
@RunWith(RobolectricTestRunner.class)
public class MineChangeTest {

	@Test
	public void changeMobileWithCodesToOldAndNewPhoneShowsNewPhoneOnIdentityInfo() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		// Only the cell tap happens here; the info page is built by hand from the started intent,
		// so the test keeps its controller to pause, stop and later restart it.
		cell(main, 7);
		ActivityController<AuthInvestorInfoActivity> infoC = Robolectric.buildActivity(AuthInvestorInfoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		AuthInvestorInfoActivity info = infoC.get();
		waitFor(() -> "138****0000".equals(text(info, R.id.pull_phone_number)));
		ModifyMobileActivity step1 = open(info, R.id.pull_phone_edit_num, ModifyMobileActivity.class);
		// Stopping the info page as it would be under the next screen lets the final restart run
		// its lifecycle again, which is when the new phone is expected to show.
		infoC.pause().stop();
		// Step one pre-fills the current number unmasked.
		assertEquals("13800000000", text(step1, R.id.et_modify_mobile));

		// the code to the old phone, filled in from the SMS
		tap(step1, R.id.ripple_modify_submit);
		// Submitting before any code is entered only gives the identify-code tip.
		assertEquals(res(R.string.tips_identifycode), toast());
		// smsCode requests a code for that number and returns it; after that the send button is no
		// longer clickable.
		String code = smsCode(step1, R.id.btn_modify_submit, "13800000000");
		assertFalse(step1.findViewById(R.id.btn_modify_submit).isClickable());
		// The code is kept as text, so the leading zero of 012345 survives; a later SMS from the
		// same sender overwrites the field.
		receiveSms("10690000", "验证码012345，您正在修改手机号，十分钟内有效，请勿泄露。");
		assertEquals("a code that starts with 0 keeps it", "012345", text(step1, R.id.et_modify_code));
		// lastSms is the exact text the test server sent, so the code read from it must equal the
		// one smsCode returned.
		receiveSms("10690000", server().lastSms("13800000000"));
		assertEquals(code, text(step1, R.id.et_modify_code));
		ModifyMobileEnsureActivity step2 = open(step1, R.id.ripple_modify_submit, ModifyMobileEnsureActivity.class);
		// Step two reads SMS on its own, with step one still open beneath it.
		receiveSms("10690000", "验证码012345，您正在修改手机号，十分钟内有效，请勿泄露。");
		assertEquals("012345", text(step2, R.id.et_modify_code));

		// the new phone: a code to it, typed by hand
		type(step2, R.id.et_modify_mobile, "1390000");
		// A seven-digit number fails the mobile check with a toast.
		tap(step2, R.id.btn_modify_submit);
		assertEquals(res(R.string.tips_mobilevalide), toast());
		type(step2, R.id.et_modify_mobile, "13900000009");
		// Here the code is typed by hand instead of read from an SMS.
		type(step2, R.id.et_modify_code, smsCode(step2, R.id.btn_modify_submit, "13900000009"));
		tap(step2, R.id.ripple_modify_submit);
		// Success finishes both steps but leaves the info page below them open.
		waitFor(step2::isFinishing);
		assertTrue(step1.isFinishing());
		assertFalse(info.isFinishing());

		// Resuming the info page is what brings the new number, masked as 139****0009, back from
		// the server.
		infoC.restart().start().resume();
		waitFor(() -> "139****0009".equals(text(info, R.id.pull_phone_number)));
	}

	@Test
	public void closedChangeMobileScreensNoLongerReadSms() {
		// Both screens are created outside any flow and destroyed before the SMS arrives; the test
		// expects neither code field to change, so each must stop reading SMS by the time it is
		// destroyed.
		ActivityController<ModifyMobileActivity> first = Robolectric.buildActivity(ModifyMobileActivity.class).setup();
		ActivityController<ModifyMobileEnsureActivity> second = Robolectric.buildActivity(ModifyMobileEnsureActivity.class).setup();
		first.pause().stop().destroy();
		second.pause().stop().destroy();
		receiveSms("10690000", "验证码123456，您正在修改手机号，十分钟内有效，请勿泄露。");
		assertEquals("", text(first.get(), R.id.et_modify_code));
		assertEquals("", text(second.get(), R.id.et_modify_code));
	}

	@Test
	public void wrongOldPhoneCodeStaysOnFirstStep() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		AuthInvestorInfoActivity info = next(cell(main, 7), AuthInvestorInfoActivity.class);
		waitFor(() -> !text(info, R.id.pull_phone_number).isEmpty());
		ModifyMobileActivity step1 = open(info, R.id.pull_phone_edit_num, ModifyMobileActivity.class);
		// A real code is requested first so the server holds one, then six different digits are
		// submitted.
		smsCode(step1, R.id.btn_modify_submit, "13800000000");
		type(step1, R.id.et_modify_code, "000000");
		tap(step1, R.id.ripple_modify_submit);
		// The error comes back asynchronously, and the first step starts nothing.
		waitFor(() -> "验证码错误或已过期".equals(toast()));
		assertNull(shadowOf(step1).peekNextStartedActivity());
	}

	@Test
	public void changePasswordChecksFieldsAndOldOneThenNewOneLogsIn() throws Exception {
		login();
		MainActivity main = mineTab("50000.00").get();
		ModifypwEnsureActivity pw = next(cell(main, 8), ModifypwEnsureActivity.class);

		// Checks run in field order: old password, new password, confirmation, then new and
		// confirmation equal. Each tap has one more field filled, so the next check is the one
		// that fails.
		tap(pw, R.id.ripple_modify_pw_confirm);
		assertEquals(res(R.string.tips_oldpassword), toast());
		type(pw, R.id.et_modify_pw_old, "123456");
		tap(pw, R.id.ripple_modify_pw_confirm);
		assertEquals(res(R.string.tips_newpassword), toast());
		type(pw, R.id.et_modify_pw_new, "654321");
		tap(pw, R.id.ripple_modify_pw_confirm);
		assertEquals(res(R.string.tips_newpassword2), toast());
		// The confirmation differs from the new password in its last digit.
		type(pw, R.id.et_modify_pw_confirm, "654320");
		tap(pw, R.id.ripple_modify_pw_confirm);
		assertEquals(res(R.string.tips_newpasswordsame), toast());

		// a wrong old password is refused by the server: the screen stays
		type(pw, R.id.et_modify_pw_old, "111111");
		// With the confirmation fixed, every local check passes, so the wrong old password reaches
		// the server, and the toast is read only once the reply is in.
		type(pw, R.id.et_modify_pw_confirm, "654321");
		tap(pw, R.id.ripple_modify_pw_confirm);
		answered();
		assertEquals("原密码错误", toast());
		assertFalse(pw.isFinishing());

		type(pw, R.id.et_modify_pw_old, "123456");
		tap(pw, R.id.ripple_modify_pw_confirm);
		// On success the screen finishes itself, and the toast is shown after that.
		waitFor(pw::isFinishing);
		assertEquals("密码修改成功", toast());

		// The old password must now fail: the login screen stays open and the session token stays
		// empty.
		LogInActivity old = login("13800000000", "123456");
		answered();
		assertFalse(old.isFinishing());
		assertTrue(UserSession.getLoginToken().isEmpty());
		login("13800000000", "654321");
		waitFor(() -> !UserSession.getLoginToken().isEmpty());
	}
}
