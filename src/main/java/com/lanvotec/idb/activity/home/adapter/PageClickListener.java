/*
 * Click handler that ImgAdapter attaches to each banner page; it forwards its fixed position and
 * the adapter's current items to the adapter's item click listener.
 */
package com.lanvotec.idb.activity.home.adapter;

import android.view.View;

class PageClickListener implements View.OnClickListener {

    final ImgAdapter adapter;
    final int position;

    PageClickListener(ImgAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	// The listener is read when the click happens, so one set after the page was built still
	// receives it.
	if (adapter.itemClickListener != null) {
	    adapter.itemClickListener.onItemClick(position, adapter.items);
	}
    }
}
