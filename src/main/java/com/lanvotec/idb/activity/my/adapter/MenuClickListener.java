/*
 * Reports a menu row's position to MenuAdapter's OnSelectListener when the row's ripple finishes.
 * The listener is looked up at that moment, and if none is set the tap does nothing.
 */
package com.lanvotec.idb.activity.my.adapter;

import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class MenuClickListener implements RippleCompleteListener {

    final MenuAdapter adapter;
    final int position;

    MenuClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onRippleComplete(RippleView view) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(position);
        }
    }
}
