/*
 * Validates and submits a password change from ModifypwEnsureActivity when the ripple completes,
 * after logging analytics event "57". It reads the old, new and confirmation fields and shows a
 * toast for the first problem found. When all pass, it POSTs the investor id with the old and new
 * passwords under code 4006.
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
 * 密码确认监听
 * 
 */
class ModifyPasswordConfirmListener implements RippleCompleteListener {

	final ModifypwEnsureActivity activity;

	ModifyPasswordConfirmListener(ModifypwEnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {

		MobclickAgent.onEvent(activity, "57");

		String opw = activity.oldPasswordEdit.getText().toString().trim();
		String npw = activity.newPasswordEdit.getText().toString().trim();
		String cnpw = activity.confirmPasswordEdit.getText().toString().trim();

		// Checks run in a fixed order: old empty, new empty, confirmation empty, then mismatch.
		// Only one toast appears per tap.
		if (AppUtils.isEmpty(opw)) {
			AppUtils.showToast(activity, activity.getResources().getString(
					R.string.tips_oldpassword));
		} else {
			if (AppUtils.isEmpty(npw)) {
				AppUtils.showToast(activity, activity.getResources().getString(
						R.string.tips_newpassword));
			} else {
				if (AppUtils.isEmpty(cnpw)) {
					AppUtils.showToast(activity, activity.getResources().getString(
							R.string.tips_newpassword2));
				} else {
					// The comparison uses trimmed text, so "abc " and "abc" count as equal, and
					// both the check and the request use "abc".
					if (!npw.equals(cnpw)) {
						AppUtils.showToast(activity,
								activity.getResources().getString(
										R.string.tips_newpasswordsame));
					} else {

						// The confirmation is not sent; it only gates the request.
						activity.setBodyParams(new String[] { "investorId",
								"password", "newPasswd" }, new String[] {
								UserSession.getInvestorId(), opw, npw });
						activity.sendRequest(HttpMethod.POST,
								"https://203.0.113.10/investor/modifyPasswd.shtml",
								4006, true);
					}
				}
			}
		}
	}

}
