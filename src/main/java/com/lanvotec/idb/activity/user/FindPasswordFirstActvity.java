/*
 * Shows the first step of password recovery, where the user types a phone number and a
 * NextClickListener bound to the ripple button checks it and opens FindPasswordSecondActivity. The
 * optional "reset_pw" extra, when present, replaces the default title and is kept in resetPw so
 * the listener can forward it. No request is sent from this screen, so both response callbacks are
 * empty.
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
 * 找回密码第一个页面
 */
public class FindPasswordFirstActvity extends NetWorkActivity {

	/**
	 * Package-private, so NextClickListener can read the typed number from it.
	 */
	@ViewInject(R.id.phone_edit)
	EditText phoneEdit;

	@ViewInject(R.id.ripple_next)
	private RippleView nextButton;

	String resetPw;

	//下一步点击事件监听器
	private RippleCompleteListener nextListener = new NextClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//布局
		setContentView(R.layout.actvity_find_password_first);
		AidbApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);
		// Null when the screen is opened without the extra, as LogInActivity's forgot-password
		// link does; the title then falls back to the find_password string.
		resetPw  = getIntent().getStringExtra("reset_pw");
		setTitle(true, AppUtils.isEmpty(resetPw) ? getResources().getString(R.string.find_password) : resetPw);
		setLeftIcon(true, R.drawable.img_back_arrow);
		setLeftText(true, getResources().getString(R.string.back));
		nextButton.setOnRippleCompleteListener(nextListener); //设置下一步点击事件监听器
	}

	@OnClick(R.id.left_text)
	public void onBack(View view) {
		MobclickAgent.onEvent(this, "68");
		finish();
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {

	}

	@Override
	protected void onRequestFailure(String message, int requestCode) {

	}
}
