/*
 * Second registration step: it takes the phone number and checked captcha from
 * RegisterFirstActivity and hands password entry and agreement checking to
 * RegisterSecondSubmitListener through package-private fields. The reply tagged 1004 decides the
 * outcome. On success the investor id and xcode are saved to UserSession and the screen closes;
 * otherwise the message is shown as a toast. The agreement link opens WebviewActivity with a title
 * and a page address.
 */
package com.lanvotec.idb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.CheckBox;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

/**
 * 注册2页面
 */
public class RegisterSecondActivity extends NetWorkActivity {

	@ViewInject(R.id.ripple_register_submit)
	private RippleView submitButton; //提交按钮

	/**
	 * Package-private, as are confirmEdit and agreementCheckBox, so the submit listener in this
	 * package can read them.
	 */
	@ViewInject(R.id.pw_edit)
	EditText passwordEdit; //密码

	@ViewInject(R.id.confirm_edit)
	EditText confirmEdit; //确认密码

	@ViewInject(R.id.check_box)
	CheckBox agreementCheckBox; //协议确认

	//下一步点击事件监听器
	private RippleCompleteListener submitListener = new RegisterSecondSubmitListener(this);

	/**
	 * Set from the "mobile_num" and "identify_code" extras in onCreate; each is null if its extra
	 * is missing.
	 */
	String mobile; //手机号码
	String identifyCode; //验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_second);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		//获取手机和验证码
		mobile = getIntent().getStringExtra("mobile_num");
		identifyCode = getIntent().getStringExtra("identify_code");
		submitButton.setOnRippleCompleteListener(submitListener);

	}

	@OnClick(R.id.left_icon)
	public void onBack(View view) {
		MobclickAgent.onEvent(this,"32");
		finish();
	}

	@OnClick(R.id.agreement_text)
	public void agreement(View view) {
		// "title" and "url" are the keys WebviewActivity reads in its onCreate.
		Intent intent = new Intent(this, WebviewActivity.class);
		intent.putExtra("title", "注册协议");
		intent.putExtra("url", "http://m.app.example/agreement.html");
		startActivity(intent);
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {
		switch (requestCode) {
			case 1004:
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					// The server message is toasted on both outcomes. A missing "success" key
					// reads as false, so it counts as a failure.
					AppUtils.showToast(RegisterSecondActivity.this, jObject.optString("message"));
					if (result) {
						MobclickAgent.onEvent(this,"34");
						UserSession.setInvestorId(jObject.optString("investorId"));
						UserSession.setXcode(jObject.optString("xcode"));
						// Closing here reveals whatever screen lies below, since
						// RegisterFirstActivity finished itself when it opened this one.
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
			case 1004:
				// The failure text comes from the base class, not from a JSON body.
				AppUtils.showToast(RegisterSecondActivity.this, message);
				break;
			default:
				break;
		}
	}
}
