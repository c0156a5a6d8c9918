/*
 * Receives the outcome of MainActivity's push alias registration and logs it. Code 0 logs success,
 * code 6002 is passed over silently, and any other code is logged as a failure.
 */
package com.lanvotec.idb;

import cn.jpush.android.api.TagAliasCallback;

import com.lanvotec.idb.util.LogUtils;

import java.util.Set;

class PushTagAliasCallback implements TagAliasCallback {

	final MainActivity activity;

	PushTagAliasCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int errorCode, String alias,
			Set tags) {
		switch (errorCode) {
		case 0:
			LogUtils.log("TAG", "Set tag and alias success");
			break;
		case 6002:
			break;
		default:
			LogUtils.log("TAG", "Failed with errorCode = " + errorCode);
		}
	}
}
