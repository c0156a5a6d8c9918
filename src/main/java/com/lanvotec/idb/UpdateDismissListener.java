/*
 * Runs whenever MainActivity's update dialog is dismissed. While a download is running it does
 * nothing. Otherwise a forced update ends every recorded activity, and an optional one only
 * dismisses the dialog again.
 */
package com.lanvotec.idb;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {

	final MainActivity activity;

	UpdateDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!activity.downloading) {
			if (activity.forceUpdate) {
				AidbApplication.getInstance().finishAllActivities();
			} else if (activity.updateDialog != null) {
				activity.updateDialog.dismiss();
			}
		}
	}
}
