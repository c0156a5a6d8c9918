/*
 * Positive button of the forced-update dialog. It clears the stored login state, swaps the update
 * dialog's content to the progress view and starts downloading the APK from the given URL.
 */
package com.lanvotec.idb;

import android.view.View;

class ForceUpdateListener implements View.OnClickListener {

	final MainActivity activity;
	final String url;

	ForceUpdateListener(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		activity.clearLoginState();
		activity.updateDialog.show(activity.progressView);
		activity.downloadApk(url);
	}
}
