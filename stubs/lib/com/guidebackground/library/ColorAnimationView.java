// Stand-in for the guide-background ColorAnimationView (com.guidebackground.library): a View whose background colour
// follows the ViewPager's page, blending between neighbouring page colours while swiping.
package com.guidebackground.library;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ColorAnimationView extends View implements ViewPager.OnPageChangeListener {

	private static final int[] COLORS = { 0xFFFF8080, 0xFF8080FF, 0xFFFFC080, 0xFF80C080 };
	private final ArgbEvaluator evaluator = new ArgbEvaluator();
	private ViewPager.OnPageChangeListener listener;
	private int count;

	public ColorAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Follows the pager, which has count pages; the pager's page events are forwarded to setOnPageChangeListener's listener. */
	public void setmViewPager(ViewPager pager, int count) {
		this.count = count;
		pager.addOnPageChangeListener(this);
		setBackgroundColor(color(pager.getCurrentItem()));
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private int color(int page) {
		return COLORS[Math.max(0, Math.min(page, Math.max(count - 1, 0))) % COLORS.length];
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		setBackgroundColor((Integer) evaluator.evaluate(positionOffset, color(position), color(position + 1)));
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
