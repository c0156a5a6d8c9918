/*
 * Shows the investor's name with a masked ID number and a masked mobile number, with taps that
 * lead to changing the mobile or doing real-name verification. The lookup (tag 4007) is sent from
 * onStart rather than onCreate. Because of this, the data is fetched again whenever the screen
 * returns to the foreground, for example after ModifyMobileActivity or AuthRealNameActivity
 * closes. onRequestSuccess fills the texts and decides whether the real-name row responds to taps.
 */
package com.lanvotec.idb.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

import org.json.JSONObject;

public class AuthInvestorInfoActivity extends NetWorkActivity {
	
	@ViewInject(R.id.name_id_layout)
	private RelativeLayout realNameLayout;
	@ViewInject(R.id.layout_not_verified)
	private LinearLayout unverifiedLayout;
	@ViewInject(R.id.pull_name_id_text)
	private TextView nameIdText;
	@ViewInject(R.id.pull_phone_number)
	private TextView mobileText;
	
	/**
	 * Unmasked mobile from the latest reply, passed on to ModifyMobileActivity; it is null until
	 * the first reply arrives.
	 */
	private String mobile;
	
	@Override
	protected void onRequestFailure(String errorMsg, int requestTag) {
		AppUtils.showToast(this, errorMsg);
	}

	@Override
	protected void onRequestSuccess(JSONObject resoursce, int requestTag) {
		switch (requestTag) {
		case 4007:
			if (resoursce != null) {
				String maskMobile = resoursce.optString("maskMobile");
				mobile = resoursce.optString("mobile");
				String maskIdNo = resoursce.optString("maskIdNo");
				String name = resoursce.optString("name");
				// The investor counts as verified only when both the masked ID and the name are
				// non-empty; if either is empty, the not-verified hint shows.
				if (!AppUtils.isEmpty(maskIdNo) && !AppUtils.isEmpty(name)) {
					nameIdText.setText(name + "  " + maskIdNo);
					unverifiedLayout.setVisibility(View.GONE);
					// Turning off clickability stops the @OnClick handler modifyRealName from
					// opening the verification screen once the investor is verified.
					realNameLayout.setClickable(false);
				} else {
					unverifiedLayout.setVisibility(View.VISIBLE);
					realNameLayout.setClickable(true);
				}
				// The masked mobile is shown in both branches, and becomes an empty string if the
				// reply lacks it.
				mobileText.setText(maskMobile);
			}
			break;
		}
		
	}
	
	@OnClick(R.id.pull_phone_edit_num)
	public void modifyMobile(View view) {
		MobclickAgent.onEvent(this, "39");
		Intent intent = new Intent(this, ModifyMobileActivity.class);
		// A tap before the first reply sends a null "phone" extra.
		intent.putExtra("phone", mobile);
		startActivity(intent);
	}
	
	@OnClick(R.id.name_id_layout)
	public void modifyRealName(View view) {
		Intent intent = new Intent(this, AuthRealNameActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.back)
	public void onBack(View view) {
		AuthInvestorInfoActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_info);
		ViewUtils.inject(AuthInvestorInfoActivity.this);
		AidbApplication.getInstance().addActivity(AuthInvestorInfoActivity.this);
		setLeftIcon(true, R.drawable.titleback);
		setLeftText(true,
				AuthInvestorInfoActivity.this.getResources().getString(R.string.all));
		String titleStr = getIntent().getStringExtra("title_name");
		// Falls back to the my_info string when the caller passes no title or an empty one.
		if (AppUtils.isEmpty(titleStr)) {
			titleStr = getResources().getString(R.string.my_info);
		}
		setTitle(true, titleStr);
		MobclickAgent.onEvent(this, "38");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		setBodyParams(new String[] { "investorId" }, new String[] { UserSession.getInvestorId() });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/getInvestor.shtml", 4007, true);
	}
}
