/*
 * Collects a real name and ID card number, and after a successful submission can forward to
 * another screen. onCreate reads the "forward_key" and "paramer" extras and attaches a
 * RealNameSubmitListener, built with this activity, to the submit button. The reply under tag 4008
 * always shows the server's message as a toast. On success it opens the class named by forwardKey,
 * if that resolves, passing the amount under "paramer", and then finishes.
 */
package com.lanvotec.idb.activity.my;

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
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

public class AuthRealNameActivity extends NetWorkActivity {

	@ViewInject(R.id.pull_real_name)
	EditText realNameEdit;
	@ViewInject(R.id.pull_id_card)
	EditText idCardEdit;
	@ViewInject(R.id.pull_commit_info)
	private RippleView submitButton;
	
	/**
	 * Fully qualified class name of the screen to open after success; it is null when the caller
	 * gives no "forward_key".
	 */
	private String forwardKey;
	/**
	 * Defaults to 0 when absent and is passed on unchanged under the same "paramer" key.
	 */
	private double amount;
	private RippleCompleteListener rippleListener = new RealNameSubmitListener(this);
	
	@Override
	protected void onRequestFailure(String errorMsg, int requestTag) {
		AppUtils.showToast(this, errorMsg);
	}

	@Override
	protected void onRequestSuccess(JSONObject resoursce, int requestTag) {
		switch (requestTag) {
		case 4008:
			if (resoursce != null) {
				boolean success = resoursce.optBoolean("success");
				String msg = resoursce.optString("message");
				// The toast shows whether or not the call succeeded, using whatever "message" the
				// server sent.
				AppUtils.showToast(this, msg);
				if (success) {
					MobclickAgent.onEvent(this, "42");
					Class<?> cls = resolveClass(forwardKey);
					if (cls != null) {
						Intent intent = new Intent(this, cls);
						intent.putExtra("paramer", amount);
						startActivity(intent);
					}
					// Finishes on every success, even when no forward target resolves, so the user
					// goes back to the previous screen.
					finish();
				}
			}
			break;
		}
		
	}
	
	@OnClick(R.id.back)
	public void onBack(View view) {
		MobclickAgent.onEvent(this, "40");
		this.finish();
	}

	/**
	 * 解析字符串类名为对象
	 */
	public Class<?> resolveClass(String key) {
		Class<?> cls = null;
		if (!AppUtils.isEmpty(key)) {
			try {
				// Needs a fully qualified name such as
				// com.lanvotec.idb.activity.my.ChargeAccountActivity; an unknown name is caught
				// and printed, and null is returned.
				cls = Class.forName(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cls;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		setLeftIcon(true, R.drawable.titleback);
		setLeftText(true,
				this.getResources().getString(R.string.all));
		setTitle(true, this.getResources().getString(R.string.idcard_account_realName));
		forwardKey = getIntent().getStringExtra("forward_key");
		amount = getIntent().getDoubleExtra("paramer", 0d);
		submitButton.setOnRippleCompleteListener(rippleListener);
	}
}
