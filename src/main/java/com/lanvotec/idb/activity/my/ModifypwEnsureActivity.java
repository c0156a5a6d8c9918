/*
 * Last step of changing the password, with fields for the old, new and confirmed password and a
 * ripple button whose listener is built around this activity. Request 4006 handles the reply: its
 * message is always shown, and on success an analytics event is logged and the screen closes. The
 * back button logs its own event before finishing.
 */
package com.lanvotec.idb.activity.my;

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
 * 确认密码--修改
 * 
 * 
 */
public class ModifypwEnsureActivity extends NetWorkActivity {
	@ViewInject(R.id.et_modify_pw_old)
	EditText oldPasswordEdit;
	@ViewInject(R.id.et_modify_pw_new)
	EditText newPasswordEdit;
	@ViewInject(R.id.et_modify_pw_confirm)
	EditText confirmPasswordEdit;
	@ViewInject(R.id.ripple_modify_pw_confirm)
	private RippleView rippleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password_ensure);
		ViewUtils.inject(this);

		AidbApplication.getInstance().addActivity(this);
		setLeftIcon(true, R.drawable.back);
		setLeftText(true, getResources().getString(R.string.back));
		setTitle(true, getResources().getString(R.string.authentication_modrify));

		// The listener already exists here because field initializers run at construction, before
		// onCreate.
		rippleView.setOnRippleCompleteListener(rippleListener);
	}

	@OnClick(R.id.ib_back)
	public void onBack(View v) {
		MobclickAgent.onEvent(ModifypwEnsureActivity.this, "56");
		finish();
	}

	@Override
	protected void onRequestSuccess(JSONObject jResult, int reqCode) {
		switch (reqCode) {
		case 4006:
			if (null != jResult) {
				boolean result = jResult.optBoolean("success");
				// The server message is shown whatever the outcome, so the user sees why a change
				// was refused.
				AppUtils.showToast(this, jResult.optString("message"));
				if (result) {
					MobclickAgent.onEvent(ModifypwEnsureActivity.this, "58");
					// The screen closes only on success; after a failure the entered passwords
					// stay for correction.
					finish();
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

	private RippleCompleteListener rippleListener = new ModifyPasswordConfirmListener(this);
}
