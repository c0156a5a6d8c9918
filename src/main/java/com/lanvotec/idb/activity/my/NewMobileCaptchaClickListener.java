/*
 * Requests an SMS code for the new number on ModifyMobileEnsureActivity, after logging analytics
 * event "63". It reads mobileView and shows a toast if the number is empty or malformed. Otherwise
 * it loads the parameters and POSTs them with code 4009.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

/**
 * 获取新手机号码的验证码
 * 
 */
class NewMobileCaptchaClickListener implements View.OnClickListener {

	final ModifyMobileEnsureActivity activity;

	NewMobileCaptchaClickListener(ModifyMobileEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(activity, "63");

		String mobile = activity.mobileView.getText().toString().trim();
		if (AppUtils.isEmpty(mobile)) {
			AppUtils.showToast(activity, activity.getResources().getString(
					R.string.tips_usermobile));
		} else {
			if (mobile.length() == 11 && mobile.startsWith("1")) {

				// 发送请求获取手机验证码
				activity.setBodyParams(
						new String[] { "investorId", "mobile",
								"smsCaptchaCodeType" },
						new String[] { UserSession.getInvestorId(), mobile,
								"RE_MOBILE_NEW" });
				activity.sendRequest(HttpMethod.POST,
						"https://203.0.113.10/ana/genCaptchaCode.shtml",
						4009, true);

			} else {
				AppUtils.showToast(
						activity,
						activity.getResources().getString(
								R.string.tips_mobilevalide));
			}
		}

	}
}
