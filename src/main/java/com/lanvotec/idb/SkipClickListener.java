/*
 * Click handler for the guide's final start page. It records that the guide has been shown, so
 * later splash screens open MainActivity directly; it then opens MainActivity and finishes the
 * guide.
 */
package com.lanvotec.idb;

import android.content.Intent;
import android.view.View;

import com.lanvotec.idb.util.UserSession;

class SkipClickListener implements View.OnClickListener {

	final GuidePageListener pageListener;

	SkipClickListener(GuidePageListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onClick(View view) {
		UserSession.setGuideShown(true);
		pageListener.guideActivity.startActivity(new Intent(
				pageListener.guideActivity, MainActivity.class));
		pageListener.guideActivity.finish();
	}
}
