package com.lanvotec.idb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that pages without end over its adapter's pages and can turn the page by itself.
 * Its page listener gets the real positions 0..n-1.
 */
public class LoopViewPager extends ViewPager {

	private static final long AUTO_SCROLL_MS = 3000;
	/** Rounds of the real pages on each side of the start page. */
	private static final int ROUNDS = 500;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			if (loopAdapter != null && loopAdapter.realCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			handler.postDelayed(this, AUTO_SCROLL_MS);
		}
	};
	private LoopAdapter loopAdapter;

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = new LoopAdapter(adapter);
		super.setAdapter(loopAdapter);
		super.setCurrentItem(loopAdapter.startPosition(), false);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setOnPageChangeListener(final OnPageChangeListener listener) {
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				listener.onPageScrolled(loopAdapter.toReal(position), offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				listener.onPageSelected(loopAdapter.toReal(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				listener.onPageScrollStateChanged(state);
			}
		});
	}

	/** Starts turning the page every few seconds; calling it again restarts the wait. Safe before setAdapter. */
	public void startAutoScroll() {
		handler.removeCallbacks(autoScroll);
		handler.postDelayed(autoScroll, AUTO_SCROLL_MS);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(autoScroll);
	}

	/** Shows the real adapter's pages ROUNDS times over on each side of the start page. */
	private static class LoopAdapter extends PagerAdapter {
		final PagerAdapter real;

		LoopAdapter(PagerAdapter real) {
			this.real = real;
		}

		int realCount() {
			return real.getCount();
		}

		int toReal(int position) {
			int n = realCount();
			return n <= 1 ? position : position % n;
		}

		int startPosition() {
			int n = realCount();
			return n <= 1 ? 0 : n * ROUNDS;
		}

		@Override
		public int getCount() {
			int n = realCount();
			return n <= 1 ? n : n * ROUNDS * 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return real.instantiateItem(container, toReal(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			real.destroyItem(container, toReal(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return real.isViewFromObject(view, object);
		}
	}
}
