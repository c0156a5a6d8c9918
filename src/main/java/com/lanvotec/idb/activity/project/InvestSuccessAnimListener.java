package com.lanvotec.idb.activity.project;

import android.view.View;

import com.lanvotec.idb.anim.AnimationPlayer;
import com.lanvotec.idb.anim.AnimationType;

class InvestSuccessAnimListener implements com.b.a.b 
{
	final  InvestSuccessActivity activity;
	
	InvestSuccessAnimListener(InvestSuccessActivity parent)
	{
		this.activity = parent;
	}
	
	
	@Override
	public void a(com.b.a.a_2 animation) {

	}

	@Override
	public void b(com.b.a.a_2 animation) {
		activity.hintText.setVisibility(View.VISIBLE);

		activity.animation = AnimationPlayer.with(AnimationType.BounceIn)
				.setDuration(500L)
				.playOn(activity.hintText);
	}

	@Override
	public void c(com.b.a.a_2 animation) {

	}

}
