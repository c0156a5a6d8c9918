/*
 * Negative button of MainActivity's optional-update dialog: it dismisses the update dialog, which
 * then runs that dialog's dismiss listener.
 */
package com.lanvotec.idb;

import android.view.View;

class CancelUpdateListener implements View.OnClickListener {

	final MainActivity activity;

	CancelUpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.updateDialog.dismiss();
	}
}
