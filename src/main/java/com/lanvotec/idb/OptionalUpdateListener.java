/*
 * Positive button of the optional-update dialog. Like the forced path, it clears the login state,
 * shows download progress in the update dialog and starts the APK download.
 */
package com.lanvotec.idb;

import android.view.View;

class OptionalUpdateListener implements View.OnClickListener {

	final MainActivity activity;
	final String url;

	OptionalUpdateListener(MainActivity activity, String url) {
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
