/*
 * Opens the product detail screen for a clicked list item. It passes the project id and name as
 * the "project_id" and "project_name" extras and starts the screen from the fragment.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.project.adapter.ProductItemClickCallback;
import com.lanvotec.idb.activity.project.bean.Project;

class ProductListItemClickListener implements ProductItemClickCallback 
{
	final  ProductListFragment fragment;
	ProductListItemClickListener(ProductListFragment parent)
	{
		super();
		this.fragment = parent;
	}
	@Override
	public void onItemClick(Project item) {
		// The event is logged before the null check, so a click on a null item is still counted.
		MobclickAgent.onEvent(fragment.getActivity(), "9");
    	
		if (item == null)
		{
			return;
		}
		
		Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
		intent.putExtra("project_id", item.getProjectId());
		intent.putExtra("project_name", item.getProjectName());
		fragment.startActivity(intent);
	}
}
