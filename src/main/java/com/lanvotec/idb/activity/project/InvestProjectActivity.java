/*
 * Runs the bid confirmation screen for one project. It shows the amount passed in, loads the
 * investor's free balance and the gifts usable on this project, lets the user pick a coupon in
 * ProjectCouponListActivity, and passes recharge and bid taps to RechargeClickListener and
 * BidButtonListener. Replies are told apart by request code in onRequestSuccess: 3003 is the
 * balance, 5007 the gift list and 5008 a bid result. A successful bid logs analytics events and
 * opens InvestSuccessActivity. Both loads run again in onRestart when a session is present.
 */
package com.lanvotec.idb.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.AccountSummary;
import com.lanvotec.idb.activity.project.bean.GiftMoneyVo;
import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品投标界面，提交投标
 */
public class InvestProjectActivity extends NetWorkActivity {

	/**
	 * Filled from intent extras in onCreate. projectName and investAmount are also the analytics
	 * payload after a successful bid.
	 */
	String projectName,projectId;
	int investAmount;
	AccountSummary assetStats;
	/**
	 * The coupon chosen in the coupon list screen. It stays null until one is picked, and while it
	 * is null the gift reply shows how many coupons are available.
	 */
	GiftMoney selectedCoupon;

	@ViewInject(R.id.tv_investbag_value)
	private TextView couponValueText;
	@ViewInject(R.id.amount)
	private TextView amountText;
	@ViewInject(R.id.rv_recharge)
	private RippleView rechargeButton;
	@ViewInject(R.id.asset)
	private TextView assetText;
	@ViewInject(R.id.rv_invest)
	private RippleView investButton;
	@ViewInject(R.id.rl_investbag)
	private RelativeLayout couponLayout;
	@ViewInject(R.id.tv_bid_info)
	private TextView couponHintText;
	
	private RippleCompleteListener rechargeClickListener = new RechargeClickListener(this);

	private RippleCompleteListener investClickListener = new BidButtonListener(this);

	private void loadGift(String projectId) {
		setBodyParams(new String[] { "investorId", "projectId" }, new String[] { UserSession.getInvestorId(), projectId });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/project/queryGift.shtml", 5007, true);

	}

	public void initStatusBar() {
		setBodyParams(new String[] { "investorId" }, new String[] { UserSession.getInvestorId() });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/getInvestorAssetStats.shtml", 3003, false);
	}

	@Override
	protected void onRequestFailure(String errorMessage, int errorCode) {
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
		JSONArray couponList;
		switch (requestCode) {
		case 3003:
			if (response == null) {
				return;
			}
			response.optBoolean("success");
			// 我的资产，可用余额
			assetStats = new AccountSummary(response);
			if (assetStats != null) {
				assetText.setText(assetStats.getFreeBalance() + " 元");
			}
			break;
		case 5007:
			if (response != null) {
				couponList = response.optJSONArray("rows");
				if (couponList != null && couponList.length() > 0) {
					// The count is written only when no coupon is selected, so a reload after
					// picking one keeps the chosen coupon's label. With 3 rows and nothing picked,
					// the text reads "3 张".
					if (selectedCoupon == null) couponValueText.setText(couponList.length() + " 张");
					couponLayout.setVisibility(View.VISIBLE);
					couponHintText.setVisibility(View.VISIBLE);
				} else {
					// With no gifts, both the coupon row and its hint are hidden, so the row that
					// opens the coupon list cannot be tapped.
					couponLayout.setVisibility(View.GONE);
					couponHintText.setVisibility(View.GONE);
				}
			}
			break;
		case 5008:
			if (response != null) {
				// A failed bid skips the success screen, but the server's message is shown as a
				// toast in either case.
				if (response.optBoolean("success")) {
					MobclickAgent.onEvent(this, "17");
					HashMap umeng = new HashMap();
					// The analytics map is keyed by project name, with the amount as text; a bid
					// of 500 maps the name to "500".
					umeng.put(projectName, ""+investAmount);
					MobclickAgent.onEvent(this, "72", umeng);
					Intent intent = new Intent(InvestProjectActivity.this, InvestSuccessActivity.class);
					intent.putExtra("invest_amout", investAmount);
					startActivity(intent);
				}
				AppUtils.showToast(this, response.optString("message"));
			}
			break;
		}
	}

	@OnClick(R.id.rl_investbag)
	public void couponList(View view) {
		MobclickAgent.onEvent(this, "18");
		Intent intent = new Intent(this, ProjectCouponListActivity.class);
		intent.putExtra("project_id", projectId);
		// Request code 5010 is matched in onActivityResult to read back the chosen coupon.
		startActivityForResult(intent, 5010);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 5010:
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					// selectedCoupon is replaced even when the checks below stop early. An owner
					// type other than the three listed leaves the label unchanged.
					selectedCoupon = data.getParcelableExtra("coupon");
					if (selectedCoupon != null) {
						GiftMoneyVo giftMoneyVo = selectedCoupon.getGiftMoneyVo();
						if (giftMoneyVo != null) {
							if (!AppUtils.isEmpty(giftMoneyVo.getOwnerType())) {
								if (giftMoneyVo.getOwnerType().equals("INCREMENT")) {
									couponValueText.setText("现金券  " + giftMoneyVo.getBagAmount());
								} else if (giftMoneyVo.getOwnerType().equals("INVESTMENT")) {
									couponValueText.setText("增值券  " + giftMoneyVo.getBagAmount());
								} else if (giftMoneyVo.getOwnerType().equals("INTEREST_RATE")) {
									couponValueText.setText("加息券  " + giftMoneyVo.getRateHike() + "%");
								}
							}
						}
					}
				}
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
		setContentView(R.layout.activity_invest);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.iv_arrow_back_white);
		setLeftText(true, getResources().getString(R.string.action_bar_back));
		setTitle(true, getResources().getString(R.string.bid));

		projectId = getIntent().getStringExtra("project_id");
		// Defaults to 0 when the extra is absent.
		investAmount = getIntent().getIntExtra("invest_amout", 0);
		projectName = getIntent().getStringExtra("project_name");

		rechargeButton.setOnRippleCompleteListener(rechargeClickListener);
		investButton.setOnRippleCompleteListener(investClickListener);

		// 初始化应用数据
		amountText.setText(investAmount + " 元");

		// The balance and gift loads both start here, and each reply is handled under its own
		// request code.
		initStatusBar();
		loadGift(projectId);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Without both an investor id and a token the reloads are skipped, since both requests
		// send the investor id.
		if (AppUtils.isEmpty(UserSession.getInvestorId()) || AppUtils.isEmpty(UserSession.getToken())) {
			return;
		}
		initStatusBar();
		loadGift(projectId);

	}
}
