/*
 * Turns list scroll states into messages for the detail screen's handler. A touch scroll records
 * the last visible row; the next idle state compares the new last visible row with it and posts
 * the result 5 ms later. Flings do nothing, so a fling keeps the start that its touch recorded.
 */
package com.lanvotec.idb.activity.project;

import android.os.Message;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ProductDetailScrollListener implements OnScrollListener 
{
	final ProductDetailActivity activity;

	ProductDetailScrollListener(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Message msg = new Message();
		
		switch (scrollState)
		{
			case OnScrollListener.SCROLL_STATE_IDLE:
				msg.what = scrollState;
				// Example: a touch that starts with row 4 last visible and stops with row 9 last
				// visible sets arg1 to 1. Stopping at row 4 or above sets arg1 to 0.
				if (view.getLastVisiblePosition() > activity.scrollStartPosition)
				{
					msg.arg1 = 1;
				}
				else msg.arg1 = 0;
				activity.handler.sendMessageDelayed(msg, 5);
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// remember where the touch scroll started
				activity.scrollStartPosition = view.getLastVisiblePosition();
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				break;
		}
	}

}
