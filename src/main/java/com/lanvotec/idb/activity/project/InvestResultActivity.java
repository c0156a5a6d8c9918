/*
 * Shows the bid result screen with a back arrow and a title; it makes no request calls itself and
 * its network callbacks are empty.
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;

import org.json.JSONObject;

/**
 * 投标结果界面
 */
public class InvestResultActivity extends NetWorkActivity{

	@Override
	protected void onRequestFailure(String errorMessage, int errorCode) {
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_result);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.iv_arrow_back_white);
		setLeftText(true, getResources().getString(R.string.action_bar_back));
		// The title uses the same bid string as the bid confirmation screen.
		setTitle(true, getResources().getString(R.string.bid));
		
	}
}
