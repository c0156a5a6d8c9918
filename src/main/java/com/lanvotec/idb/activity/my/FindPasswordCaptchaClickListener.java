/*
 * Requests a find-password SMS code when the ripple on ModifyPasswordActivity's send-code control
 * completes. It reads mobileEdit and shows a toast if the number is empty or malformed. Otherwise
 * it loads the number and the code type into the activity and POSTs them with code 4005.
 */
package com.lanvotec.idb.activity.my;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 找回密码验证码监听
 * 
 */
class FindPasswordCaptchaClickListener implements RippleCompleteListener {

	final ModifyPasswordActivity activity;

	FindPasswordCaptchaClickListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		String phone = activity.mobileEdit.getText().toString().trim();
		if (AppUtils.isEmpty(phone)) {
			AppUtils.showToast(activity,
					activity.getResources().getString(R.string.tips_usermobile));
		} else {
			if (phone.length() == 11 && phone.startsWith("1")) {
				// 发送请求获取手机验证码
				activity.setBodyParams(
						new String[] { "loginName", "smsCaptchaCodeType" },
						new String[] { phone, "FIND_PASSWORD" });
				activity.sendRequest(HttpMethod.POST,
						"https://203.0.113.10/genCaptchaCode.shtml",
						4005, true);

			} else {
				AppUtils.showToast(
						activity,
						activity.getResources().getString(
								R.string.tips_mobilevalide));
			}
		}
	}

}
