/*
 * Verifies the current mobile number on ModifyMobileActivity when the ripple completes, after
 * logging analytics event "61". It checks for an empty number, then a malformed one, then an empty
 * code, and shows a toast for the first that fails. When all pass, it hands the number and code to
 * checkCaptchaCode.
 */
package com.lanvotec.idb.activity.my;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 验证原手机号码
 * 
 */
class ModifyMobileVerifyListener implements RippleCompleteListener {

	final ModifyMobileActivity activity;

	ModifyMobileVerifyListener(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		MobclickAgent.onEvent(activity, "61");

		// Both values are stored on the activity before validation, so they are overwritten even
		// when a toast is shown.
		activity.oldMobile = activity.phoneEdit.getText().toString().trim();
		activity.identifyCode = activity.codeEdit.getText().toString().trim();

		if (AppUtils.isEmpty(activity.oldMobile)) {
			AppUtils.showToast(activity,
					activity.getResources().getString(R.string.tips_usermobile));
		} else {
			if (activity.oldMobile.length() == 11
					&& activity.oldMobile.startsWith("1")) {
				if (AppUtils.isEmpty(activity.identifyCode)) {
					AppUtils.showToast(
							activity,
							activity.getResources().getString(
									R.string.tips_identifycode));
				} else {
					activity.checkCaptchaCode(activity.oldMobile,
							activity.identifyCode);
				}
			} else {
				AppUtils.showToast(
						activity,
						activity.getResources()
								.getString(R.string.tips_mobilevalide));
			}
		}

	}
}
