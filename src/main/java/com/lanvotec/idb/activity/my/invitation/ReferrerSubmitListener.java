/*
 * Submits the referrer code typed on the referrer screen. An empty entry makes the input box
 * bounce and sends nothing; otherwise the investor id and the code go in a POST body through the
 * owning MyRefereeActivity's request helpers.
 */
package com.lanvotec.idb.activity.my.invitation;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.anim.AnimationPlayer;
import com.lanvotec.idb.anim.AnimationType;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 我的推荐人页面，推荐码提交按钮监听
 */
class ReferrerSubmitListener implements RippleCompleteListener {

	ReferrerSubmitListener(MyRefereeActivity refereeActivity) {
		this.activity = refereeActivity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		// The text is trimmed before the empty check, so input of only spaces counts as empty.
		String code = activity.refereeInput.getText().toString().trim();
		if (AppUtils.isEmpty(code)) {
			AnimationPlayer.with(AnimationType.BounceIn).setDuration(500L).playOn(activity.refereeInput);
		} else {
			// Body parameters are set before sendRequest so that this request carries them, and
			// the request uses code 9003 for the activity's response handling.
			activity.setBodyParams(new String[] { "investorId", "invitationCode" }, new String[] { UserSession.getInvestorId(), code });
			activity.sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/addReferrer.shtml", 9003, true);
		}
	}

	final MyRefereeActivity activity;
}
