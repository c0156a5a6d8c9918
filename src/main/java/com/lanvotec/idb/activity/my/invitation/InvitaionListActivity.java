/*
 * Lists the people this investor has invited, in pages of 10 that load as the user pulls up.
 * onCreate asks for the first page at offset 0 with request code 9004. That response fills the
 * list, or shows an empty view if the call fails or returns no rows. InvitationListRefreshListener
 * reads adapter, total and listView and calls requestInvitations, using the number of rows shown
 * as the offset and code 9005. Rows from those later pages are appended through adapter.addItems.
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
import com.lanvotec.idb.activity.my.adapter.InvitationAdapter;
import com.lanvotec.idb.activity.my.bean.Invitation;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitaionListActivity extends NetWorkActivity {
	
	/**
	 * Left package-private so the refresh listener can end the refresh through a RefreshTask.
	 */
	@ViewInject(R.id.invitation_list_listview)
	PullToRefreshListView listView;
	
	/**
	 * Its count is both the paging offset and the figure compared with total.
	 */
	InvitationAdapter adapter;
	
	/**
	 * Holds only rows from first-page (9004) responses; rows from later pages go straight to the
	 * adapter.
	 */
	List invitations = new ArrayList();
	
	/**
	 * The server-reported row total, overwritten by every successful response, even when success
	 * is false.
	 */
	int total;
	
	private View emptyView;

	private PullToRefreshBase.OnRefreshListener refreshListener = new InvitationListRefreshListener(this);

	@OnClick(R.id.base_back)
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_invitation_list);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.common_back);
		setLeftText(true, getResources().getString(
				R.string.base_title_backs));
		setTitle(true, "邀请记录");
		
		adapter = new InvitationAdapter(this);

		listView.setPullToRefreshOverScrollEnabled(true);
		listView.setScrollingWhileRefreshingEnabled(true);
		// Only a pull from the bottom triggers a refresh, and the listener treats that as "load
		// the next page".
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		
		requestInvitations(0, 9004);
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
		// Stops the loading spinner before any branch runs, so it ends even if the response is
		// null or unsuccessful.
		listView.onRefreshComplete();
		int i;
		switch (requestCode) {
		case 9004:
			if (response != null) {
				boolean isSuccess = response.optBoolean("success");
				total = response.optInt("total");
				if (isSuccess) {
					JSONArray data = response.optJSONArray("rows");
					if (data != null && data.length() > 0) {
						// Undoes a previous showEmptyView so that rows which arrive later are
						// visible.
						listView.setVisibility(View.VISIBLE);
						if (emptyView != null) {
							emptyView.setVisibility(View.GONE);
						}
						for (i = 0; i < data.length(); i++) {
							JSONObject jsonObject = data.optJSONObject(i);
							if (jsonObject != null) {
								// Rows that are not JSON objects are skipped, so the list can hold
								// fewer rows than the page returned.
								Invitation invitation = new Invitation(jsonObject);
								invitations.add(invitation);
							}
						}
						// The adapter gets the accumulated first-page list as its whole content.
						adapter.setItems(invitations);
					} else {
						showEmptyView();
					}
				} else {
					showEmptyView();
				}
			}
			break;
		case 9005:
			if (response != null) {
				boolean isSuccess = response.optBoolean("success");
				total = response.optInt("total");
				if (isSuccess) {
					JSONArray data = response.optJSONArray("rows");
					// An empty later page adds nothing and keeps the list on screen; only the
					// first page ever switches to the empty view.
					if (data != null && data.length() > 0) {
						List datas = new ArrayList();
						for (i = 0; i < data.length(); i++) {
							JSONObject jsonObject = data.optJSONObject(i);
							if (jsonObject != null) {
								Invitation invitation = new Invitation(jsonObject);
								datas.add(invitation);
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
		// Failures of either request code end the refresh and show the error text as a message.
		AppUtils.showMessage(this, error);
	}

	/**
	 * The page parameter is a row offset, not a page number. For example, with 20 rows shown the
	 * listener sends offset "20" and Limit "10", asking for rows 20 to 29.
	 */
	void requestInvitations(int page, int requestCode) {
		setBodyParams(new String[] { "investorId", "paging", "Limit", "offset" }, new String[] { UserSession.getInvestorId(), 
				"true", "10", String.valueOf(page) });
		sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/investor/getPresentee.shtml", requestCode, true);
	}
	
	/**
	 * A ViewStub can be inflated only once. The first call inflates it and keeps the view, and
	 * later calls only make that view visible again.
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
