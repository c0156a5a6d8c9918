/*
 * Submits a bid when the bid button's ripple finishes. It logs an analytics event, then fills the
 * parent activity's request body with the project, the session user, the amount and an optional
 * coupon id, and posts it through the activity's sendRequest.
 */
package com.lanvotec.idb.activity.project;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class BidButtonListener implements RippleCompleteListener 
{
	final  InvestProjectActivity activity;
	BidButtonListener(InvestProjectActivity parent)
	{
		this.activity = parent;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		MobclickAgent.onEvent(activity, "16");
		
		// Stays empty when no coupon is chosen or the chosen coupon has no id, so giftMoneyIds is
		// still sent, with an empty value.
		String couponId = "";
		if (activity.selectedCoupon != null && !AppUtils.isEmpty(activity.selectedCoupon.getId()))
		{
			couponId = activity.selectedCoupon.getId();
		}
		
		activity.setBodyParams(
				new String[]{"projectId", "investorId", "biddingAmount", "giftMoneyIds"}, 
				new String[]{activity.projectId, UserSession.getUserId(), activity.investAmount +"", couponId});
		activity.sendRequest(HttpMethod.POST, "https://203.0.113.10/bidding/doBidding.shtml", 5008, true);
	}
}
