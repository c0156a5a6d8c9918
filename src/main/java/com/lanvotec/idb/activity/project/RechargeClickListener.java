/*
 * Ripple callback on the investment screen that records an analytics event, then opens the
 * recharge screen for a result under request code 5009. When the activity's asset stats are
 * loaded, their free balance is passed as "paramer". The "from_invest" flag is always set to true.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.my.ChargeAccountActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class RechargeClickListener implements RippleCompleteListener{

	final InvestProjectActivity activity;
	
	RechargeClickListener(InvestProjectActivity investProjectActivity) {
		this.activity = investProjectActivity;
	}

	@Override
	public void onRippleComplete(RippleView rippleView) {
		MobclickAgent.onEvent(activity, "15");
		Intent chargeIntent = new Intent(activity, ChargeAccountActivity.class);
		if(activity.assetStats != null){
			chargeIntent.putExtra("paramer", activity.assetStats.getFreeBalance());
		}
		chargeIntent.putExtra("from_invest", true);
		activity.startActivityForResult(chargeIntent, 5009);
	}

}
