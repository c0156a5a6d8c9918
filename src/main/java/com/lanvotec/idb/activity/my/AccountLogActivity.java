/*
 * Shows the investor's account log entries in a pull-to-refresh list. onCreate sets up the list,
 * adapter and refresh listener, then calls loadAccountLogs, which posts the investor id under
 * request tag 4003. The base class returns the reply through onRequestSuccess or onRequestFailure.
 * Both first end the list's refresh animation. A positive "total" rebuilds the logs list from the
 * "rows" array and hands it to the adapter, while a zero or missing total replaces the list with
 * an empty view.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.AmountRecordAdapter;
import com.lanvotec.idb.activity.my.bean.AccountLog;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountLogActivity extends NetWorkActivity {

	@ViewInject(R.id.time_list)
	private PullToRefreshListView logList;
	private AmountRecordAdapter adapter;
	/**
	 * Reused buffer that is cleared and refilled on each non-empty reply; the adapter is given
	 * this same list instance each time.
	 */
	private List<AccountLog> logs = new ArrayList<>();
	private View emptyView;
	/**
	 * Built with this activity during field initialisation, before onCreate runs; onCreate
	 * attaches it to the list.
	 */
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener refreshListener = new AccountLogRefreshListener(this);

	final void loadAccountLogs() {
		// Paging is sent as the string "false", so the whole log is asked for in one reply; the
		// investor id comes from the current session.
		setBodyParams(new String[] { "paging", "investorId" }, new String[] {
				"false", UserSession.getInvestorId() });
		sendRequest(HttpMethod.POST,
				"https://203.0.113.10/accountLog/queryWithdrawForMobile.shtml/", 4003, true);
	}
	
	private void showEmptyView() {
		logList.setVisibility(View.GONE);
		if (emptyView == null) {
			// A ViewStub can be inflated only once, so the first call inflates it and caches the
			// result, and later calls only make the cached view visible again.
			emptyView = ((ViewStub)findViewById(R.id.pull_empty)).inflate();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	

	@Override
	protected void onRequestFailure(String errorMsg, int requestTag) {
		// Only stops the refresh indicator; no message is shown and the current list contents
		// stay.
		logList.onRefreshComplete();
	}

	@Override
	protected void onRequestSuccess(JSONObject result, int requestTag) {
		logList.onRefreshComplete();
		switch (requestTag) {
		
		case 4003:
			if (result != null) {
				// optInt gives 0 when "total" is absent, so a missing count shows the empty view
				// just as zero does; total 3 shows the list.
				if(result.optInt("total") > 0) {
					logList.setVisibility(View.VISIBLE);
					if (emptyView != null) {
						emptyView.setVisibility(View.GONE);
					}
					JSONArray array = result.optJSONArray("rows");
					if (array != null && array.length() > 0) {
						// The clear happens only inside the non-empty branch, so a positive total
						// with an empty or missing "rows" keeps the previous entries on screen.
						logs.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							// Elements that are not JSON objects are skipped, so the list can hold
							// fewer items than the array length.
							if (object != null) {
								AccountLog log = new AccountLog(object);
								logs.add(log);
							}
						}
						adapter.setItems(logs);
					}
				} else {
					showEmptyView();
				}
				
			}
			break;

		}
	}

	@OnClick(R.id.back)
	public void onBack(View view) {
		AccountLogActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_log);
		ViewUtils.inject(AccountLogActivity.this);
		AidbApplication.getInstance().addActivity(AccountLogActivity.this);
		setLeftIcon(true, R.drawable.titleback);
		setLeftText(true,
				AccountLogActivity.this.getResources().getString(R.string.all));
		setTitle(true, getIntent().getStringExtra("title_name"));
		adapter = new AmountRecordAdapter(this);
		logList.setPullToRefreshOverScrollEnabled(true);
		logList.setScrollingWhileRefreshingEnabled(true);
		logList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		logList.setAdapter(adapter);
		logList.setOnRefreshListener(refreshListener);
		loadAccountLogs();
	}

}
