package com.lanvotec.idb.activity.project;

import com.handmark.pulltorefresh.library.k;

class ProductListLoadMoreListener implements k 
{
	final  ProductListFragment fragment;
	ProductListLoadMoreListener(ProductListFragment parent)
	{
		super();
		this.fragment = parent;
	}
	@Override
	public void a() {
		fragment.loadMore();
	}
}
