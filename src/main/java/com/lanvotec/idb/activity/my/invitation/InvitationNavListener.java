/*
 * Sends each tap on the invitation screen's ripple buttons to the matching sub-screen, chosen by
 * the tapped view's id once its ripple finishes. It reads the invitation field from the owning
 * MyInvitationActivity at tap time, so that field must be set before the share or referrer buttons
 * are pressed.
 */
package com.lanvotec.idb.activity.my.invitation;

import android.content.Intent;

import com.lanvotec.idb.R;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 邀用户之朋，管理页面，监听子活动跳转
 */
class InvitationNavListener implements RippleCompleteListener {

	final MyInvitationActivity activity;

	InvitationNavListener(MyInvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent intent;
		// Ids not listed here match no case, so nothing happens.
		switch (rippleView.getId()) {
		//邀请码开启页面
		case R.id.ripple_my_share:
			intent = new Intent(activity, InvitFriendActivity.class);
			intent.putExtra("invitation", activity.invitation);
			activity.startActivity(intent);
			break;
		//我的推荐人页面
		case R.id.ripple_my_referee:
			intent = new Intent(activity, MyRefereeActivity.class);
			intent.putExtra("invitation", activity.invitation);
			// Only the referrer screen is started for a result, under request code 2008, so the
			// owning activity's onActivityResult is called when that screen returns.
			activity.startActivityForResult(intent, 2008);
			break;
		//已邀请的好友
		case R.id.ripple_invit_rule:
			intent = new Intent(activity, InvitaionListActivity.class);
			activity.startActivity(intent);
			break;
		//已邀请的好友的回款情况
		case R.id.ripple_invited_invest:
			intent=new Intent(activity,InvitationInvestListActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
