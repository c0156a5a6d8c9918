/*
 * Keeps the guide's extra views in step with the pager. While the last image is being scrolled,
 * the start page is inflated from its ViewStub on first use, shown, and its start button is
 * bounced in; at any other position the start page is hidden. On each selection the white dot
 * moves from the previous index to the new one.
 */
package com.lanvotec.idb;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvotec.idb.anim.AnimationPlayer;
import com.lanvotec.idb.anim.AnimationType;

class GuidePageListener implements ViewPager.OnPageChangeListener {

	final GuideActivity guideActivity;

	GuidePageListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// This branch is entered on every scroll callback whose left page is the last one, so the
		// bounce animation is started again on each such call.
		if (position == GuideActivity.PAGE_IMAGES.length - 1) {
			if (guideActivity.startPageView == null) {
				ViewStub startPageStub = (ViewStub) guideActivity
						.findViewById(R.id.viewstub_guide_start_page);
				// Inflating replaces the stub in the layout, so a second lookup would find
				// nothing. The inflated view is therefore kept in startPageView and reused from
				// then on.
				if (startPageStub != null) {
					guideActivity.startPageView = startPageStub.inflate();
					guideActivity.startPageView.setVisibility(View.VISIBLE);
					guideActivity.startButton = (TextView) guideActivity.startPageView
							.findViewById(R.id.start_application);
					AnimationPlayer.with(AnimationType.BounceIn)
							.setDuration(500).playOn(guideActivity.startButton);
					guideActivity.startPageView
							.setOnClickListener(new SkipClickListener(this));
				}
			} else {
				guideActivity.startPageView.setVisibility(View.VISIBLE);
				if (guideActivity.startButton == null) {
					guideActivity.startButton = (TextView) guideActivity.startPageView
							.findViewById(R.id.start_application);
				}
				AnimationPlayer.with(AnimationType.BounceIn).setDuration(500)
						.playOn(guideActivity.startButton);
			}
		} else {
			if (guideActivity.startPageView != null) {
				guideActivity.startPageView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (guideActivity.indicatorContainer != null
				&& guideActivity.indicatorContainer.getChildCount() > 0) {
			// Resets the previously selected dot before marking the new one, then stores the new
			// index for the next change.
			guideActivity.indicatorContainer
					.getChildAt(guideActivity.currentIndicator).setBackgroundResource(
							R.drawable.point_transparent);
			guideActivity.indicatorContainer.getChildAt(position)
					.setBackgroundResource(R.drawable.point_white);
			guideActivity.currentIndicator = position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
