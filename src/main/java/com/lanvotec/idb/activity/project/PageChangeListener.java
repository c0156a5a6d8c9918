/*
 * Leaves every page change unhandled, and the fragment given to the constructor is dropped.
 */
package com.lanvotec.idb.activity.project;

import android.support.v4.view.ViewPager;

/**
 * FinancialFragment 的页签切换监听：页签切换时无需额外处理
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	PageChangeListener(FinancialFragment fragment) {
	}
}
