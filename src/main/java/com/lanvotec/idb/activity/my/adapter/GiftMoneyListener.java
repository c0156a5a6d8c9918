/*
 * Callback that receives the GiftMoney chosen in a gift-money row.
 */
package com.lanvotec.idb.activity.my.adapter;

import com.lanvotec.idb.activity.project.bean.GiftMoney;

public interface GiftMoneyListener {

    void onSelect(GiftMoney money);
}
