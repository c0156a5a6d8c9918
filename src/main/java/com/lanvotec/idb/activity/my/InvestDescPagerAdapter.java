/*
 * Supplies the investment-description tabs. The page count and titles come from
 * InvestDescActivity.tabTitles, and each page is the fragment at the same index in the activity's
 * fragments list.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InvestDescPagerAdapter extends FragmentPagerAdapter {
    private final InvestDescActivity activity;

    public InvestDescPagerAdapter(InvestDescActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the position; with two titles, position 3 gives the title at index 1.
        int index = position % InvestDescActivity.tabTitles.length;
        return InvestDescActivity.tabTitles[index];
    }

    @Override
    public int getCount() {
        return InvestDescActivity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = (Fragment) activity.fragments.get(position);
        // Each fragment gets its tab title under the key "arg"; a null entry gets no arguments and
        // is returned as it is.
        if (null != fragment) {
            Bundle bundle = new Bundle();
            bundle.putString("arg", InvestDescActivity.tabTitles[position]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
