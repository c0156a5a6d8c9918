/*
 * On click, logs an analytics event and opens the invest list screen for the parent's project,
 * passing its id under the "projectID" extra key.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InvestListClickListener implements View.OnClickListener 
{
	final  ProductDetailActivity activity;
	InvestListClickListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "12");
		
		Intent intent = new Intent(activity, InvestListActivity.class);
		intent.putExtra("projectID", activity.projectId);
		activity.startActivity(intent);
	}
}
