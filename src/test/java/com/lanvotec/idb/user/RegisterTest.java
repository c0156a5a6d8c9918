/*
 * Drives the two-step registration screens under Robolectric. stepOne reaches step 1 from the
 * login screen's link, requests a code, fills it in either by hand or through an incoming SMS
 * broadcast, moves on, and returns the step 2 screen. The tests then check the step 2 submit, the
 * input checks on both screens, and the resend countdown. The last test builds step 2 directly
 * from the extras that step 1 passes on.
 */
package com.lanvotec.idb.user;

import static apphost.Device.receiveSms;
import static com.lanvotec.idb.TestSupport.advance;
import static com.lanvotec.idb.TestSupport.code;
import static com.lanvotec.idb.TestSupport.next;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.activity.user.RegisterFirstActivity;
import com.lanvotec.idb.activity.user.RegisterSecondActivity;
import com.lanvotec.idb.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register in two steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/** Step 1 from the login screen's link: phone, code sent with a countdown, code typed, next. */
	static RegisterSecondActivity stepOne(String phone, boolean bySms) {
		// The login screen is set up first so that step 1 is opened through its register link, as
		// a user reaches it.
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		RegisterFirstActivity a = open(login, R.id.ripple_register, RegisterFirstActivity.class);
		Button send = a.findViewById(R.id.getCaptchar);
		type(a, R.id.register_phone_edit, phone);
		tap(a, R.id.getCaptchar);
		// The label ending in "秒后重获" shows the countdown has started after the code request, and
		// the send button must stay unclickable while it runs.
		waitFor(() -> send.getText().toString().endsWith("秒后重获"));
		assertFalse(send.isClickable());
		// code(sms) takes the code out of the text the server sent to this phone, so both branches
		// use the code that was really sent.
		String sms = server().lastSms(phone);
		EditText captcha = a.findViewById(R.id.captcha_edit);
		// receiveSms broadcasts the body as an SMS_RECEIVED PDU from the gateway number, so the
		// screen itself has to copy the code into the field.
		if (bySms) {
			receiveSms("1069012345", sms);
			assertEquals(code(sms), captcha.getText().toString());
		} else {
			captcha.setText(code(sms));
		}
		tap(a, R.id.ripple_register_next);
		// Step 1 must finish and start step 2 with the phone number carried as mobile_num.
		waitFor(a::isFinishing);
		Intent i = shadowOf(a).peekNextStartedActivity();
		assertEquals(phone, i.getStringExtra("mobile_num"));
		return next(a, RegisterSecondActivity.class);
	}

	@Test
	public void registerWithCodeTypedByHand() {
		server();
		RegisterSecondActivity b = stepOne("13955501001", false);
		type(b, R.id.pw_edit, "abc123");
		type(b, R.id.confirm_edit, "abc123");
		tap(b, R.id.check_box);
		tap(b, R.id.ripple_register_submit);
		waitFor(b::isFinishing);
		// A finished submit must leave both a token and a user id in UserSession.
		assertFalse(UserSession.getToken().isEmpty());
		assertFalse(UserSession.getUserId().isEmpty());
	}

	@Test
	public void codeFromIncomingSms() {
		server();
		assertNotNull(stepOne("13955501002", true));
		// A fresh step 1 screen gets an SMS whose code begins with 0, so "012345" must appear as
		// text, not as "12345".
		RegisterFirstActivity a = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		receiveSms("1069012345", "验证码012345，您正在注册，十分钟内有效，请勿泄露。");
		assertEquals("a code that starts with 0 keeps it", "012345", text(a, R.id.captcha_edit));
	}

	@Test
	public void stepOneRefusesBadPhoneAndWrongCode() {
		server();
		RegisterFirstActivity a = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		// Checks run in order: an empty phone, then a ten-digit phone, then an empty code; each
		// gives its own toast.
		tap(a, R.id.getCaptchar);
		assertEquals(res(R.string.input_phone), toast());
		type(a, R.id.register_phone_edit, "1395550100");
		tap(a, R.id.getCaptchar);
		assertEquals(res(R.string.phone_legitimate), toast());
		type(a, R.id.register_phone_edit, "13955501003");
		tap(a, R.id.ripple_register_next);
		assertEquals(res(R.string.captcha_input), toast());
		// "000000" was never sent, so the server's refusal toast shows and step 1 neither finishes
		// nor starts another screen.
		type(a, R.id.captcha_edit, "000000");
		tap(a, R.id.ripple_register_next);
		waitFor(() -> "验证码错误或已过期".equals(toast()));
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void countdownGivesTheButtonBack() {
		server();
		RegisterFirstActivity a = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		Button send = a.findViewById(R.id.getCaptchar);
		type(a, R.id.register_phone_edit, "13955501004");
		tap(a, R.id.getCaptchar);
		waitFor(() -> send.getText().toString().endsWith("秒后重获"));
		// Advancing 61000 ms must bring back the send_sms_code label and make the button clickable
		// again.
		advance(61000);
		assertEquals(res(R.string.send_sms_code), send.getText().toString());
		assertTrue(send.isClickable());
	}

	@Test
	public void stepTwoRefusesBadPasswordsAndShakesTheUntickedBox() {
		// The extras are those step 1 passes on, so step 2 runs without the code flow or the
		// server.
		Intent intent = new Intent().putExtra("mobile_num", "13955501005").putExtra("identify_code", "123456");
		RegisterSecondActivity b = Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
		// Checks run in order: both passwords empty, then a length of 5 (too short), then
		// passwords that differ.
		tap(b, R.id.ripple_register_submit);
		assertEquals(res(R.string.password_and_confirm_empty_not_allowed), toast());
		type(b, R.id.pw_edit, "12345");
		type(b, R.id.confirm_edit, "12345");
		tap(b, R.id.ripple_register_submit);
		assertEquals(res(R.string.password_too_short_or_too_long), toast());
		type(b, R.id.confirm_edit, "654321");
		type(b, R.id.pw_edit, "123456");
		tap(b, R.id.ripple_register_submit);
		assertEquals(res(R.string.password_and_confirm_password_dont_match), toast());
		type(b, R.id.confirm_edit, "123456");
		// With valid, matching passwords and the box unticked, submit must animate the check view
		// and show no new toast; counting toasts before and after proves that none was shown.
		int toasts = ShadowToast.shownToastCount();
		tap(b, R.id.ripple_register_submit);
		assertFalse(shadowOf((android.view.View) b.findViewById(R.id.check)).getAnimations().isEmpty());
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(b.isFinishing());
	}
}
