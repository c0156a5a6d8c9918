/*
 * Reads the SMS code typed on the second find-password screen and stores it on the activity.
 * Unless the code is empty, it hands it to the activity's submitCaptchaCode for checking.
 */
package com.lanvotec.idb.activity.user;

import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 找回密码页面按钮事件监听器
 * */
class FindPasswordSecondSubmitListener implements RippleCompleteListener {
    final FindPasswordSecondActivity activity;

    FindPasswordSecondSubmitListener(FindPasswordSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // The code is stored before validation, so identifyCode holds the latest trimmed input
        // even when it is empty and the toast is shown.
        activity.identifyCode = activity.captchaEdit.getText().toString().trim();
        if (AppUtils.isEmpty(activity.identifyCode)) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.sms_code_empty_not_allowed));
        } else {
            activity.submitCaptchaCode(activity.identifyCode);
        }
    }

}
