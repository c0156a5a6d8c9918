package com.lanvotec.idb.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvotec.idb.activity.my.bean.Bank;

class SelectBankItemClickListener implements AdapterView.OnItemClickListener {
	final SelectBankActivity activity;

	SelectBankItemClickListener(SelectBankActivity paramSelectBankActivity) {
		this.activity = paramSelectBankActivity;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if (activity.adapter != null) {

			Bank bank = (Bank) activity.adapter.getItem(paramInt);
			if (bank == null)
				return;

			activity.adapter.highlightBank(bank);

			Intent localIntent = new Intent();
			localIntent.putExtra("bank_", bank);

			activity.setResult(-1, localIntent);
			activity.finish();
		}
	}
}
