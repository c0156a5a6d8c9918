/*
 * Lists banks through BankListAdapter, and marks the bank passed in the "bank_" extra as selected.
 * Taps on the list are handled by a SelectBankItemClickListener built around this activity. The
 * network callbacks are left empty.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.BankListAdapter;
import com.lanvotec.idb.activity.my.bean.Bank;
import com.lanvotec.idb.base.NetWorkActivity;

import org.json.JSONObject;

public class SelectBankActivity extends NetWorkActivity {
	@ViewInject(R.id.activity_select_bank_lv)
	private ListView bankListView;
	private Bank selectedBank;
	BankListAdapter adapter;
	/**
	 * Created with the field, holding this activity, and attached to the list in onCreate.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SelectBankItemClickListener(this);
	
	@OnClick(R.id.topbar_left_ll)
	public void onBack(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_bank);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		
		setLeftIcon(true, R.drawable.icon_back);
		setLeftText(true,getResources().getString(R.string.mine_center_text));
		setTitle(true,getResources().getString(R.string.select_bank_text));
		
		// getParcelableExtra returns null when "bank_" is absent, and that null is passed on to
		// selectBank unchanged.
		selectedBank = getIntent().getParcelableExtra("bank_");
		adapter = new BankListAdapter(this, false);
		bankListView.setAdapter(adapter);
		bankListView.setOnItemClickListener(itemClickListener);
		// The selection is applied to the adapter after it has been set on the list view.
		adapter.selectBank(selectedBank);
	}
	
	@Override
	protected void onRequestSuccess(JSONObject result, int code) {
		
	}

	@Override
	protected void onRequestFailure(String msg, int code) {
		
	}

	
}
