/*
 * Shows the investment records for one project in a pull-to-refresh list. onCreate reads the
 * project id from the launching intent, sets up the list and InvestRecordAdapter, and starts the
 * first load, and pull events go to InvestListRefreshListener. A successful reply to request code
 * 3001 is turned into BiddingRecord items and passed to the adapter.
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.adapter.InvestRecordAdapter;
import com.lanvotec.idb.activity.project.bean.BiddingRecord;
import com.lanvotec.idb.base.NetWorkActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目投资记录列表
 */
public class InvestListActivity extends NetWorkActivity {
	@ViewInject(R.id.lv_listview)
	private PullToRefreshListView listView;

	/**
	 * Package-visible and set from the "projectID" intent extra in onCreate; it is null if the
	 * launcher did not supply that extra.
	 */
	String projectId;

	private InvestRecordAdapter adapter;

	private List items = new ArrayList();

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener refreshListener = new InvestListRefreshListener(this);

	void loadInvestments(String projectId) {
		// Body parameters are set before sending, and the request carries code 3001, which
		// onRequestSuccess matches.
		setBodyParams(new String[] { "projectId", "paging" }, new String[] { projectId, "false" });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/bidding/queryAll.shtml", 3001, true);
	}

	@Override
	protected void onRequestFailure(String errorMessage, int errorCode) {
		// The refresh spinner is also stopped on failure, so a failed pull does not leave the list
		// refreshing.
		listView.onRefreshComplete();
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
		listView.onRefreshComplete();
		// The list is cleared for every successful reply, before the request code or the response
		// is checked.
		items.clear();
		switch (requestCode) {
		case 3001:
			if (response == null) {
				return;
			}
			JSONArray invests = response.optJSONArray("rows");
			// When rows is missing or empty, setItems is not called. Null entries inside the array
			// are skipped, so an array of three with one null gives two records.
			if (invests != null && invests.length() > 0) {
				for (int i = 0; i < invests.length(); i++) {
					JSONObject jsonobj = invests.optJSONObject(i);
					if (jsonobj != null) {
						BiddingRecord item = new BiddingRecord(jsonobj);
						items.add(item);
					}
				}
				adapter.setItems(items);
			}
			break;
		}
	}

	@OnClick(R.id.ll_actionbar_left)
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investlist);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.iv_arrow_back_white);
		setLeftText(true, getResources().getString(R.string.action_bar_back));
		setTitle(true, getResources().getString(R.string.invest_project));

		projectId = getIntent().getStringExtra("projectID");

		adapter = new InvestRecordAdapter(this);
		listView.setPullToRefreshOverScrollEnabled(true);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		loadInvestments(projectId);
	}
}
