/*
 * Final step of password recovery: it reads the phone number and SMS code passed from
 * FindPasswordSecondActivity and leaves reading the new password fields to
 * FindPasswordLastSubmitListener. The reply tagged 1005 arrives through onRequestSuccess or
 * onRequestFailure. On a successful reset it asks the application to finish its activities except
 * LogInActivity, then closes itself, leaving the user at the login screen.
 */
package com.lanvotec.idb.activity.user;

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
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

/**
 * 找回密码第三个页面
 */
public class FindPasswordLastActivity extends NetWorkActivity {

	/**
	 * Package-private, as is confirmEdit, so the submit listener in this package can reach both
	 * fields.
	 */
	@ViewInject(R.id.password_edit)
	EditText passwordEdit;

	@ViewInject(R.id.confirm_edit)
	EditText confirmEdit;

	@ViewInject(R.id.ripple_submit)
	private RippleView submitButton;

	/**
	 * Package-private, as is mobile, so the submit listener in this package can read the values
	 * taken from the extras in onCreate.
	 */
	String identifyCode;
	String mobile;
	private String resetPw;

	//提交点击事件监听器
	private RippleCompleteListener submitListener = new FindPasswordLastSubmitListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_find_password_last);
		AidbApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);
		resetPw  = getIntent().getStringExtra("reset_pw");
		setTitle(true, AppUtils.isEmpty(resetPw) ? getResources().getString(R.string.find_password) : resetPw);
		setLeftIcon(true, R.drawable.img_back_arrow);
		setLeftText(true, getResources().getString(R.string.back));
		//获取手机号、验证码
		mobile = getIntent().getStringExtra("mobile_num");
		identifyCode = getIntent().getStringExtra("identify_code");
		submitButton.setOnRippleCompleteListener(submitListener); //设置提交点击事件监听器
	}

	@OnClick(R.id.left_text)
	public void onBack(View view) {
		MobclickAgent.onEvent(this, "65");
		finish();
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {
		switch (requestCode) {
			case 1005:
				// The server "message" is toasted on both outcomes. Only a true "success" logs the
				// event and unwinds the screens; optBoolean yields false when the key is absent,
				// so such a reply counts as a failure.
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					AppUtils.showToast(FindPasswordLastActivity.this, jObject.optString("message"));
					if (result) {
						MobclickAgent.onEvent(this, "67");
						((AidbApplication) getApplication())
								.finishActivitiesExcept(LogInActivity.class);
						// This screen is finished explicitly as well, after the application call.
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
			case 1005:
				// The failure text comes from the base class, not from the JSON body.
				AppUtils.showToast(FindPasswordLastActivity.this, message);
				break;
			default:
				break;

		}

	}

}
