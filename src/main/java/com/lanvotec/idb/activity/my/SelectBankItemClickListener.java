/*
 * Handles a tap in the bank list by highlighting the tapped bank, returning it to the caller under
 * the "bank_" extra with RESULT_OK, and closing the picker.
 */
package com.lanvotec.idb.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvotec.idb.activity.my.bean.Bank;

class SelectBankItemClickListener implements AdapterView.OnItemClickListener {
	final SelectBankActivity activity;

	SelectBankItemClickListener(SelectBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// A tap before the adapter exists, or on a position with no bank, does nothing, so the
		// picker stays open and no result is set.
		if (activity.adapter != null) {

			Bank bank = (Bank) activity.adapter.getItem(position);
			if (bank == null)
				return;

			activity.adapter.highlightBank(bank);

			Intent intent = new Intent();
			intent.putExtra("bank_", bank);

			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
