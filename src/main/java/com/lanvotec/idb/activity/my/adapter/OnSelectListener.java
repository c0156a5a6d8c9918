/*
 * Callback that receives the position of a chosen item.
 */
package com.lanvotec.idb.activity.my.adapter;

public interface OnSelectListener {
    public void onSelected(int position);
}
