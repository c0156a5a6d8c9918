/*
 * Validates the new password and its confirmation on the last find-password screen. When both
 * pass, it sends them with the stored phone number and SMS code to the server through the
 * activity. Checks run in order (empty, length, match), and only the first failure is shown as a
 * toast.
 */
package com.lanvotec.idb.activity.user;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 找回密码页面按钮事件监听器
 * */
class FindPasswordLastSubmitListener implements RippleCompleteListener {
    final FindPasswordLastActivity activity;

    FindPasswordLastSubmitListener(FindPasswordLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // 统计次数
        MobclickAgent.onEvent(activity, "66");

        // Both values are trimmed, so leading or trailing spaces neither count toward the length
        // nor cause a mismatch.
        String password = activity.passwordEdit.getText().toString().trim();
        String confirmPassword = activity.confirmEdit.getText().toString().trim();
        //判断密码格式是否正确，并作为参数
        if (AppUtils.isEmpty(password) || AppUtils.isEmpty(confirmPassword)) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_and_confirm_empty_not_allowed));
        } else if (password.length() < 6 || password.length() > 12 || confirmPassword.length() < 6 || confirmPassword.length() > 12) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_too_short_or_too_long));
        } else if (!password.equals(confirmPassword)) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_and_confirm_password_dont_match));
        } else {
            // confirmPassword equals password at this point. activity.mobile and
            // activity.identifyCode are not read from any field here, so they must already be set
            // on the activity.
            activity.setBodyParams(new String[]{"loginName", "password", "smsCaptchaCode"}, new String[]{activity.mobile, confirmPassword, activity.identifyCode});
            activity.sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/findPasswd.shtml", 1005, true);
        }
    }
}
