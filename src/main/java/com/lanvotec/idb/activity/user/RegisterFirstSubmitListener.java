/*
 * Validates the phone number and SMS code on the first registration screen and passes them to the
 * activity's checkCaptchaCode when they pass. Each failure shows a short toast and stops.
 */
package com.lanvotec.idb.activity.user;

import android.widget.Toast;

import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 第一个页面提交验证码
 * */
class RegisterFirstSubmitListener implements RippleCompleteListener {
    final RegisterFirstActivity activity;

    RegisterFirstSubmitListener(RegisterFirstActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // Both values are written to the activity before checking, so mobile and identifyCode keep
        // the latest trimmed input even when validation fails.
        activity.mobile = activity.phoneEdit.getText().toString().trim();
        activity.identifyCode = activity.captchaEdit.getText().toString().trim();
        if (AppUtils.isEmpty(activity.mobile)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.phone_sign_in_empty_not_allowed), Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isEmpty(activity.mobile) && (activity.mobile.length() != 11 || !activity.mobile.startsWith("1"))) {
            Toast.makeText(activity, activity.getResources().getString(R.string.invalid_phone), Toast.LENGTH_SHORT).show();
        } else if (AppUtils.isEmpty(activity.identifyCode)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.sms_sign_in_empty_not_allowed), Toast.LENGTH_SHORT).show();
        } else {
            activity.checkCaptchaCode(activity.mobile, activity.identifyCode);
        }
    }
}
