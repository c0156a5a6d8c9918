/*
 * Negative button of MainActivity's back-key exit dialog; it closes the dialog and leaves every
 * screen open.
 */
package com.lanvotec.idb;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {

	final MainActivity activity;

	ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.exitDialog.dismiss();
	}
}
