/*
 * Relays the end of a ripple on a gift-money row to the listener held by GiftMoneyAdapter. It
 * hands over the GiftMoney captured when the row was bound. The listener is read at tap time, and
 * when none is set the tap is ignored.
 */
package com.lanvotec.idb.activity.my.adapter;

import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class GiftMoneyClickListener implements RippleCompleteListener {

    final GiftMoneyAdapter adapter;
    final GiftMoney money;

    GiftMoneyClickListener(GiftMoneyAdapter adapter, GiftMoney money) {
        this.adapter = adapter;
        this.money = money;
    }

    @Override public void onRippleComplete(RippleView view) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(money);
        }
    }
}
