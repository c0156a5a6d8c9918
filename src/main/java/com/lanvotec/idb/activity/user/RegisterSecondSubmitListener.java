/*
 * Checks the password pair and the agreement box on the second registration screen. When all pass,
 * it posts the phone number, password, SMS code and push registration ID to the registration
 * endpoint through the activity. Checks run in order (empty fields, length, match, agreement), and
 * only the first failure is reported.
 */
package com.lanvotec.idb.activity.user;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;
import cn.jpush.android.api.JPushInterface;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 提交注册信息
 * */
class RegisterSecondSubmitListener implements RippleCompleteListener {
    final RegisterSecondActivity activity;

    RegisterSecondSubmitListener(RegisterSecondActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // 统计次数
        MobclickAgent.onEvent(activity, "33");
        String password = activity.passwordEdit.getText().toString().trim();
        String confirmPassword = activity.confirmEdit.getText().toString().trim();
        if (AppUtils.isEmpty(password) || AppUtils.isEmpty(confirmPassword)) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_and_confirm_empty_not_allowed));
        } else if (password.length() < 6 || password.length() > 12 || confirmPassword.length() < 6 || confirmPassword.length() > 12) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_too_short_or_too_long));
        } else if (!password.equals(confirmPassword)) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.password_and_confirm_password_dont_match));
        } else if (!activity.agreementCheckBox.isChecked()) {
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
            View animationView = activity.findViewById(R.id.check);
            animationView.startAnimation(shake);//用于提醒用户进行同意勾选
        } else {
            // Values pair with names by index. activity.mobile and activity.identifyCode are read
            // from the activity, not from any field on this screen, so they must be set before
            // this runs.
            activity.setBodyParams(new String[]{"loginName", "password", "smsCaptchaCode", "clientId"}, new String[]{activity.mobile, confirmPassword, activity.identifyCode, JPushInterface.getRegistrationID(activity.getApplicationContext())});//通过极光获取clientId，用来推送消息用
            activity.sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/register.shtml", 1004, true);
        }
    }
}
