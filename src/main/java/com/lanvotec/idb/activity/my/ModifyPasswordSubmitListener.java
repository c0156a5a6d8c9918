/*
 * Validates ModifyPasswordActivity's find-password form when the ripple completes. It checks for
 * an empty mobile number, then a malformed one, then an empty SMS code, and shows a toast for the
 * first failure.
 */
package com.lanvotec.idb.activity.my;

import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ModifyPasswordSubmitListener implements RippleCompleteListener {

	final ModifyPasswordActivity activity;

	ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {

		String mobile = activity.mobileEdit.getText().toString().trim();
		String smscode = activity.codeEdit.getText().toString().trim();

		if (AppUtils.isEmpty(mobile)) {
			AppUtils.showToast(activity, activity.getResources().getString(
					R.string.tips_usermobile));
		} else {
			// Accepts exactly 11 characters starting with "1"; the code is checked only after the
			// number passes.
			if (mobile.length() == 11 && mobile.startsWith("1")) {
				if (AppUtils.isEmpty(smscode)) {
					AppUtils.showToast(
							activity,
							activity.getResources().getString(
									R.string.tips_identifycode));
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
