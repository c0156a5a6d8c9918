package com.lanvotec.idb.activity.project;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ProductDetailCancelListener implements RippleCompleteListener 
{
	final  ProductDetailActivity activity;
	ProductDetailCancelListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView arg0) {
		MobclickAgent.onEvent(activity, "71");
		
		activity.closeLayers();
		activity.shareProject(false);
	}
}
