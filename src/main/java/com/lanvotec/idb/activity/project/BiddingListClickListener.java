/*
 * Opens the bidding list screen from the invest success screen once the pressed view's ripple
 * ends, using an explicit intent with no extras.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;

import com.lanvotec.idb.activity.my.BiddingListActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class BiddingListClickListener implements RippleCompleteListener 
{
	final  InvestSuccessActivity activity;
	BiddingListClickListener(InvestSuccessActivity parent)
	{
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent intent = new Intent(activity, BiddingListActivity.class);
		activity.startActivity(intent);
	}
}
