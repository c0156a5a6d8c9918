/*
 * Login screen with a phone field and its clear icon, a password field with a visibility check
 * box, and register and login ripple buttons whose listeners are separate classes in this package.
 * The reply tagged 1001 decides the outcome. If it succeeds and "isUpdatePasswd" ends in "Y", the
 * investor id and xcode are stored in UserSession and the screen closes. Any other success opens a
 * non-cancelable prompt whose confirm button goes to LogInForgotPasswordListener. A failure shows
 * the message as a toast.
 */
package com.lanvotec.idb.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.LoadingDialog;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

/**
 * 登录界面 activity
 */
public class LogInActivity extends NetWorkActivity {

	/**
	 * Package-private, as are passwordEdit and clearImage, so other classes in this package can
	 * reach them.
	 */
	@ViewInject(R.id.login_phone_edit)
	EditText phoneEdit; //电话号码输入框

	@ViewInject(R.id.pw_edit)
	EditText passwordEdit; //密码输入框
	@ViewInject(R.id.cancel)
	ImageView clearImage; //清除电话号码输入栏图标
	@ViewInject(R.id.password_visibility)
	private CheckBox passwordVisibilityBox; //密码是否可见复选框
	@ViewInject(R.id.ripple_register)
	private RippleView registerButton; //注册按钮
	@ViewInject(R.id.ripple_login)
	private RippleView loginButton; //登录按钮
	/**
	 * Created once in onCreate and reused for the prompt shown when a login succeeds without the
	 * updated-password flag.
	 */
	LoadingDialog loadingDialog; //对话框

	//登录按钮点击事件监听器
	private RippleCompleteListener submitListener = new LogInSubmitListener(this);

	//电话号码输入时显示或隐藏清除图标
	private TextWatcher phoneWatcher = new TextWatcher() {

		// Runs on every edit: any text shows the clear icon and an empty field hides it, so
		// deleting the last character with backspace also hides it.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 0) {
				clearImage.setVisibility(View.VISIBLE);
			} else {
				clearImage.setVisibility(View.GONE);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	//密码可见复选框事件监听器
	private CompoundButton.OnCheckedChangeListener visibilityListener = new LogInPasswordVisibilityListener(this);

	//注册按钮事件监听器
	private RippleCompleteListener registerListener = new LogInRegisterListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_in);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		//初始化 手机号输入框监听
		phoneEdit.addTextChangedListener(phoneWatcher);
		//初始化 密码可见性监听
		passwordVisibilityBox.setOnCheckedChangeListener(visibilityListener);
		//初始化 注册按钮事件监听器
		registerButton.setOnRippleCompleteListener(registerListener);
		//初始化 登录按钮事件监听器
		loginButton.setOnRippleCompleteListener(submitListener);
		//初始化对话框
		loadingDialog = new LoadingDialog(LogInActivity.this);
	}

	//取消手机号码
	@OnClick(R.id.cancel)
	public void cancelNum(View view) {
		// Clearing the text also triggers phoneWatcher with an empty value, which sets the same
		// GONE state.
		phoneEdit.setText("");
		clearImage.setVisibility(View.GONE);
	}

	//返回
	@OnClick(R.id.left_icon)
	public void onBack(View view) {
		MobclickAgent.onEvent(this, "24");
		finish();
	}

	//忘记密码
	@OnClick(R.id.forget_pw)
	public void forgetPW(View view) {
		MobclickAgent.onEvent(this, "25");
		// Recovery is opened without a "reset_pw" extra, so its screens show the default
		// find_password title.
		Intent intent = new Intent(this, FindPasswordFirstActvity.class);
		startActivity(intent);
	}

	@Override
	protected void onRequestSuccess(JSONObject jObject, int requestCode) {
		switch (requestCode) {
			case 1001:
				if (jObject != null) {
					boolean result = jObject.optBoolean("success");
					// optString returns "" when the key is absent, so a missing flag takes the
					// prompt branch below.
					String isUpdatePasswd = jObject.optString("isUpdatePasswd");
					//实现登录功能
					if (result) {
						//如果密码为新密码,直接跳过
						if (!AppUtils.isEmpty(isUpdatePasswd) && isUpdatePasswd.endsWith("Y")) {
							MobclickAgent.onEvent(this, "26");
							AppUtils.showToast(LogInActivity.this, jObject.optString("message"));
							//保存用户信息
							UserSession.setInvestorId(jObject.optString("investorId"));
							UserSession.setXcode(jObject.optString("xcode"));
							finish();
						} else {
							//弹出提示对话框
							if(loadingDialog != null) {
								// Shown only when the dialog exists. setCancelable(false) makes
								// the user press the confirm button to dismiss it.
								loadingDialog.setTitle("提示:").
										setMessage(getResources().getString(R.string.old_password)).
										setPositiveButton("确定", new LogInForgotPasswordListener(this)).
										setCancelable(false).
										show();
							}
						}
					} else {
						// A false "success" shows the server's message and leaves the user on this
						// screen to retry.
						AppUtils.showToast(LogInActivity.this, jObject.optString("message"));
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
			case 1001:
				//如果请求失败，则显示错误信息
				AppUtils.showToast(LogInActivity.this,message);
				break;
			default:
				break;
		}
	}
}
