/*
 * Opens RepaymentDescActivity for the investment tapped in the ongoing-investments list, with the
 * same extras as the ended list. These are the investment id as "investment_id" and the debt end
 * date as "project_end".
 */
package com.lanvotec.idb.activity.my.fragment;

import android.content.Intent;

import com.lanvotec.idb.activity.my.RepaymentDescActivity;
import com.lanvotec.idb.activity.my.adapter.InvestmentListener;
import com.lanvotec.idb.activity.my.bean.InvestmentDetail;

class InvestGoingRepaymentListener implements InvestmentListener {
	final InvestGoingFragment fragment;
	
	InvestGoingRepaymentListener(InvestGoingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(InvestmentDetail investmentDetail) {
		// 还款记录
		if (investmentDetail != null) {
			Intent intent = new Intent(fragment.getActivity(), RepaymentDescActivity.class);
			intent.putExtra("investment_id", investmentDetail.getInvestmentId());
			intent.putExtra("project_end", investmentDetail.getDebtEndDate());
			fragment.startActivity(intent);
		}
	}
}
