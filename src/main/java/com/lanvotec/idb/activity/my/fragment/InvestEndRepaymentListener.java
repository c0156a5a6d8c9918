/*
 * Opens RepaymentDescActivity for the investment tapped in the ended-investments list. It passes
 * the investment id and the debt end date as extras.
 */
package com.lanvotec.idb.activity.my.fragment;

import android.content.Intent;

import com.lanvotec.idb.activity.my.RepaymentDescActivity;
import com.lanvotec.idb.activity.my.adapter.InvestmentListener;
import com.lanvotec.idb.activity.my.bean.InvestmentDetail;

class InvestEndRepaymentListener implements InvestmentListener {
	final InvestEndFragment fragment;
	
	InvestEndRepaymentListener(InvestEndFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(InvestmentDetail investmentDetail) {
		// A null selection is ignored, so no screen opens.
		if (investmentDetail != null) {
			Intent intent = new Intent(fragment.getActivity(), RepaymentDescActivity.class);
			// The repayment screen reads these extras by the keys "investment_id" and
			// "project_end". Those keys must stay the same in both places.
			intent.putExtra("investment_id", investmentDetail.getInvestmentId());
			intent.putExtra("project_end", investmentDetail.getDebtEndDate());
			fragment.startActivity(intent);
		}
	}
}
