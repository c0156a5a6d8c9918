/*
 * Receives the delayed scroll messages that the detail screen's scroll listener posts, and shows
 * or hides the gift layer depending on which way the list moved.
 */
package com.lanvotec.idb.activity.project;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView.OnScrollListener;

class ProductDetailHandler extends Handler
{
	final ProductDetailActivity activity;
	ProductDetailHandler(ProductDetailActivity parent)
	{
		super();
		this.activity = parent;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg == null)
		{
			return;
		}
		
		switch (msg.what)
		{
			// Only idle messages act. Every other value of what is ignored.
			case OnScrollListener.SCROLL_STATE_IDLE:
				// arg1 == 1: the list was scrolled further down
				if (msg.arg1 == 1)
				{
					// Scrolling down hides the layer, and only when it is showing. Any other idle
					// stop shows it, so scrolling up or stopping on the same row brings it back.
					if (activity.giftLayer != null && activity.giftLayer.isShowing())
					{
						activity.giftLayer.hide(true);
					}
				}
				else 
				{
					if (activity.giftLayer != null)
					{
						activity.giftLayer.show(true);
					}
				}
				break;
			default:
				break;
		}
	}
}
