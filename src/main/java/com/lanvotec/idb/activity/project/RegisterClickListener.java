/*
 * When the ripple ends, opens the first registration screen from the product detail screen with an
 * explicit intent and no extras, without finishing the detail screen.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;

import com.lanvotec.idb.activity.user.RegisterFirstActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class RegisterClickListener implements RippleCompleteListener 
{
	final  ProductDetailActivity activity;
	RegisterClickListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		Intent intent = new Intent(activity, RegisterFirstActivity.class);
		activity.startActivity(intent);
	}
}
