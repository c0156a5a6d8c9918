/*
 * Supplies the tab pages of the owning FinancialFragment to a ViewPager: the page count and titles
 * come from its static tabTitles array, and the pages come from its fragments list.
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class FinancialPagerAdapter extends FragmentPagerAdapter{

	final FinancialFragment fragment;
	
	public FinancialPagerAdapter(FinancialFragment financialFragment,
			FragmentManager fm) {
		super(fm);
		this.fragment = financialFragment;
	}

	@Override
	public int getCount() {
		return FinancialFragment.tabTitles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// A null entry is returned as is. A page that is found gets its tab title under "arg", and
		// that bundle replaces any arguments it had.
		Fragment page = (Fragment) fragment.fragments.get(position);
		if (page != null) {
			Bundle args = new Bundle();
			args.putString("arg", FinancialFragment.tabTitles[position]);
			page.setArguments(args);
		}
		return page;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return FinancialFragment.tabTitles[position % FinancialFragment.tabTitles.length];
	}

}
