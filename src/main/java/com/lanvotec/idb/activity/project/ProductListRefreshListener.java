package com.lanvotec.idb.activity.project;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

class ProductListRefreshListener implements n
{
	final  ProductListFragment fragment;
	ProductListRefreshListener(ProductListFragment parent)
	{
		super();
		this.fragment = parent;
	}
	
	@Override
	public void a(PullToRefreshBase refreshView) {
		fragment.loadProjects(0, 2001);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		fragment.loadMore();
	}

}
