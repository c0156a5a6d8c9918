package com.lanvotec.idb.user;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.waitFor;
import static com.lanvotec.idb.user.LoginTest.text;
import static com.lanvotec.idb.user.RegisterTest.code;
import static com.lanvotec.idb.user.RegisterTest.tap;
import static com.lanvotec.idb.user.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.user.FindPasswordFirstActvity;
import com.lanvotec.idb.activity.user.FindPasswordLastActivity;
import com.lanvotec.idb.activity.user.FindPasswordSecondActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, job 4: find password in three steps, then log in with the new password. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	/** Posts a form straight to the server stand-in (test set-up only). */
	private static void post(String path, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		c.getInputStream().close();
	}

	/** An investor of this test's own, so the seed investors keep their passwords. */
	private static void registered(String phone) throws Exception {
		post("/genCaptchaCode.shtml", "loginName", phone, "smsCaptchaCodeType", "REGISTER");
		post("/investor/register.shtml", "loginName", phone, "password", "123456",
				"smsCaptchaCode", code(server().lastSms(phone)));
	}

	@Test
	public void resetPasswordThenLogInWithIt() throws Exception {
		String phone = "13955502001";
		registered(phone);
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		tap(login, R.id.forget_pw);
		FindPasswordFirstActvity first = next(login, FindPasswordFirstActvity.class);
		type(first, R.id.phone_edit, phone);
		tap(first, R.id.ripple_next);
		FindPasswordSecondActivity second = next(first, FindPasswordSecondActivity.class);
		Button send = second.findViewById(R.id.getCaptchar);
		tap(second, R.id.getCaptchar);
		waitFor(() -> send.getText().toString().endsWith("秒后重获"));
		String sms = server().lastSms(phone);
		TestSupport.receiveSms("1069012345", sms);
		assertEquals(code(sms), ((EditText) second.findViewById(R.id.captcha_edit)).getText().toString());
		tap(second, R.id.ripple_verify);
		waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		FindPasswordLastActivity last = next(second, FindPasswordLastActivity.class);
		assertEquals(text(R.string.find_password), ((TextView) last.findViewById(R.id.base_title)).getText().toString());
		type(last, R.id.password_edit, "654321");
		type(last, R.id.confirm_edit, "654321");
		tap(last, R.id.ripple_submit);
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
		assertEquals(text(R.string.input_phone), ShadowToast.getTextOfLatestToast());
		type(first, R.id.phone_edit, "03800000000");
		tap(first, R.id.ripple_next);
		assertEquals(text(R.string.phone_legitimate), ShadowToast.getTextOfLatestToast());

		FindPasswordSecondActivity second = Robolectric.buildActivity(FindPasswordSecondActivity.class).setup().get();
		tap(second, R.id.getCaptchar);
		assertEquals(text(R.string.phone_sign_in_empty_not_allowed), ShadowToast.getTextOfLatestToast());
		tap(second, R.id.ripple_verify);
		assertEquals(text(R.string.captcha_input), ShadowToast.getTextOfLatestToast());

		FindPasswordLastActivity last = Robolectric.buildActivity(FindPasswordLastActivity.class).setup().get();
		type(last, R.id.password_edit, "654321");
		type(last, R.id.confirm_edit, "654322");
		tap(last, R.id.ripple_submit);
		assertEquals(text(R.string.password_and_confirm_password_dont_match), ShadowToast.getTextOfLatestToast());
		idle();
		assertFalse(last.isFinishing());
	}
}
