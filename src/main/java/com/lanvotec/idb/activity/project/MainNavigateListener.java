/*
 * When the ripple ends, asks the application object to finish its activities except MainActivity,
 * which leaves the invest success screen and returns toward the main screen.
 */
package com.lanvotec.idb.activity.project;

import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class MainNavigateListener implements RippleCompleteListener 
{
	final  InvestSuccessActivity activity;
	MainNavigateListener(InvestSuccessActivity parent)
	{
		this.activity = parent;
	}
	@Override
	public void onRippleComplete(RippleView rippleView) {
		((AidbApplication) activity.getApplication()).finishActivitiesExcept(MainActivity.class);
	}
}
