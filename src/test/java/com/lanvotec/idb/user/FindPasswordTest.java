/*
 * Walks password recovery through its three screens: phone, SMS code, then the new password. The
 * code reaches the second screen through `receiveSms`, and the message body comes from the
 * server's last SMS to that phone. The flow ends by logging in with the new password through
 * `LoginTest.submit`. A second test builds each screen on its own and checks the local refusals by
 * their toasts.
 */
package com.lanvotec.idb.user;

import static apphost.Device.receiveSms;
import static com.lanvotec.idb.TestSupport.code;
import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.investor;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.res;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.toast;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.user.FindPasswordFirstActvity;
import com.lanvotec.idb.activity.user.FindPasswordLastActivity;
import com.lanvotec.idb.activity.user.FindPasswordSecondActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find password in three steps, then log in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	@Test
	public void resetPasswordThenLogInWithIt() {
		String phone = "13955502001";
		// The phone must belong to a registered investor for step one to go on.
		investor(phone);
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		FindPasswordFirstActvity first = open(login, R.id.forget_pw, FindPasswordFirstActvity.class);
		type(first, R.id.phone_edit, phone);
		FindPasswordSecondActivity second = open(first, R.id.ripple_next, FindPasswordSecondActivity.class);
		Button send = second.findViewById(R.id.getCaptchar);
		tap(second, R.id.getCaptchar);
		// The countdown text shows that the code request went through before any SMS is delivered.
		waitFor(() -> send.getText().toString().endsWith("秒后重获"));
		// A first message with a code that starts with 0 shows the code is kept as text, not read
		// as a number that would drop the zero.
		receiveSms("1069012345", "验证码012345，您正在找回密码，十分钟内有效，请勿泄露。");
		assertEquals("a code that starts with 0 keeps it", "012345", text(second, R.id.captcha_edit));
		String sms = server().lastSms(phone);
		// The server's real message then replaces the first code, and `code` pulls out the
		// expected value.
		receiveSms("1069012345", sms);
		assertEquals(code(sms), text(second, R.id.captcha_edit));
		FindPasswordLastActivity last = open(second, R.id.ripple_verify, FindPasswordLastActivity.class);
		assertEquals(res(R.string.find_password), text(last, R.id.base_title));
		type(last, R.id.password_edit, "654321");
		type(last, R.id.confirm_edit, "654321");
		tap(last, R.id.ripple_submit);
		// Submitting the new password finishes the last screen along with the two before it, but
		// keeps the login screen so it can be used below.
		waitFor(last::isFinishing);
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
		assertFalse(login.isFinishing());

		LoginTest.submit(login, phone, "654321");
		waitFor(login::isFinishing);
		assertFalse(UserSession.getToken().isEmpty());
	}

	@Test
	public void refusesBadPhoneEmptyCodeAndMismatch() {
		server();
		FindPasswordFirstActvity first = Robolectric.buildActivity(FindPasswordFirstActvity.class).setup().get();
		tap(first, R.id.ripple_next);
		assertEquals(res(R.string.input_phone), toast());
		// Eleven digits starting with 0 are refused as not a valid phone.
		type(first, R.id.phone_edit, "03800000000");
		tap(first, R.id.ripple_next);
		assertEquals(res(R.string.phone_legitimate), toast());

		// Built without an intent, so no phone is known and asking for a code is refused.
		FindPasswordSecondActivity second = Robolectric.buildActivity(FindPasswordSecondActivity.class).setup().get();
		tap(second, R.id.getCaptchar);
		assertEquals(res(R.string.phone_sign_in_empty_not_allowed), toast());
		tap(second, R.id.ripple_verify);
		assertEquals(res(R.string.captcha_input), toast());

		FindPasswordLastActivity last = Robolectric.buildActivity(FindPasswordLastActivity.class).setup().get();
		type(last, R.id.password_edit, "654321");
		type(last, R.id.confirm_edit, "654322");
		tap(last, R.id.ripple_submit);
		assertEquals(res(R.string.password_and_confirm_password_dont_match), toast());
		// Pending tasks are run first, so a finish scheduled after the toast would be caught.
		idle();
		assertFalse(last.isFinishing());
	}
}
