/*
 * Handles a tap in the province list. It records the province, shows its name and loads its cities
 * from bankDataRepository into the city adapter. It then closes the province layer and opens the
 * city layer, so a city is picked next.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;
import android.widget.AdapterView;

import com.lanvotec.idb.activity.my.bean.City;
import com.lanvotec.idb.activity.my.bean.Province;
import com.lanvotec.idb.util.AppUtils;

import java.util.List;

class ProvinceListClickListener implements AdapterView.OnItemClickListener {
    private final WithdrawCashActivity activity;

    ProvinceListClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != activity.provinceAdapter) {
            activity.provinceItem = (Province) activity.provinceAdapter.getItem(position);
            List<City> data;
            // The city text is cleared first because a city chosen earlier belongs to the previous
            // province.
            activity.cityText.setText("");
            activity.provinceAdapter.select(position);
            if (activity.provinceItem != null) {
                if (!AppUtils.isEmpty(activity.provinceItem.getProvinceName()))
                    activity.provinceText.setText(activity.provinceItem.getProvinceName());
                // With an empty province code, the city adapter keeps its previous items.
                if (!AppUtils.isEmpty(activity.provinceItem.getProvinceCode())) {
                    data = activity.bankDataRepository.getCities(activity.provinceItem.getProvinceCode());
                    activity.cityAdapter.setItems(data);
                }
            }
        }
        if (activity.provinceLayer != null && activity.provinceLayer.isShowing())
            activity.provinceLayer.hide(true);
        // The city layer opens even when no province was recorded.
        if (activity.cityLayer != null)
            activity.cityLayer.show(true);
    }
}
