/*
 * Handles a tap in the withdraw screen's city list. It stores the tapped City on the activity,
 * marks it selected in the adapter and copies its name into the city field, then slides the city
 * layer closed if it is open.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;
import android.widget.AdapterView;

import com.lanvotec.idb.activity.my.bean.City;

class CityListClickListener implements AdapterView.OnItemClickListener {
    private final WithdrawCashActivity activity;

    CityListClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a city adapter nothing is recorded, but the layer below still closes.
        if (null != activity.cityAdapter) {
            activity.cityItem = (City) activity.cityAdapter.getItem(position);
            activity.cityAdapter.select(position);
            if (activity.cityItem != null) {
                activity.cityText.setText(activity.cityItem.getCityName());
            }
        }
        if (activity.cityLayer != null && activity.cityLayer.isShowing())
            activity.cityLayer.hide(true);
    }
}
