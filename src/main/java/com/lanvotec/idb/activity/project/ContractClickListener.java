/*
 * On click, logs an analytics event and, if the parent's project is loaded and has an HTML5 URL,
 * opens the web view screen with the project name as title and that URL.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.user.WebviewActivity;
import com.lanvotec.idb.util.AppUtils;

class ContractClickListener implements View.OnClickListener 
{
	final  ProductDetailActivity activity;
	ContractClickListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "11");
		
		// A click before the project loads, or on a project without a URL, is logged but does
		// nothing else.
		if (activity.project != null && !AppUtils.isEmpty(activity.project.getHtml5Url()))
		{
			Intent intent = new Intent(activity, WebviewActivity.class);
			intent.putExtra("title", activity.project.getProjectName());
			intent.putExtra("url", activity.project.getHtml5Url());
			activity.startActivity(intent);
		}
	}
}
