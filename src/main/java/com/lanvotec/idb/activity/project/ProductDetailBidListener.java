/*
 * When the ripple ends, calls the parent's loadInvestor with 2008. Unlike the login-or-bid
 * listener, it checks no session and logs no event.
 */
package com.lanvotec.idb.activity.project;

import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ProductDetailBidListener implements RippleCompleteListener 
{
	final  ProductDetailActivity activity;
	ProductDetailBidListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		activity.loadInvestor(2008);
	}
}
