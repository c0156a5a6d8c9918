/*
 * First step of changing the password, where an SMS code is requested and entered. onCreate sets a
 * title from the "title_name" extra, attaches separate listeners to the send-code ripple view and
 * the submit ripple view, creates the SMS handler and registers an SMS receiver that lives until
 * onDestroy. Only request 4005, the code send, is handled: its message is shown, and a countdown
 * of 60 starts on success.
 */
package com.lanvotec.idb.activity.my;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

/**
 * 修改密码
 * 
 * 
 */
public class ModifyPasswordActivity extends NetWorkActivity {
	@ViewInject(R.id.et_modify_mobile)
	TextView mobileEdit;
	@ViewInject(R.id.et_modify_code)
	EditText codeEdit;
	@ViewInject(R.id.btn_modify_submit)
	TextView sendCodeButton;
	@ViewInject(R.id.ripple_modfiy_first_mobile)
	private RippleView firstRippleView;
	@ViewInject(R.id.ripple_modify_submit)
	private RippleView submitRippleView;
	Handler smsHandler;

	// 监听短信的广播
	private IntentFilter smsFilter;
	private BroadcastReceiver smsReceiver;

	// -------------------Default Overrides-----------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		ViewUtils.inject(this);

		AidbApplication.getInstance().addActivity(this);
		setLeftIcon(true, R.drawable.back);
		setLeftText(true, getResources().getString(R.string.back));
		// The title comes from the caller's "title_name" extra; if it is absent, null is passed to
		// setTitle.
		setTitle(true, getIntent().getStringExtra("title_name"));

		// Submit and send-code are two separate ripple views, each with its own listener built
		// around this activity.
		submitRippleView.setOnRippleCompleteListener(submitRippleListener);
		firstRippleView.setOnRippleCompleteListener(firstRippleListener);

		smsHandler = new ModifyPasswordSmsHandler(this);

		initSmsReceiver();
		// Registered here and unregistered in onDestroy; the pair must stay matched, because
		// unregistering twice or without registering throws.
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	@OnClick(R.id.ib_back)
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onRequestSuccess(JSONObject jResult, int reqCode) {
		switch (reqCode) {
		// 发送验证码
		case 4005:
			if (null != jResult) {
				boolean result = jResult.optBoolean("success");
				// The message is shown for both outcomes; only success starts the countdown, so a
				// failed send can be retried at once.
				AppUtils.showToast(this, jResult.optString("message"));

				if (result) {
					new ModifyPasswordCountdownTimer(this, 60).start();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFailure(String errorMsg, int reqCode) {
		// Failures of any other request code are not shown.
		switch (reqCode) {
		case 4005:
			AppUtils.showToast(this, errorMsg);
			break;
		default:
		}
	}

	private void initSmsReceiver() {
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so this receiver comes first among ordered receivers for incoming SMS.
		smsFilter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new ModifyPasswordSmsReceiver(this);
	}

	// ---------------------------------------
	private RippleCompleteListener submitRippleListener = new ModifyPasswordSubmitListener(this);

	/**
	 * Both listeners are created at construction, before onCreate attaches them to their views.
	 */
	private RippleCompleteListener firstRippleListener = new FindPasswordCaptchaClickListener(this);
}
