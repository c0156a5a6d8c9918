/*
 * A LinearLayout that inflates lay_firstwithdrawcash in both constructors and adds it as a child.
 * The layout is inflated with a null parent, so its root's XML layout size is not applied and
 * addView gives it default params.
 */
package com.lanvotec.idb.activity.my.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanvotec.idb.R;

public class FirstWithdrawCashView extends LinearLayout{

	public FirstWithdrawCashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FirstWithdrawCashView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout(context);
	}
	
	private void inflateLayout(Context ctx){
		LayoutInflater mInflater = LayoutInflater.from(ctx);
		addView(mInflater.inflate(R.layout.lay_firstwithdrawcash, null));
		}
}
