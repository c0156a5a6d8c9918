/*
 * On ripple completion it logs analytics event "70", then closes the activity's layers before
 * calling shareProject(true), the counterpart of the friend listener's shareProject(false).
 */
package com.lanvotec.idb.activity.project;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ShareToTimelineListener implements RippleCompleteListener 
{
	final  ProductDetailActivity activity;
	ShareToTimelineListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		MobclickAgent.onEvent(activity, "70");
		
		activity.closeLayers();
		activity.shareProject(true);
	}
}
