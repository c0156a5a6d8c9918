/*
 * Forwards an invest button press to the adapter's callback with the project bound at creation.
 * The callback is read at press time, so one set later still applies; with none set, the press
 * does nothing.
 */
package com.lanvotec.idb.activity.project.adapter;

import com.lanvotec.idb.activity.project.bean.Project;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ProductItemRippleListener implements RippleCompleteListener
{
	final ProductListAdapter adapter;
	final Project item;
	ProductItemRippleListener(ProductListAdapter parent, Project item)
	{
		super();
		this.adapter = parent;
		this.item = item;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		if (adapter.itemClickListener != null)
		{
			adapter.itemClickListener.onItemClick(item);
		}
	}
}
