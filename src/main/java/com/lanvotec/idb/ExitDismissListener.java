/*
 * Dismiss listener that MainActivity attaches to its exit dialog each time the back key shows it;
 * it calls dismiss on that same dialog.
 */
package com.lanvotec.idb;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnDismissListener {

	final MainActivity activity;

	ExitDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.exitDialog.dismiss();
	}
}
