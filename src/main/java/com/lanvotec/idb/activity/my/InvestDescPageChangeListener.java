/*
 * Reacts to no page change, and the activity passed to the constructor is ignored.
 */
package com.lanvotec.idb.activity.my;

import android.support.v4.view.ViewPager;

/**
 * InvestDescActivity 的页签切换监听：页签切换时无需额外处理
 */
class InvestDescPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	InvestDescPageChangeListener(InvestDescActivity activity) {
	}
}
