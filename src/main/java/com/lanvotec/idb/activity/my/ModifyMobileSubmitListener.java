/*
 * Submits the new mobile number on ModifyMobileEnsureActivity once the ripple completes, after
 * logging analytics event "64". It reads mobileView and codeEdit and checks them in order: empty
 * number, malformed number, then empty code. The first failure shows a toast. When all checks
 * pass, it POSTs both numbers' codes under code 4010.
 */
package com.lanvotec.idb.activity.my;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 提交新手机号码
 * 
 */
class ModifyMobileSubmitListener implements RippleCompleteListener {

	final ModifyMobileEnsureActivity activity;

	ModifyMobileSubmitListener(ModifyMobileEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {

		MobclickAgent.onEvent(activity, "64");

		String mobile = activity.mobileView.getText().toString().trim();
		String captcha = activity.codeEdit.getText().toString().trim();

		if (AppUtils.isEmpty(mobile)) {
			AppUtils.showToast(activity, activity.getResources().getString(
					R.string.tips_usermobile));
		} else {
			// Same rule as the other forms: exactly 11 characters beginning with "1".
			if (mobile.length() == 11 && mobile.startsWith("1")) {
				if (AppUtils.isEmpty(captcha)) {
					AppUtils.showToast(
							activity,
							activity.getResources().getString(
									R.string.tips_identifycode));
				} else {
					// The old number's code comes from the activity's identifyCode field rather
					// than from an input on this screen. The new number and its code come from the
					// fields just read, so the server receives both verifications in one request.
					activity.setBodyParams(new String[] { "investorId",
							"oldSmsCaptchaCode", "newMobile",
							"newSmsCaptchaCode" }, new String[] {
							UserSession.getInvestorId(), activity.identifyCode, mobile,
							captcha });
					activity.sendRequest(HttpMethod.POST,
							"https://203.0.113.10/investor/modifyMobile.shtml",
							4010, true);
				}

			} else {
				AppUtils.showToast(
						activity,
						activity.getResources().getString(
								R.string.tips_mobilevalide));
			}
		}
	}

}
