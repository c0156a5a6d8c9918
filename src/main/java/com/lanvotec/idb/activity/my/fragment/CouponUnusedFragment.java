/*
 * Shows the investor's coupons (gift money) for one status in a ListView, loading them once when
 * the fragment is created. onCreate wires a GiftMoneyAdapter and a select listener, then posts the
 * investor id and status with request code 5000. onRequestSuccess turns each row of the reply into
 * a GiftMoney and hands the list to the adapter, or swaps in an empty view when the total is zero.
 */
package com.lanvotec.idb.activity.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.GiftMoneyAdapter;
import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponUnusedFragment extends NetWorkFragment {
	/**
	 * Filled through the ViewInject annotation rather than in this class, and it must already be
	 * set when onCreate dereferences it.
	 */
	@ViewInject(R.id.my_coupons_listview)
	private ListView listView;
	LoadingDialog memoDialog;
	private View emptyView;
	private GiftMoneyAdapter adapter;
	private List coupons = new ArrayList();
	private GiftMoneyListener listener = new CouponUnusedSelectListener(this);

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_coupon_list, null);
	}

	/**
	 * A ViewStub can be inflated only once, so the inflated view is cached in emptyView and later
	 * calls only change its visibility.
	 */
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
		switch (requestCode) {
		case 5000:
			if (json != null) {
				// optInt yields 0 for a missing "total", so a reply without that key also shows
				// the empty view.
				if (json.optInt("total") > 0) {
					listView.setVisibility(View.VISIBLE);
					if(emptyView != null)
					  emptyView.setVisibility(View.GONE);
					JSONArray rowsArray = json.optJSONArray("rows");
					if (rowsArray != null) {
						for (int i = 0; i < rowsArray.length(); i++) {
							JSONObject rowJson = rowsArray.optJSONObject(i);
							if (rowJson != null) {
								GiftMoney item = new GiftMoney(rowJson);
								coupons.add(item);
							}
						}
					}
					adapter.setItems(coupons);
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
		AppUtils.showMessage(getActivity(), message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new GiftMoneyAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setListener(listener);
		memoDialog = new LoadingDialog(getActivity());
		// Keys and values go in as two arrays in matching order; unlike the used-coupon request,
		// this one also sends a paging value.
		setBodyParams(new String[] { "investorId", "status", "paging" },
				new String[] { UserSession.getInvestorId(), "N", "false" });
		sendRequest(HttpRequest.HttpMethod.POST,
				"https://203.0.113.1/project/queryGiftMoneyList.shtml", 5000,
				true);
	}
}
