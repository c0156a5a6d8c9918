/*
 * Supplies the coupon screen's tabs. The page count and titles come from
 * CouponListActivity.tabTitles, and each page is the fragment at the same index in the activity's
 * fragments list.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CouponPagerAdapter extends FragmentPagerAdapter {
    private final CouponListActivity activity;

    public CouponPagerAdapter(CouponListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the position; with three titles, position 4 gives the title at index 1.
        int index = position % CouponListActivity.tabTitles.length;
        return CouponListActivity.tabTitles[index];
    }

    @Override
    public int getCount() {
        return CouponListActivity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = (Fragment) activity.fragments.get(position);
        // Each fragment gets its tab title under the key "arg"; a null entry gets no arguments and
        // is returned as it is.
        if (null != fragment) {
            Bundle bundle = new Bundle();
            bundle.putString("arg", CouponListActivity.tabTitles[position]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
