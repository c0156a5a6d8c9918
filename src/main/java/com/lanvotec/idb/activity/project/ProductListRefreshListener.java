/*
 * Maps both pull directions to the fragment. Pulling down calls loadProjects(0, 2001), as the
 * reload button does; pulling up calls loadMore, as reaching the last item does.
 */
package com.lanvotec.idb.activity.project;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
	final  ProductListFragment fragment;
	ProductListRefreshListener(ProductListFragment parent)
	{
		super();
		this.fragment = parent;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadProjects(0, 2001);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadMore();
	}

}
