/*
 * Second step of changing the phone number, where the new number is entered and confirmed with an
 * SMS code. onCreate reads the old number and the earlier code from the extras, wires the
 * send-code button and the ripple submit view, creates the SMS handler and registers an SMS
 * receiver until onDestroy. Request codes here have their own meaning: 4009 answers sending a code
 * to the new number, and 4010 answers the final submit.
 */
package com.lanvotec.idb.activity.my;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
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
 * 修改手机号--输入新手机号
 * 
 */
public class ModifyMobileEnsureActivity extends NetWorkActivity {
	@ViewInject(R.id.et_modify_mobile)
	TextView mobileView;
	@ViewInject(R.id.et_modify_code)
	EditText codeEdit;
	@ViewInject(R.id.btn_modify_submit)
	Button submitButton;
	@ViewInject(R.id.ripple_modify_submit)
	private RippleView rippleView;

	Handler smsHandler;

	// 上个页面传来的参数
	String identifyCode;
	private String oldMobile;

	// 监听短信的广播
	private IntentFilter smsFilter;
	private BroadcastReceiver smsReceiver;

	// Default Overrides
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_mobile_ensure);
		ViewUtils.inject(this);

		AidbApplication.getInstance().addActivity(this);
		setLeftIcon(true, R.drawable.back);
		setLeftText(true, getResources().getString(R.string.back));
		setTitle(true, getResources().getString(R.string.authentication_phone));

		// The keys must match what ModifyMobileActivity puts in its intent, including the spelling
		// "indentify_code"; a mismatch leaves these fields null.
		oldMobile = getIntent().getStringExtra("old_mobile");
		identifyCode = getIntent().getStringExtra("indentify_code");

		rippleView.setOnRippleCompleteListener(rippleListener);
		submitButton.setOnClickListener(clickListener);

		smsHandler = new ModifyMobileSmsHandler(this);

		initSmsReceiver();
		// Registered here and unregistered in onDestroy; the pair must stay matched, or Android
		// throws IllegalArgumentException on unregister.
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	@OnClick(R.id.ib_back)
	public void onBack(View v) {
		MobclickAgent.onEvent(ModifyMobileEnsureActivity.this, "62");
		finish();
	}

	@Override
	protected void onRequestSuccess(JSONObject jResult, int reqCode) {
		switch (reqCode) {
		// 发送新手机验证码
		case 4009:
			if (null != jResult) {
				boolean result = jResult.optBoolean("success");
				AppUtils.showToast(this, jResult.optString("message"));

				if (result) {
					// A countdown of 60 starts only after a successful send, so a failed send can
					// be retried at once.
					new ModifyMobileEnsureCountdownTimer(this, 60).start();
				}
			}
			break;
		// 提交修改
		case 4010:
			if (null != jResult) {
				boolean result = jResult.optBoolean("success");
				AppUtils.showToast(this, jResult.optString("message"));

				// Only on success is finishActivitiesExcept called, with AuthInvestorInfoActivity
				// as the class to keep; a failure leaves the user here with the server message
				// shown.
				if (result) {
					((AidbApplication) getApplication()).finishActivitiesExcept(AuthInvestorInfoActivity.class);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFailure(String errorMsg, int reqCode) {
		// Every failure shows its message, whatever the request code.
		AppUtils.showToast(this, errorMsg);
	}

	private void initSmsReceiver() {
		smsFilter = new IntentFilter();
		// Incoming SMS broadcasts are matched at the highest priority, so this receiver comes
		// first among ordered receivers.
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new ModifyMobileEnsureSmsReceiver(this);
	}

	/**
	 * Initialized at construction, before onCreate attaches it to the button.
	 */
	private View.OnClickListener clickListener = new NewMobileCaptchaClickListener(this);

	private RippleCompleteListener rippleListener = new ModifyMobileSubmitListener(this);
}
