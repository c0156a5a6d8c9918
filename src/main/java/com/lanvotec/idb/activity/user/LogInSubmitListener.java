/*
 * Validates the phone number and password on the login screen after the submit button's ripple
 * ends. When both pass, it posts them with the push registration ID to the login endpoint through
 * the activity. The first failing check shows a toast and stops.
 */
package com.lanvotec.idb.activity.user;

import cn.jpush.android.api.JPushInterface;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 登录页面按钮事件监听器
 */
class LogInSubmitListener implements RippleCompleteListener {
    final LogInActivity activity;

    LogInSubmitListener(LogInActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        String phone = activity.phoneEdit.getText().toString().trim();
        String password = activity.passwordEdit.getText().toString().trim();
        if (AppUtils.isEmpty(phone)) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.phone_sign_in_empty_not_allowed));
        } else if (phone.length() != 11 || !phone.startsWith("1")) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.invalid_phone));
        } else if (AppUtils.isEmpty(password)) {
            // Only emptiness is checked for the password here; no length rule is applied at login.
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_sign_in_empty_not_allowed));
        } else {
            // Parameter names and values are paired by index: loginName, password, clientId.
            activity.setBodyParams(new String[]{"loginName", "password", "clientId"}, new String[]{phone, password, JPushInterface.getRegistrationID(activity.getApplicationContext())});//通过极光获取clientId，用来推送消息用

            activity.sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/ana/login.shtml", 1001, true);
        }
    }

}
