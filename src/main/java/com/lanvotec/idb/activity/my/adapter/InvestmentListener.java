/*
 * Callback that receives the InvestmentDetail of the investment row the user tapped.
 */
package com.lanvotec.idb.activity.my.adapter;

import com.lanvotec.idb.activity.my.bean.InvestmentDetail;

public interface InvestmentListener {

    void onSelect(InvestmentDetail detail);
}
