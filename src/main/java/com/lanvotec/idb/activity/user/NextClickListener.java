/*
 * Handles the next button on the first password-recovery screen. It trims the typed phone number,
 * checks it, and starts FindPasswordSecondActivity with the number and the screen's title.
 */
package com.lanvotec.idb.activity.user;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class NextClickListener implements RippleCompleteListener {
	/**
	 * The activity whose fields are read; it is set once in the constructor.
	 */
	final FindPasswordFirstActvity activity;

	NextClickListener(FindPasswordFirstActvity activity) {
		this.activity = activity;
	}

		@Override
		public void onRippleComplete(RippleView rippleView) {
			MobclickAgent.onEvent(activity, "69");
			//获取界面数据
			String phone = activity.phoneEdit.getText().toString().trim();
			//验证输入电话号码合法性
			if(AppUtils.isEmpty(phone))  {
				AppUtils.showToast(activity, activity.getResources().getString(R.string.input_phone));
			} else  if(phone.length() != 11 || !phone.startsWith("1") ) {
				AppUtils.showToast(activity, activity.getResources().getString(R.string.phone_legitimate));
			} else {
				Intent intent = new Intent(activity, FindPasswordSecondActivity.class);
				// The key must match what FindPasswordSecondActivity reads. resetPw may be null
				// and is forwarded as is.
				intent.putExtra("mobile_login", phone);
				intent.putExtra("reset_pw", activity.resetPw);
				activity.startActivity(intent);
			}
		}
	}
