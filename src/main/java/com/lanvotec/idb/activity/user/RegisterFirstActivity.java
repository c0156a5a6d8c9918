/*
 * First registration step: the user enters a phone number, asks for an SMS captcha, and submits
 * the code for checking. getIdentifyCode sends a REGISTER captcha request tagged 1003; a
 * successful reply starts a RegisterFirstCountdownTimer, kept in countdownTimer so onDestroy can
 * cancel it. submitListener validates both fields and saves them in mobile and identifyCode, and
 * checkCaptchaCode posts them tagged 1004. On success both values go to RegisterSecondActivity and
 * this screen closes. RegisterSmsReceiver is registered from onCreate until onDestroy.
 */
package com.lanvotec.idb.activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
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
 * 注册1页面
 */
public class RegisterFirstActivity extends NetWorkActivity {

	@ViewInject(R.id.register_phone_edit)
	EditText phoneEdit; //手机号码输入框

	@ViewInject(R.id.captcha_edit)
	EditText captchaEdit; //验证框

	@ViewInject(R.id.ripple_register_next)
	private RippleView nextButton; //下一步按钮

	@ViewInject(R.id.getCaptchar)
	Button sendCaptchaButton; //获取验证码

	//下一步点击事件监听器
	private RippleCompleteListener submitListener = new RippleCompleteListener() {
		// Checks run in order and stop at the first failure: empty phone, then bad phone format,
		// then empty code. Nothing is stored or sent unless all three pass.
		@Override
		public void onRippleComplete(RippleView rippleView) {
			String phone = phoneEdit.getText().toString().trim();
			String identify = captchaEdit.getText().toString().trim();
			if (AppUtils.isEmpty(phone)) {
				AppUtils.showToast(RegisterFirstActivity.this, getResources().getString(R.string.input_phone));
				return;
			}
			if(!AppUtils.isEmpty(phone) && (phone.length() != 11 || !phone.startsWith("1"))) {
				AppUtils.showToast(RegisterFirstActivity.this, getResources().getString(R.string.phone_legitimate));
				return;
			}
			if(AppUtils.isEmpty(identify)) {
				AppUtils.showToast(RegisterFirstActivity.this, getResources().getString(R.string.captcha_input));
				return;
			}
			// Saved on the activity because the 1004 reply arrives in a separate callback that
			// needs them for the next screen's extras. This keeps the values that were checked
			// even if the fields change while the request runs.
			mobile = phone;
			identifyCode = identify;
			checkCaptchaCode(phone, identify);
		}
	};

	//短信广播监听器
	private BroadcastReceiver smsReceiver;
	//短信监听过滤器
	private IntentFilter smsFilter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_first);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		nextButton.setOnRippleCompleteListener(submitListener);
		handler = new RegisterFirstCaptchaHandler(this);

		initSmsReceiver();
		// initSmsReceiver runs on the line before because registration needs the filter and
		// receiver it builds; onDestroy unregisters them.
		registerReceiver (smsReceiver, smsFilter);
	}

	Handler handler;
	//验证码倒计时，离开页面时取消
	private RegisterFirstCountdownTimer countdownTimer;

	private void initSmsReceiver (){

		//创建监听器并设置监听器
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The maximum priority asks for this receiver to run ahead of lower-priority receivers of
		// the ordered SMS broadcast.
		smsFilter.setPriority (Integer.MAX_VALUE);

		smsReceiver = new RegisterSmsReceiver(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver (smsReceiver);
		// The timer is null when no captcha was sent successfully. Cancelling it keeps the
		// countdown from running on after the screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@OnClick(R.id.getCaptchar)
	public void getIdentifyCode(View view) {
		String phone = phoneEdit.getText().toString().trim();
		if (AppUtils.isEmpty(phone)) {
			Toast.makeText(this, getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
			return;
		}
		// Here too, a value must be 11 characters starting with "1"; "1234" gets the
		// phone_legitimate toast.
		if(!AppUtils.isEmpty(phone) && (phone.length() != 11 || !phone.startsWith("1"))) {
			Toast.makeText(this, getResources().getString(R.string.phone_legitimate), Toast.LENGTH_SHORT).show();
			return;
		}
		setBodyParams(new String[] {"loginName", "smsCaptchaCodeType"},new String[] {phone,"REGISTER"});
		// The countdown is not started here; it starts only when the 1003 reply reports success.
		sendRequest(HttpMethod.POST, "https://203.0.113.10/genCaptchaCode.shtml", 1003, true);
	}

	@OnClick(R.id.left_icon)
	public void onBack(View view) {
		MobclickAgent.onEvent(this, "35");
		finish();
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {
		switch (requestCode) {
			case 1003:
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					// The server message is toasted on either outcome.
					AppUtils.showToast(RegisterFirstActivity.this, jObject.optString("message"));

					if(result) {
						MobclickAgent.onEvent(this, "36");
						countdownTimer = new RegisterFirstCountdownTimer(this, 60);
						countdownTimer.start();
					}
				}
				break;
			case 1004:
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					AppUtils.showToast(RegisterFirstActivity.this, jObject.optString("message"));
					if (result) {
						MobclickAgent.onEvent(this, "37");
						//跳转下一步页面并关闭此页面
						Intent intent = new Intent(RegisterFirstActivity.this,RegisterSecondActivity.class);
						// The keys must match those read in RegisterSecondActivity.onCreate.
						// Finishing after the start means going back from step two skips this
						// screen.
						intent.putExtra("mobile_num",mobile);
						intent.putExtra("identify_code",identifyCode);
						startActivity(intent);
						finish();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRequestFailure(String message, int requestCode) {
		switch (requestCode) {
			case 1003:
			case 1004:
				// Both request codes share one failure path that toasts the text handed over by
				// the base class.
				AppUtils.showToast(RegisterFirstActivity.this, message);
				break;
			default:
				break;
		}
	}

	//mobile保存手机号，identifyCode保存验证码
	String mobile,identifyCode;

	//服务器验证短信
	void checkCaptchaCode(String phone, String identify) {
		//提交请求参数
		setBodyParams(new String[] {"loginName", "smsCaptchaCodeType", "smsCaptchaCode"},new String[] {phone, "REGISTER",identify});
		//发起请求
		sendRequest(HttpMethod.POST, "https://203.0.113.10/checkCaptchaCode.shtml", 1004, true);
	}
}
