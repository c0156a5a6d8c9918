/*
 * Submits real-name verification. It checks that the name and the ID number are non-empty, and
 * that the ID number has 18 characters and is accepted by IdCardValidator. It then posts the
 * investor id, name and ID number to a name/ID matching endpoint under request code 4008.
 */
package com.lanvotec.idb.activity.my;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.IdCardValidator;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class RealNameSubmitListener implements RippleCompleteListener {

    private final AuthRealNameActivity activity;

    RealNameSubmitListener(AuthRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // The analytics event is logged on every tap, before any check.
        MobclickAgent.onEvent(activity, "41");
        String name = activity.realNameEdit.getText().toString().trim();
        String idCard = activity.idCardEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure, each with its own toast.
        if (AppUtils.isEmpty(name))
            AppUtils.showToast(activity, activity.getResources().getString(R.string.error_invalid_username));
        else if (AppUtils.isEmpty(idCard))
            AppUtils.showToast(activity, activity.getResources().getString(R.string.activity_real_name_info_err_5));
        else {
            IdCardValidator validator = new IdCardValidator();
            boolean validCheck = validator.isValid(idCard);
            // Both conditions must hold; an ID that the validator accepts but that has another
            // length, such as 15 characters, still gets the generic error toast.
            if (idCard.length() == 18 && validCheck) {
                // The body keys are "investorId", "Name" and "idNo", with the name key capitalised
                // exactly as written.
                activity.setBodyParams(new String[]{"investorId", "Name", "idNo"},
                        new String[]{UserSession.getInvestorId(), name, idCard});
                activity.sendRequest(HttpRequest.HttpMethod.POST,
                        "https://203.0.113.10/investor/checkNameAndIdNoIsMatch.shtml", 4008, true);
            } else
                AppUtils.showToast(activity, activity.getResources().getString(R.string.activity_real_name_info_err));
        }
    }
}
