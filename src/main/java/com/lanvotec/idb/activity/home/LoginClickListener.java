/*
 * Opens the login screen from the home fragment's go-login button, holding the fragment only to
 * reach its activity and start the new screen.
 */
package com.lanvotec.idb.activity.home;

import android.content.Intent;
import android.view.View;

import com.lanvotec.idb.activity.user.LogInActivity;

/**
 * [登录事件]<BR>
 */
class LoginClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	LoginClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent loginIntent = new Intent(fragment.getActivity(), LogInActivity.class);
		fragment.startActivity(loginIntent);
	}
}
