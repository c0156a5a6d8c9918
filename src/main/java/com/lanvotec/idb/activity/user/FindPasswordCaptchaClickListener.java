/*
 * Handles taps on the send-SMS-code button of the second find-password screen. With no phone
 * number on the activity it shows a toast; otherwise it fills the activity's body parameters and
 * asks the activity to post the captcha request.
 */
package com.lanvotec.idb.activity.user;

import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;

/**
 * 获取短信验证码按钮点击响应
 * */
class FindPasswordCaptchaClickListener implements View.OnClickListener {
    final FindPasswordSecondActivity activity;

    FindPasswordCaptchaClickListener(FindPasswordSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isEmpty(activity.mobile)) {// 如果手机号为空
            AppUtils.showToast(activity, activity.getResources().getString(R.string.phone_sign_in_empty_not_allowed));
        } else {
            //验证码类型
            String captchaCodeType = "FIND_PASSWORD";
            // Names and values are paired by index: loginName gets activity.mobile and
            // smsCaptchaCodeType gets the fixed type. Keep both arrays the same length and order.
            activity.setBodyParams(new String[]{"loginName", "smsCaptchaCodeType"}, new String[]{activity.mobile, captchaCodeType});
            activity.sendRequest(HttpMethod.POST, "https://203.0.113.10/genCaptchaCode.shtml", 1002, true);
        }
    }
}
