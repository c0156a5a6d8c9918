/*
 * On click, reloads the product list with loadProjects(0, 2001), the same call a pull-down makes.
 */
package com.lanvotec.idb.activity.project;

import android.view.View;

class ProductListReloadClickListener implements View.OnClickListener 
{
	final  ProductListFragment fragment;
	ProductListReloadClickListener(ProductListFragment parent)
	{
		super();
		this.fragment = parent;
	}
	@Override
	public void onClick(View v) {
		fragment.loadProjects(0, 2001);
	}
}
