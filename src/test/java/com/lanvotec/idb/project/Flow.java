package com.lanvotec.idb.project;

import static com.lanvotec.idb.TestSupport.post;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.project.ProductDetailActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the product tests. */
final class Flow {

	private Flow() {
	}

	/** Registers an investor of the test's own (it gets the newcomer gift), with a real name if asked. */
	static void investor(String phone, boolean realName) {
		JSONObject r = TestSupport.investor(phone);
		if (realName) {
			String id = "11010519900101" + phone.substring(8);
			int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			int sum = 0;
			for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
			id += "10X98765432".charAt(sum % 11);
			assertTrue(post("/investor/checkNameAndIdNoIsMatch.shtml", "investorId", r.optString("investorId"),
					"xcode", r.optString("xcode"), "Name", "测试", "idNo", id).optBoolean("success"));
		}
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

	static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}
}
