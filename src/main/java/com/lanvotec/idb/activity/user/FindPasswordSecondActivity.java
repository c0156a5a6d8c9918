/*
 * Middle step of password recovery: it takes the phone number from the first step, sends an SMS
 * captcha through FindPasswordCaptchaClickListener, and checks the code the user types. An SMS
 * receiver is registered in onCreate and removed in onDestroy, and handler holds a
 * FindPasswordSecondCaptchaHandler for the helper classes. A successful 1002 reply starts a
 * FindPasswordCountdownTimer. A successful 1003 check forwards the code, the number and the title
 * to FindPasswordLastActivity.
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
 * 找回密码第二个页面
 */
public class FindPasswordSecondActivity extends NetWorkActivity {

	@ViewInject(R.id.captcha_edit)
	EditText captchaEdit;//验证码，短信验证码输入框

	@ViewInject(R.id.ripple_verify)
	private RippleView nextButton;//下一步按钮

	@ViewInject(R.id.getCaptchar)
	Button sendCaptchaButton;//发送验证码

	/**
	 * Read from the "mobile_login" extra that NextClickListener sets, and sent as loginName when
	 * the code is checked.
	 */
	String mobile;

	String identifyCode; //验证码

	//发送验证码事件监听器
	private View.OnClickListener captchaClickListener = new FindPasswordCaptchaClickListener(this);

	private String resetPw; //页面标题
	//提交事件监听器
	private RippleCompleteListener submitListener = new RippleCompleteListener() {
		// Runs once the ripple on the next button has finished. An empty code shows a toast and
		// sends nothing.
		@Override
		public void onRippleComplete(RippleView rippleView) {
			//获取界面输入短信验证码数据
			String identify = captchaEdit.getText().toString();
			//短信验证码输入监测
			if(AppUtils.isEmpty(identify)) {
				AppUtils.showToast(FindPasswordSecondActivity.this, getResources().getString(R.string.captcha_input));
				return;
			}
			// Stored before the request because the 1003 success branch reads it to pass on.
			// Unlike the phone number in the first step, it is not trimmed.
			identifyCode = identify;
			//发送对短信验证码请求
			submitCaptchaCode(identify);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_find_password_second);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		resetPw  = getIntent().getStringExtra("reset_pw");
		setTitle(true, AppUtils.isEmpty(resetPw) ? getResources().getString(R.string.find_password) : resetPw);
		setLeftIcon(true, R.drawable.img_back_arrow);
		setLeftText(true, getResources().getString(R.string.back));
		mobile = getIntent().getStringExtra("mobile_login");
		nextButton.setOnRippleCompleteListener(submitListener);
		sendCaptchaButton.setOnClickListener(captchaClickListener);
		handler = new FindPasswordSecondCaptchaHandler(this);
		initSmsReceiver();
		registerReceiver (smsReceiver, smsFilter);//注册广播接收监听器
	}

	Handler handler;

	private IntentFilter smsFilter; // 监听过滤器
	private BroadcastReceiver smsReceiver; // 广播监听器

	//监听收到的短信
	private void initSmsReceiver (){

		smsFilter = new IntentFilter();
		// This is the system broadcast sent when an SMS arrives. The maximum priority asks for
		// this receiver to run ahead of lower-priority receivers of that ordered broadcast.
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority (Integer.MAX_VALUE);

		smsReceiver = new FindPasswordSmsReceiver(this);
	}


	@OnClick(R.id.left_text)
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; Android reports a leaked receiver if an
		// activity is destroyed while still registered.
		unregisterReceiver (smsReceiver);
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {
		switch (requestCode) {
			//发送验证码短信请求
			case 1002:
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					// This branch reads "msg" for its toast, while the 1003 branch reads
					// "message".
					AppUtils.showToast(FindPasswordSecondActivity.this, jObject.optString("msg"));
					//判断验证码是否发送成功
					if(result) {
						// The countdown starts only after the server confirms the SMS was sent,
						// and it is created with this activity and 60.
						new FindPasswordCountdownTimer(this,60).start();
					}
				}
				break;
				//发送验证码验证请求请求
			case 1003:
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					AppUtils.showToast(FindPasswordSecondActivity.this, jObject.optString("message"));
					if (result) {
						//验证码验证成功，跳转页面
						Intent intent = new Intent(FindPasswordSecondActivity.this, FindPasswordLastActivity.class);
						intent.putExtra("identify_code", identifyCode);
						intent.putExtra("mobile_num", mobile);
						intent.putExtra("reset_pw", resetPw);
						startActivity(intent);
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
			case 1002:
			// Both request codes share one failure path that toasts the text handed over by the
			// base class.
			case 1003:
				AppUtils.showToast(FindPasswordSecondActivity.this, message);
				break;
			default:
				break;
		}
	}

	//发送短信验证码校验请求
	void submitCaptchaCode(String identify) {
		// Names and values are given as parallel arrays: mobile from the first step, the fixed
		// "FIND_PASSWORD" type, and the typed code.
		setBodyParams(new String[] {"loginName","smsCaptchaCodeType","smsCaptchaCode"},new String[] {mobile,"FIND_PASSWORD",identify});
		// 1003 is the request code that onRequestSuccess and onRequestFailure switch on to find
		// this reply.
		sendRequest(HttpMethod.POST, "https://203.0.113.10/checkCaptchaCode.shtml",1003,true);
	}

}
