/*
 * Shows the investor's referrer. When the passed Invitation has a referrer mobile it is shown
 * read-only; otherwise an input field and an active submit button let the user enter one. A
 * success response for code 9003 shows the server message or a default text. It then sets
 * RESULT_OK and closes, which lets the invitation summary reload its data.
 */
package com.lanvotec.idb.activity.my.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.Invitation;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

public class MyRefereeActivity extends NetWorkActivity {
	
	@ViewInject(R.id.my_referee_submit_btn)
	RippleView submitButton;
	@ViewInject(R.id.referee_name_text)
	TextView refereeNameText;
	@ViewInject(R.id.my_referee_input)
	EditText refereeInput;

	/**
	 * Registered on the submit button only when no referrer exists yet.
	 */
	private RippleCompleteListener rippleListener = new ReferrerSubmitListener(this);

	@OnClick(R.id.base_back)
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_my_referee);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.common_back);
		setLeftText(true, getResources().getString(
				R.string.base_title_backs));
		setTitle(true, "我的推荐人");
		
		Invitation invitation = getIntent().getParcelableExtra("invitation");
		// With a referrer present the input is hidden and the button gets the white style but no
		// listener, so pressing it does nothing.
		if (invitation != null && !AppUtils.isEmpty(invitation.getReferrerMobile())) {
			refereeNameText.setVisibility(View.VISIBLE);
			refereeInput.setVisibility(View.GONE);
			refereeNameText.setText(invitation.getReferrerMobile());
			submitButton.setBackgroundResource(R.drawable.white_style_selector);
		} else {
			refereeNameText.setVisibility(View.GONE);
			refereeInput.setVisibility(View.VISIBLE);
			// The active button style goes together with the listener, so only the input path can
			// submit.
			submitButton.setBackgroundResource(R.drawable.button_selector);
			submitButton.setOnRippleCompleteListener(rippleListener);
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
		case 9003:
			if (response != null) {
				boolean isSuccess = response.optBoolean("success");
				if (isSuccess) {
					String message = response.optString("message");
					// An empty server message falls back to the fixed success text.
					AppUtils.showMessage(this, AppUtils.isEmpty(message) ? "推荐人添加成功" : message);
					Intent data = new Intent(this, MyInvitationActivity.class);
					// The result code is what the summary screen checks; the intent only carries
					// it back.
					setResult(RESULT_OK, data);
					finish();
				}
			}
			break;
		}
	}

	@Override
	protected void onRequestFailure(String error, int requestCode) {
		// Any request failure shows the error and leaves the screen open, so the user can try
		// again.
		AppUtils.showMessage(this, error);
	}

}
