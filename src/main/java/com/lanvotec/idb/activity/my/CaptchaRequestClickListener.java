/*
 * Requests a withdrawal SMS captcha for the current investor. It posts the type "WITHDRAW" and the
 * session's investor id through the activity's request helpers under request code 5002.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lanvotec.idb.util.UserSession;

class CaptchaRequestClickListener implements View.OnClickListener {
    private final WithdrawCashActivity activity;

    CaptchaRequestClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setBodyParams(new String[] {"smsCaptchaCodeType", "investorId"}, new String[] {"WITHDRAW", UserSession.getInvestorId()});
        activity.sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/ana/genCaptchaCode.shtml", 5002, true);
    }
}
