/*
 * Gates bidding on a session. After logging an analytics event, it sends a user with no id or no
 * token to the login screen, and otherwise calls the parent's loadInvestor with 2007.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class LoginOrBidListener implements RippleCompleteListener 
{
	final  ProductDetailActivity activity;
	LoginOrBidListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		MobclickAgent.onEvent(activity, "14");
		
		// Both the user id and the token must be non-empty; if either one is missing, the user is
		// treated as logged out.
		if (AppUtils.isEmpty(UserSession.getUserId()) || AppUtils.isEmpty(UserSession.getToken()))
		{
			Intent intent = new Intent(activity, LogInActivity.class);
			activity.startActivity(intent);
		}
		else 
		{
			activity.loadInvestor(2007);
		}
	}
}
