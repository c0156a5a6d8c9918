/*
 * Positive button of MainActivity's exit dialog: it finishes every activity recorded by the
 * application object.
 */
package com.lanvotec.idb;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {

	final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AidbApplication.getInstance().finishAllActivities();
	}
}
