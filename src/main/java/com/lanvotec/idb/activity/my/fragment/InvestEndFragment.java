/*
 * Shows the investor's investments for one status set in a pull-to-refresh list. loadInvestments
 * posts the investor id and status with request code 3004. It runs once from onCreate, and code in
 * the same package can call it again; the refresh and row-action listeners are each created with a
 * reference to this fragment. Each successful reply replaces the whole list, so reloading never
 * duplicates rows.
 */
package com.lanvotec.idb.activity.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.InvestmentAdapter;
import com.lanvotec.idb.activity.my.adapter.InvestmentListener;
import com.lanvotec.idb.activity.my.bean.InvestmentDetail;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestEndFragment extends NetWorkFragment {
	@ViewInject(R.id.refresh_listview)
	private PullToRefreshListView listView;
	private View emptyView;
	private InvestmentAdapter adapter;
	private List investments = new ArrayList();
	private PullToRefreshBase.OnRefreshListener refreshListener = new InvestEndRefreshListener(this);
	private InvestmentListener actionListener = new InvestEndRepaymentListener(
			this);

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_invest, null);
	}

	/**
	 * Package-visible so other classes here can trigger a reload. The request code must match the
	 * case in onRequestSuccess, or the reply falls to the default branch and is ignored.
	 */
	final void loadInvestments() {
		setBodyParams(new String[] { "investorId", "status", "paging" },
				new String[] { UserSession.getInvestorId(), "NCL", "false" });
		sendRequest(HttpRequest.HttpMethod.POST,
				"https://203.0.113.1/investment/query.shtml", 3004, true);
	}

	private void showEmptyView() {
		listView.setVisibility(View.GONE);
		if (emptyView == null) {
			ViewStub vs = (ViewStub) findView(R.id.empty_view);
			emptyView = vs.inflate();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject json, int requestCode) {
		// Runs before the request code is checked, so the refresh indicator stops for every reply,
		// even one the switch ignores.
		listView.onRefreshComplete();
		switch (requestCode) {
		case 3004:
			if (json != null) {
				if (json.optInt("total") > 0) {
					listView.setVisibility(View.VISIBLE);
					if(emptyView != null)
					  emptyView.setVisibility(View.GONE);
					// Cleared before refilling so the adapter receives only this reply's rows.
					// When "rows" is absent, the adapter gets an empty list while the list view
					// stays visible.
					investments.clear();
					JSONArray rowsArray = json.optJSONArray("rows");
					if (rowsArray != null) {
						for (int i = 0; i < rowsArray.length(); i++) {
							JSONObject rowJson = rowsArray.optJSONObject(i);
							if (rowJson != null) {
								InvestmentDetail item = new InvestmentDetail(
										rowJson);
								investments.add(item);
							}
						}
					}
					adapter.setItems(investments);
				} else {
					showEmptyView();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFailure(String message, int requestCode) {
		// Only stops the refresh indicator; unlike the coupon fragments, it shows no message.
		listView.onRefreshComplete();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new InvestmentAdapter(getActivity());
		listView.setPullToRefreshOverScrollEnabled(true);
		listView.setScrollingWhileRefreshingEnabled(true);
		// Pulling down from the top is the only gesture that triggers the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		adapter.setListener(actionListener);
		loadInvestments();
	}
}
