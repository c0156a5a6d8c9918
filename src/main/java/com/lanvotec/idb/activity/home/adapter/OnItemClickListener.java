/*
 * Callback that receives a clicked banner's position and the adapter's full item list.
 */
package com.lanvotec.idb.activity.home.adapter;

import java.util.List;

public interface OnItemClickListener {
    public void onItemClick(int position, List items);
}
