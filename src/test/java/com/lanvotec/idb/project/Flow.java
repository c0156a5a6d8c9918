package com.lanvotec.idb.project;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.ProductDetailActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the product tests. */
final class Flow {

	private Flow() {
	}

	/** Posts a form straight to the server stand-in (set-up and expected values only). */
	static JSONObject post(String path, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Registers an investor of the test's own (it gets the newcomer gift), with a real name if asked. */
	static void investor(String phone, boolean realName) throws Exception {
		post("/genCaptchaCode.shtml", "loginName", phone, "smsCaptchaCodeType", "REGISTER");
		String code = server().lastSms(phone).replaceAll("\\D*(\\d{6}).*", "$1");
		JSONObject r = post("/investor/register.shtml", "loginName", phone, "password", "123456", "smsCaptchaCode", code);
		if (realName) {
			String id = "11010519900101" + phone.substring(8);
			int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			int sum = 0;
			for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
			id += "10X98765432".charAt(sum % 11);
			assertEquals(true, post("/investor/checkNameAndIdNoIsMatch.shtml", "investorId", r.getString("investorId"),
					"xcode", r.getString("xcode"), "Name", "测试", "idNo", id).getBoolean("success"));
		}
	}

	/** Logs phone / 123456 in through the login screen's own submit path. */
	static void login(String phone) {
		server();
		LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) a.findViewById(R.id.login_phone_edit)).setText(phone);
		((EditText) a.findViewById(R.id.pw_edit)).setText("123456");
		a.findViewById(R.id.ripple_login).performClick();
		waitFor(() -> !UserSession.getLoginToken().isEmpty());
	}

	/** The detail screen with the intent the product list builds, once its project has loaded. */
	static ProductDetailActivity detail(String projectId) {
		server();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
				.putExtra("project_id", projectId).putExtra("project_name", "");
		ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
		waitFor(() -> !text(a, R.id.target_text).isEmpty());
		return a;
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}
}
