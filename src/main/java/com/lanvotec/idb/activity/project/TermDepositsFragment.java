/*
 * Fragment that only inflates the term-deposit layout. It sends no requests, and its success and
 * failure callbacks are empty, so the page shows the layout as inflated.
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkFragment;

import org.json.JSONObject;

public class TermDepositsFragment extends NetWorkFragment{

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.layer_term_deposits, null);
	}

	@Override
	protected void onRequestFailure(String errorMessage, int requestCode) {
	}

	@Override
	protected void onRequestSuccess(JSONObject json, int requestCode) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
