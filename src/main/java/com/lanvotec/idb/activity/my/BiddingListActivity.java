/*
 * Lists the investor's bidding records in a pull-to-refresh list. onCreate sets the title, falling
 * back to the transaction string, wires the adapter and refresh listener, and calls
 * loadBiddingRecords (tag 4002). Every reply, success or failure, first ends the refresh
 * animation. A positive "total" clears the items list, refills it from "rows" and passes it to the
 * adapter. A zero or missing total hides the list behind an inflated empty view.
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
import com.lanvotec.idb.activity.my.adapter.TransactionAdapter;
import com.lanvotec.idb.activity.my.bean.BiddingRecord;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiddingListActivity extends NetWorkActivity {

	@ViewInject(R.id.time_list)
	private PullToRefreshListView listView;
	private TransactionAdapter adapter;
	/**
	 * Shared buffer of parsed records, cleared on each reply with a positive total and handed to
	 * the adapter as the same instance.
	 */
	private List<BiddingRecord> items = new ArrayList<>();
	private View emptyView;
	/**
	 * Created with this activity while fields are initialised; onCreate attaches it to the list.
	 */
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener refreshListener = new BiddingListRefreshListener(
			this);

	final void loadBiddingRecords() {
		// Paging is sent as the string "false", asking for every record of the session's investor
		// in one reply.
		setBodyParams(new String[] { "paging", "investorId" }, new String[] {
				"false", UserSession.getInvestorId() });
		sendRequest(HttpMethod.POST,
				"https://203.0.113.10/bidding/query.shtml", 4002, true);
	}
	
	private void showEmptyView() {
		listView.setVisibility(View.GONE);
		if (emptyView == null) {
			// A ViewStub inflates only once, so the view is cached on first use and only made
			// visible on later calls.
			emptyView = ((ViewStub)findViewById(R.id.pull_empty)).inflate();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRequestFailure(String errorMsg, int requestTag) {
		// Stops the pull indicator only; the list keeps what it showed before.
		listView.onRefreshComplete();
	}

	@Override
	protected void onRequestSuccess(JSONObject resoursce, int requestTag) {
		listView.onRefreshComplete();
		switch (requestTag) {

		case 4002:
			if (resoursce != null) {
				// optInt returns 0 for a missing "total", so an absent count takes the empty-view
				// branch just as zero does.
				if(resoursce.optInt("total") > 0) {
					listView.setVisibility(View.VISIBLE);
					if (emptyView != null) {
						emptyView.setVisibility(View.GONE);
					}
					// Cleared before "rows" is checked, so a positive total with no rows empties
					// the buffer while setItems is not called.
					items.clear();
					JSONArray array = resoursce.optJSONArray("rows");
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							// Array elements that are not objects are skipped, so the record count
							// can be lower than the array length.
							if (object != null) {
								BiddingRecord record = new BiddingRecord(object);
								items.add(record);
							}
						}
						adapter.setItems(items);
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
		BiddingListActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_transaction);
		ViewUtils.inject(BiddingListActivity.this);
		AidbApplication.getInstance().addActivity(BiddingListActivity.this);
		setLeftIcon(true, R.drawable.titleback);
		setLeftText(true,
				BiddingListActivity.this.getResources().getString(R.string.all));
		String titleString = getIntent().getStringExtra("title_name");
		if (AppUtils.isEmpty(titleString)) {
			titleString = getResources().getString(R.string.transaction);
		}
		setTitle(true, titleString);
		adapter = new TransactionAdapter(this);
		listView.setPullToRefreshOverScrollEnabled(true);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		loadBiddingRecords();
	}
}
