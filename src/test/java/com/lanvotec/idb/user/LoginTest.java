package com.lanvotec.idb.user;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.server;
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
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Issue 8, job 1: the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	static String text(int res) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
	}

	/** Types phone and password into the login screen and taps the login button. */
	static void submit(LogInActivity a, String phone, String password) {
		((EditText) a.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) a.findViewById(R.id.pw_edit)).setText(password);
		a.findViewById(R.id.ripple_login).performClick();
		idle();
	}

	@Test
	public void goodLoginStoresSessionAndReturns() {
		server();
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		submit(a, "13800000000", "123456");
		waitFor(a::isFinishing);
		assertEquals("100001", UserSession.getUserId());
		assertFalse(UserSession.getToken().isEmpty());
		assertEquals(UserSession.getToken(), UserSession.getLoginToken());
	}

	@Test
	public void badInputIsRefused() {
		server();
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		submit(a, "", "123456");
		assertEquals(text(R.string.phone_sign_in_empty_not_allowed), ShadowToast.getTextOfLatestToast());
		submit(a, "23800000000", "123456");
		assertEquals(text(R.string.invalid_phone), ShadowToast.getTextOfLatestToast());
		submit(a, "13800000000", "  ");
		assertEquals(text(R.string.password_sign_in_empty_not_allowed), ShadowToast.getTextOfLatestToast());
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
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", phone.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());

		EditText pw = a.findViewById(R.id.pw_edit);
		CheckBox box = a.findViewById(R.id.password_visibility);
		box.performClick();
		assertTrue(pw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		box.performClick();
		assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void registerAndForgotLinksOpenTheirScreens() {
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		a.findViewById(R.id.ripple_register).performClick();
		idle();
		next(a, RegisterFirstActivity.class);
		a.findViewById(R.id.forget_pw).performClick();
		FindPasswordFirstActvity f = next(a, FindPasswordFirstActvity.class);
		assertEquals(text(R.string.find_password), ((TextView) f.findViewById(R.id.base_title)).getText().toString());
	}

	/** The seed investor 13600000002 is asked by the server to update the password. */
	@Test
	public void passwordUpdateReplyOpensResetPassword() {
		server();
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) a.findViewById(R.id.login_phone_edit)).setText("13600000002");
		((EditText) a.findViewById(R.id.pw_edit)).setText("123456");
		a.findViewById(R.id.ripple_login).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(text(R.string.old_password), shadowOf(dialog).getMessage().toString());
		assertTrue(UserSession.getToken().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		FindPasswordFirstActvity f = next(a, FindPasswordFirstActvity.class);
		assertEquals("重置密码", ((TextView) f.findViewById(R.id.base_title)).getText().toString());
	}
}
