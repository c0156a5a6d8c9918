/*
 * Handles taps on ModifyMobileActivity's get-code button by asking for an SMS code for the number
 * being replaced. It logs analytics event "60" and reads phoneEdit. An empty or malformed number
 * gets a toast; otherwise the request parameters are loaded into the activity, which then POSTs
 * them under code 4008.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

/**
 * 验证手机号码
 * 
 */
class CaptchaClickListener implements View.OnClickListener {

	final ModifyMobileActivity activity;

	CaptchaClickListener(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(activity, "60");

		String mobile = activity.phoneEdit.getText().toString().trim();
		if (AppUtils.isEmpty(mobile)) {
			AppUtils.showToast(activity, activity.getResources().getString(
					R.string.tips_usermobile));
		} else {
			// Only length and first character are checked: "13800000000" passes, while
			// "2380000000" (10 characters) and "23800000000" (wrong first digit) get the
			// invalid-number toast.
			if (mobile.length() == 11 && mobile.startsWith("1")) {

				// 发送请求获取手机验证码
				activity.setBodyParams(
						new String[] { "investorId", "loginName",
								"smsCaptchaCodeType" },
						new String[] { UserSession.getInvestorId(), mobile, "RE_MOBILE" });
				// setBodyParams must run first, because sendRequest takes the parameters already
				// stored on the activity.
				activity.sendRequest(HttpMethod.POST,
						"https://203.0.113.10/ana/genCaptchaCode.shtml",
						4008, true);

			} else {
				AppUtils.showToast(
						activity,
						activity.getResources().getString(
								R.string.tips_mobilevalide));
			}
		}

	}
}
