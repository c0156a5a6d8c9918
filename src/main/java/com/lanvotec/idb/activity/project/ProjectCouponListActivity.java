/*
 * Lists the gifts available to the logged-in investor for the project passed in the "project_id"
 * extra. onCreate attaches a GiftMoneyAdapter with a CouponSelectListener built on this activity,
 * then posts the gift query as request 4004. The reply's rows are parsed into GiftMoney objects
 * and handed to the adapter.
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.GiftMoneyAdapter;
import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectCouponListActivity extends NetWorkActivity {

	@ViewInject(R.id.project_coupons_list)
	private ListView listView;

	private GiftMoneyAdapter couponAdapter;
	/**
	 * Grows with each 4004 reply; nothing in this class clears it.
	 */
	private List couponList = new ArrayList();
	private GiftMoneyListener adapterListener = new CouponSelectListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_coupons);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		// title
		setLeftIcon(true, R.drawable.img_back_up);
		setLeftText(true, getResources().getString(R.string.product_label));
		setTitle(true, getResources().getString(R.string.gift_title));

		couponAdapter = new GiftMoneyAdapter(this);

		listView.setAdapter(couponAdapter);
		couponAdapter.setListener(adapterListener);

		loadCoupons(getIntent().getStringExtra("project_id"));

	}

	// 返回
	@OnClick(R.id.left_fly)
	public void onBack(View v) {
		this.finish();
	}

	// 获取信息
	private void loadCoupons(String projectId) {
		// Same gift query as the product detail screen, with the logged-in user's id sent as
		// investorId.
		setBodyParams(new String[] { "investorId",
				"projectId" }, new String[] {
				UserSession.getUserId(), projectId });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/project/queryGift.shtml", 4004, true);
	}

	@Override
	protected void onRequestSuccess(JSONObject json, int requestCode) {
		switch (requestCode) {
		case 4004:
			if (json != null) {
				JSONArray rows = json.optJSONArray("rows");
				// An empty or missing rows array leaves the adapter's items unchanged.
				if (rows != null && rows.length() > 0) {
					for (int i = 0; i < rows.length(); i++) {
						JSONObject obj = rows.optJSONObject(i);
						if (obj != null) {
							GiftMoney gm = new GiftMoney(obj);
							couponList.add(gm);
						}
					}
					couponAdapter.setItems(couponList);
				}
			}
			break;
		}
	}

	@Override
	protected void onRequestFailure(String errorMessage, int requestCode) {
	}
}
