/*
 * Shows the repayment plan of one investment, from the "investment_id" extra, as a pull-to-refresh
 * list fetched ten rows at a time. Each request carries a tag that picks how onRequestSuccess
 * treats it. Tag 4005 fetches from offset 0 and replaces the list. Tag 4006 fetches from the
 * number of rows already shown and appends to the list. The shared items list and the server's
 * totalCount decide, in loadMore, whether another page exists. A ViewStub-backed empty view takes
 * the list's place when there is nothing to show or the first load fails.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.DetailAdapter;
import com.lanvotec.idb.activity.my.bean.RepaymentPlan;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.task.RefreshTask;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RepaymentDescActivity extends NetWorkActivity {
	@ViewInject(R.id.activity_my_added_project_listview)
	private PullToRefreshListView refreshListView;
	@ViewInject(R.id.activity_repayment_desc_project_duration)
	private TextView projectEndText;
	private View emptyView;
	
	private DetailAdapter adapter;
	/**
	 * One list owned by this activity, cleared on a first-page load and appended to on later
	 * pages, then handed to the adapter each time.
	 */
	private List<RepaymentPlan> items = new ArrayList<RepaymentPlan>();
	/**
	 * Overwritten by the "total" field of every successful response, and compared with the
	 * adapter's row count to stop paging.
	 */
	private int totalCount;
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 refreshListener = new RepaymentDescRefreshListener(this);
	private OnLastItemVisibleListener lastItemListener = new RepaymentDescReloadListener(this);
	private String investmentId;
	
	
	/**
	 * A ViewStub can be inflated only once, so the first call inflates it and later calls just
	 * make the kept view visible again.
	 */
	private void showEmptyView() {
		refreshListView.setVisibility(View.GONE);
		if(emptyView == null) {
			ViewStub stub = (ViewStub) findViewById(R.id.layout_empty_data_stub);
			emptyView = stub.inflate();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The page size is fixed at 10 by "Limit", and offset is the first row wanted. For example,
	 * with 20 rows shown, offset 20 asks for rows 20 to 29.
	 */
	void loadRepayments(int offset, int tag) {
		setBodyParams(new String[] { "investorId","investmentId", "paging", "Limit", "offset" },
				new String[] { UserSession.getInvestorId(),investmentId, "true", "10", offset+"" });
		sendRequest( HttpMethod.POST,"https://203.0.113.10/investment/queryInvestmentRepaymentPlan.shtml", tag,true);
	}
	@OnClick(R.id.topbar_left_ll)
	public void onBack(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_repayment_desc);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		
		setLeftIcon(true, R.drawable.icon_back);
		setLeftText(true,getResources().getString(R.string.mine_center_text));
		setTitle(true,getResources().getString(R.string.my_repayment_desc_text));
		
		investmentId = getIntent().getStringExtra("investment_id");
		String projectEnd = getIntent().getStringExtra("project_end");
		projectEndText.setText(projectEnd);

		adapter = new DetailAdapter(this);
		refreshListView.setPullToRefreshOverScrollEnabled(true);
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setOnLastItemVisibleListener(lastItemListener);

		// The first load always starts at offset 0 with tag 4005, so it goes through the replacing
		// branch.
		loadRepayments(0, 4005);

	}
	
	// Loads the next page while more rows remain, otherwise just ends the refresh
	final void loadMore() {
		// For example, with 10 rows shown and a total of 25, the next request starts at offset 10.
		// Once 25 rows are shown, or before the adapter exists, RefreshTask runs instead.
		if (adapter != null && adapter.getCount() < totalCount) {
			loadRepayments(adapter.getCount(), 4006);
		} else {
			new RefreshTask(this, refreshListView).execute();
		}
	}


	@Override
	protected void onRequestSuccess(JSONObject result, int code) {
		// The refresh indicator is stopped on every response, before the tag is checked.
		refreshListView.onRefreshComplete();
		switch (code) {
		case 4005:
			// A null result leaves the list and empty view as they were.
			if(result != null) {
				totalCount = result.optInt("total");
				if(totalCount > 0) {
					// Clearing first keeps a pull-down refresh from duplicating the rows already
					// loaded.
					items.clear();
					refreshListView.setVisibility(View.VISIBLE);
					if(emptyView != null) {
						emptyView.setVisibility(View.GONE);
					}
					JSONArray array = result.optJSONArray("rows");
					if(array != null && array.length() >0) {
						for(int i=0;i<array.length();i++) {
							JSONObject object = array.optJSONObject(i);
							// Entries that are not JSON objects are skipped, so fewer items than
							// rows can be added.
							if(object != null) {
								RepaymentPlan item = new RepaymentPlan(object);
								items.add(item);
							}
						}
					}
					adapter.setItems(items);
				} else {
					showEmptyView();
				}
			}
			break;
		case 4006:
			if(result != null) {
				totalCount = result.optInt("total");
				// A total of 0 on a later page leaves the rows already shown in place rather than
				// showing the empty view.
				if(totalCount > 0) {
					JSONArray array = result.optJSONArray("rows");
					if(array != null && array.length() >0) {
						for(int i=0;i<array.length();i++) {
							JSONObject object = array.optJSONObject(i);
							if(object != null) {
								RepaymentPlan item = new RepaymentPlan(object);
								items.add(item);
							}
						}
					}
					adapter.setItems(items);
				}
			}
			break;
		}
	}

	@Override
	protected void onRequestFailure(String msg, int code) {
		// A failed first-page load hides the list even if rows were shown before.
		refreshListView.onRefreshComplete();
		// A failed next page keeps the rows already shown
		if (code != 4006) {
			showEmptyView();
		}
	}
	
}
