/*
 * When the pull-to-refresh list shows its last item, asks the fragment to load more, the same call
 * a pull-up makes.
 */
package com.lanvotec.idb.activity.project;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
	final  ProductListFragment fragment;
	ProductListLoadMoreListener(ProductListFragment parent)
	{
		super();
		this.fragment = parent;
	}
	@Override
	public void onLastItemVisible() {
		fragment.loadMore();
	}
}
