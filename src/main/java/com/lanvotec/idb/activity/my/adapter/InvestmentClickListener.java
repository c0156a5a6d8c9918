/*
 * Passes the InvestmentDetail bound to a row to InvestmentAdapter's listener when the row's ripple
 * animation finishes. The listener is read from the adapter at that moment, so one set after
 * binding is still reached. When none is set, nothing happens.
 */
package com.lanvotec.idb.activity.my.adapter;

import com.lanvotec.idb.activity.my.bean.InvestmentDetail;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class InvestmentClickListener implements RippleCompleteListener {

    final InvestmentAdapter adapter;
    final InvestmentDetail investment;

    InvestmentClickListener(InvestmentAdapter adapter, InvestmentDetail investment) {
        this.adapter = adapter;
        this.investment = investment;
    }

    @Override public void onRippleComplete(RippleView view) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(investment);
        }
    }
}
