/*
 * Lists investment records of the people this investor invited, in pages of 10 that load as the
 * user pulls up. onCreate requests offset 0 with code 9006. That response fills the list, or swaps
 * in an empty view when the call fails or has no rows. InvitationInvestListRefreshListener reads
 * adapter, total and listView and calls requestInvestRecords, using the rows shown as the offset
 * and code 9007. Rows from those later pages are appended through adapter.addItems.
 */
package com.lanvotec.idb.activity.my.invitation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.InvitationItemAdapter;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitationInvestListActivity extends NetWorkActivity {

	@ViewInject(R.id.invitation_list_listview)
	PullToRefreshListView listView;
	
	/**
	 * Package-private because the refresh listener reads getCount to decide whether to page and
	 * what offset to send.
	 */
	InvitationItemAdapter adapter;
	
	/**
	 * Collects rows only from first-page (9006) responses; later pages skip it and go to the
	 * adapter.
	 */
	List investRecords = new ArrayList();
	
	/**
	 * Row total sent by the server. It is written on every non-null response, whatever the success
	 * flag.
	 */
	int total;
	
	private View emptyView;

	private PullToRefreshBase.OnRefreshListener refreshListener = new InvitationInvestListRefreshListener(this);

	@OnClick(R.id.base_back)
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_invit_invest_list);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.common_back);
		setLeftText(true, getResources().getString(R.string.base_title_backs));
		setTitle(true, "被邀请人投资记录");
		
		adapter = new InvitationItemAdapter(this);
		
		listView.setPullToRefreshOverScrollEnabled(true);
		listView.setScrollingWhileRefreshingEnabled(true);
		// Limits refreshing to the pull-from-bottom gesture, which the listener uses to load more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		
		requestInvestRecords(0, 9006);
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
		// Runs first, so the spinner ends on every success callback, including a null or failed
		// response.
		listView.onRefreshComplete();
		int i;
		switch (requestCode) {
		case 9006:
			if (response != null) {
				boolean isSuccess = response.optBoolean("success");
				total = response.optInt("total");
				if (isSuccess) {
					JSONArray data = response.optJSONArray("rows");
					if (data != null && data.length() > 0) {
						// Brings the list back if an earlier response had replaced it with the
						// empty view.
						listView.setVisibility(View.VISIBLE);
						if (emptyView != null) {
							emptyView.setVisibility(View.GONE);
						}
						for (i = 0; i < data.length(); i++) {
							JSONObject jsonObject = data.optJSONObject(i);
							if (jsonObject != null) {
								// Each JSON row becomes an InvitationInvestRecord; entries that
								// are not objects are dropped.
								InvitationInvestRecord investRecord = new InvitationInvestRecord(jsonObject);
								investRecords.add(investRecord);
							}
						}
						adapter.setItems(investRecords);
					} else {
						// A successful first page with no rows shows the same empty view as a
						// failed one.
						showEmptyView();
					}
				} else {
					showEmptyView();
				}
			}
			break;
		case 9007:
			if (response != null) {
				boolean isSuccess = response.optBoolean("success");
				total = response.optInt("total");
				if (isSuccess) {
					JSONArray data = response.optJSONArray("rows");
					// Later pages with no rows leave the current list as it is, with no empty
					// view.
					if (data != null && data.length() > 0) {
						List datas = new ArrayList();
						for (i = 0; i < data.length(); i++) {
							JSONObject jsonObject = data.optJSONObject(i);
							if (jsonObject != null) {
								InvitationInvestRecord investRecord = new InvitationInvestRecord(jsonObject);
								datas.add(investRecord);
							}
						}
						adapter.addItems(datas);
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onRequestFailure(String error, int requestCode) {
		listView.onRefreshComplete();
		// The error text is shown to the user for both request codes.
		AppUtils.showMessage(this, error);
	}

	/**
	 * Sends the investor id with paging on, a limit of 10 and the given row offset. The request
	 * code decides whether onRequestSuccess replaces or appends the rows.
	 */
	void requestInvestRecords(int page, int requestCode) {
		setBodyParams(new String[] { "investorId", "paging", "Limit", "offset" }, new String[] { UserSession.getInvestorId(), 
				"true", "10", String.valueOf(page) });
		sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/investor/getPresenteeInvestInfo.shtml", requestCode, true);
	}
	
	/**
	 * The stub can be inflated just once, so after the first inflate the kept view is only shown
	 * again.
	 */
	private void showEmptyView() {
		listView.setVisibility(View.GONE);
		if (emptyView == null) {
			emptyView = ((ViewStub) findViewById(R.id.empty_view_stub)).inflate();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
