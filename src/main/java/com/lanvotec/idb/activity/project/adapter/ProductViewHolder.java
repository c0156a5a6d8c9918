/*
 * Holds one product row's views. ViewUtils.inject fills them from the @ViewInject ids when the
 * adapter inflates the row.
 */
package com.lanvotec.idb.activity.project.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.custom.CircleProgressBar;
import com.lanvotec.idb.view.material.RippleView;

class ProductViewHolder
{
	@ViewInject(R.id.statusText)
	TextView statusText; 
	
	@ViewInject(R.id.nameText)
	TextView nameText; 
	
	@ViewInject(R.id.subtitleText)
	TextView subtitleText;
	
	@ViewInject(R.id.progressBar) 
	CircleProgressBar progressBar;
	
	@ViewInject(R.id.minAmountText) 
	TextView minAmountText;
	
	/**
	 * Bound to the countText id; the adapter writes the project duration here.
	 */
	@ViewInject(R.id.countText)
	TextView durationText;
	
	/**
	 * Bound to the dateText id; the adapter writes the interest rate here.
	 */
	@ViewInject(R.id.dateText) 
	TextView rateText;
	
	@ViewInject(R.id.investButton) 
	RippleView investButton;

	// the thread that counts this row's ring up; a new bind stops it
	ProductProgressThread progressThread;
}
