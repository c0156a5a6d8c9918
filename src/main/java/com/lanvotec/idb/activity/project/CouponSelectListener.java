/*
 * Returns the chosen gift money to the screen that started the coupon list: it puts the choice in
 * the "coupon" extra, sets RESULT_OK and finishes. A null choice leaves the list open.
 */
package com.lanvotec.idb.activity.project;

import android.app.Activity;
import android.content.Intent;

import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;

class CouponSelectListener implements GiftMoneyListener 
{
	final  ProjectCouponListActivity activity;
	CouponSelectListener(ProjectCouponListActivity parent)
	{
		super();
		this.activity = parent;
	}
	
	@Override
	public void onSelect(GiftMoney gift) {
		if (gift != null)
		{
			Intent intent = new Intent();
			intent.putExtra("coupon", gift);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
