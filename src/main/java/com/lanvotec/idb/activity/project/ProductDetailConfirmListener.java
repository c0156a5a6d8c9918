package com.lanvotec.idb.activity.project;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ProductDetailConfirmListener implements RippleCompleteListener 
{
	final  ProductDetailActivity activity;
	ProductDetailConfirmListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView arg0) {
		MobclickAgent.onEvent(activity, "70");
		
		activity.closeLayers();
		activity.shareProject(true);
	}
}
