/*
 * Checks the login screen: a good login stores the session and finishes the screen, and bad input
 * is refused with a toast at each step. It also checks the clear icon and show-password box, the
 * register and forgot links, and a server reply asking for a password update that leads to a
 * reset. `submit` types into a screen the test already has and is shared with `FindPasswordTest`;
 * `login(phone, password)` returns the screen the tests then watch.
 */
package com.lanvotec.idb.user;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.res;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.toast;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.user.FindPasswordFirstActvity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.activity.user.RegisterFirstActivity;
import com.lanvotec.idb.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Types phone and password into the login screen and taps the login button. */
	static void submit(LogInActivity a, String phone, String password) {
		// Both fields are retyped on each call, so earlier input never carries over.
		type(a, R.id.login_phone_edit, phone);
		type(a, R.id.pw_edit, password);
		tap(a, R.id.ripple_login);
	}

	@Test
	public void goodLoginStoresSessionAndReturns() {
		LogInActivity a = login("13800000000", "123456");
		waitFor(a::isFinishing);
		// The seed phone's user id, and both tokens must be the same non-empty value.
		assertEquals("100001", UserSession.getUserId());
		assertFalse(UserSession.getToken().isEmpty());
		assertEquals(UserSession.getToken(), UserSession.getLoginToken());
	}

	@Test
	public void badInputIsRefused() {
		// The refusals are checked in the order empty phone, bad phone, blank password (two spaces
		// count as empty), and wrong password.
		LogInActivity a = login("", "123456");
		assertEquals(res(R.string.phone_sign_in_empty_not_allowed), toast());
		submit(a, "23800000000", "123456");
		assertEquals(res(R.string.invalid_phone), toast());
		submit(a, "13800000000", "  ");
		assertEquals(res(R.string.password_sign_in_empty_not_allowed), toast());
		submit(a, "13800000000", "654321");
		// Only the wrong-password refusal needs the server, so its toast is waited for.
		waitFor(() -> "用户名或密码错误".equals(toast()));
		// Runs pending tasks so a late finish would show before the assertion.
		idle();
		assertFalse(a.isFinishing());
		assertTrue(UserSession.getToken().isEmpty());
	}

	@Test
	public void clearIconAndShowPasswordBox() {
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		EditText phone = a.findViewById(R.id.login_phone_edit);
		View clear = a.findViewById(R.id.cancel);
		assertEquals(View.GONE, clear.getVisibility());
		phone.setText("138");
		// Typing text alone makes the clear icon appear; clearing hides it again.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", phone.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());

		EditText pw = a.findViewById(R.id.pw_edit);
		CheckBox box = a.findViewById(R.id.password_visibility);
		pw.setText("123456");
		// The cursor is put at 0 so the move to the end can be seen: 6 is the length of "123456".
		pw.setSelection(0);
		box.performClick();
		assertTrue(pw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		assertEquals("the cursor goes to the end", 6, pw.getSelectionStart());
		box.performClick();
		assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void registerAndForgotLinksOpenTheirScreens() {
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		FindPasswordFirstActvity f = open(a, R.id.forget_pw, FindPasswordFirstActvity.class);
		assertEquals(res(R.string.find_password), text(f, R.id.base_title));
		assertFalse(a.isFinishing());
		open(a, R.id.ripple_register, RegisterFirstActivity.class);
		// Unlike the forgot link, the register link finishes the login screen.
		assertTrue("register closes the login screen", a.isFinishing());
	}

	/** The seed investor 13600000002 is asked by the server to update the password. */
	@Test
	public void passwordUpdateReplyOpensResetPassword() {
		LogInActivity a = login("13600000002", "123456");
		// The server's reply raises a dialog whose message is the `old_password` string, and no
		// token is stored.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& res(R.string.old_password).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(UserSession.getToken().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// The positive button opens the same first recovery screen as the forgot link, but with a
		// reset title instead of the `find_password` title.
		FindPasswordFirstActvity f = next(a, FindPasswordFirstActvity.class);
		assertEquals("重置密码", text(f, R.id.base_title));
	}
}
