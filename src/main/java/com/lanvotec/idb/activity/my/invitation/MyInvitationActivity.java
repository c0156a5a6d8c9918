/*
 * Summary page for the investor's invitations. It shows the invited count and the profit amount
 * fetched from the server. The data is requested with code 2001 in onCreate, and again when a
 * screen started with request code 2008 returns RESULT_OK. The four ripple buttons share one
 * InvitationNavListener instance.
 */
package com.lanvotec.idb.activity.my.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.Invitation;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

public class MyInvitationActivity extends NetWorkActivity {
	
	@ViewInject(R.id.invited_account)
	private TextView invitedCountText;
	@ViewInject(R.id.profit_amount)
	private TextView profitAmountText;
	@ViewInject(R.id.ripple_invit_rule)
	private RippleView ruleButton;
	@ViewInject(R.id.ripple_my_share)
	private RippleView shareButton;
	@ViewInject(R.id.ripple_my_referee)
	private RippleView refereeButton;
	@ViewInject(R.id.ripple_invited_invest)
	private RippleView investButton;
	
	/**
	 * Package-private. It holds the last successfully loaded data and is replaced on each
	 * successful 2001 response.
	 */
	Invitation invitation;
	

	/**
	 * One listener object is registered on all four buttons.
	 */
	private RippleCompleteListener rippleListener = new InvitationNavListener(this);

	@OnClick(R.id.base_back)
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_my_invitation);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		
		ruleButton.setOnRippleCompleteListener(rippleListener);
		shareButton.setOnRippleCompleteListener(rippleListener);
		refereeButton.setOnRippleCompleteListener(rippleListener);
		investButton.setOnRippleCompleteListener(rippleListener);
		
		// The first load happens before the user can see any figures, so both texts keep their
		// layout values until the response arrives.
		loadInvitation();
	}

	private void loadInvitation() {
		// Only the current investor's id from the session is sent.
		setBodyParams(new String[] { "investorId" }, new String[] { UserSession.getInvestorId() });
		sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/investor/getRecommendInfo.shtml", 2001, true);
	}
	
	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
		case 2001:
			if (response != null) {
				boolean isSuccess = response.optBoolean("success");
				// A response whose success flag is false leaves the page unchanged and shows
				// nothing.
				if (isSuccess) {
					JSONObject jsonObject = response.optJSONObject("data");
					invitation = new Invitation(jsonObject);
					if (invitation != null) {
						// Adding "" turns the getter's value into a String, so setText receives
						// text whatever the value's type.
						profitAmountText.setText(invitation.getProfitFee() + "");
						invitedCountText.setText(invitation.getInviteNumber() + "");
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onRequestFailure(String error, int requestCode) {
		// Only load failures reach here, and each one shows the error text as a message.
		AppUtils.showMessage(this, error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2008:
			// A cancelled or failed child screen triggers no reload. MyRefereeActivity, for
			// example, sets RESULT_OK only after a referrer is added.
			if (resultCode == RESULT_OK) {
				loadInvitation();
			}
			break;
		}
	}
}
