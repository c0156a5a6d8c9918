/*
 * Sends a finished ripple on one of the invite screen's share buttons to the right activity
 * method, chosen by the view's resource id.
 */
package com.lanvotec.idb.activity.my.invitation;

import com.lanvotec.idb.R;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class InvitFriendRippleListener implements RippleCompleteListener {
	final InvitFriendActivity activity;
	
	InvitFriendRippleListener(InvitFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		// Ids not listed here are ignored. The SMS, timeline and friend buttons map to
		// sendInvitationSms, shareToWeChat(true) and shareToWeChat(false).
		switch(rippleView.getId()) {
		case R.id.ripple_sms_share:
			// 短信分享
			activity.sendInvitationSms();
			break;
		case R.id.ripple_wechat_timeline:
			activity.shareToWeChat(true);
			break;
		case R.id.ripple_wechat_friend:
			activity.shareToWeChat(false);
			break;
		}
	}
}
