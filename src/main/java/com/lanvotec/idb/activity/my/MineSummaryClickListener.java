package com.lanvotec.idb.activity.my;

import android.view.View;

/**
 * Click listener of the Mine tab's asset summary (layout_summary): a tap on the assets opens their detail, the fund records
 * (menu cell 4, "资金记录"), through the menu's own dispatch (login first when logged out).
 */
class MineSummaryClickListener implements View.OnClickListener {
	private final MineFragment fragment;

	MineSummaryClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		new MineMenuItemListener(fragment).onSelected(4);
	}
}
