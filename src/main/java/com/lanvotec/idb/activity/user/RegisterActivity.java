/*
 * Registration screen with a phone field, a captcha button and an agreement check box, wired
 * through xUtils click annotations. getCode creates and starts a RegisterCountdownTimer with 60
 * when the number passes the 11-character, leading-"1" rule, and otherwise shows a toast; it sends
 * no request, and both response callbacks are empty. register_now opens LogInActivity and closes
 * this screen. ripple_btn only shakes the agreement area while the box is unchecked.
 */
package com.lanvotec.idb.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.CheckBox;

import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends NetWorkActivity {

	@ViewInject(R.id.register_mobile_edit)
	private EditText phoneEdit;

	@ViewInject(R.id.getCaptchar)
	Button sendCaptchaButton;

	@ViewInject(R.id.check_box)
	private CheckBox agreementCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ViewUtils.inject(this);
		//设置顶部导航栏
		setTitle(true, getResources().getString(R.string.register));
		setLeftIcon(true, R.drawable.img_back_arrow);
		setLeftText(true, getResources().getString(R.string.back));
		// The right-hand header text reads login and is colored by the parsed hex value.
		setRightText(true, getResources().getString(R.string.login), Color.parseColor("#ff4861"));
	}

	@OnClick(R.id.register_now)
	public void onRegister(View view) {
		// Finishing after the login screen starts replaces this screen instead of stacking on it.
		Intent intent = new Intent(this, LogInActivity.class);
		startActivity(intent);
		this.finish();
	}

	@OnClick(R.id.left_text)
	public void onBack(View view) {
		this.finish();
	}

	@OnClick(R.id.getCaptchar)
	public void getCode(View view) {
		//验证手机号
		String phone = phoneEdit.getText().toString().trim();
		//获取验证码
		if(!AppUtils.isEmpty(phone) && (phone.length() == 11 && phone.startsWith("1"))) {
			RegisterCountdownTimer timer = new RegisterCountdownTimer(this, 60);
			timer.start();
		} else {
			Toast.makeText(this, getResources().getString(R.string.phone_legitimate), Toast.LENGTH_SHORT).show();
		}
	}

	//协议完成注册点击
	@OnClick(R.id.ripple_btn)
	public void ensureRegister(View view) {
		//验证是否同意协议
		if(!agreementCheckBox.isChecked()) {
			//协议区域晃动
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			// The shake runs on the agreement view found by id, not on the check box. With the box
			// checked this handler does nothing.
			findViewById(R.id.agreement).startAnimation(shake);
		}
	}

	//显示协议
	@OnClick(R.id.agreement)
	public void showProtocol(View view) {
		Toast.makeText(this, "显示协议", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {

	}

	@Override
	protected void onRequestFailure(String message, int requestCode) {

	}
}
