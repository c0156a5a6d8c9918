/*
 * First-run guide. A ViewPager shows one full-screen image for each entry of PAGE_IMAGES, a
 * colour-animated background is bound to the pager, and a row of dot views marks the current page.
 * GuidePageListener is registered through the background view and reads and writes this activity's
 * package-private fields. It uses them to move the white dot and to reveal the start page once the
 * last image is reached.
 */
package com.lanvotec.idb;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guidebackground.library.ColorAnimationView;
import com.lanvotec.idb.base.BaseActivity;

public class GuideActivity extends BaseActivity {

	View startPageView;
	TextView startButton;
	LinearLayout indicatorContainer;
	/**
	 * Index of the dot currently drawn white; it starts at 0 to match the first dot, which
	 * onCreate makes white.
	 */
	int currentIndicator;

	/**
	 * Page count and order come from this array. The adapter, the background view and the dot row
	 * are all sized from its length, so adding an image here adds both a page and a dot.
	 */
	static final int PAGE_IMAGES[] = new int[] { R.drawable.splash_1,
			R.drawable.splash_2, R.drawable.splash_3, R.drawable.splash_4 };

	/**
	 * 自定义FragmentStatePagerAdapter
	 */
	public static class GuidePagerAdapter extends
			FragmentStatePagerAdapter {

		final GuideActivity activity;

		public GuidePagerAdapter(GuideActivity activity,
				FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a new fragment on each request; the position goes into the fragment's
			// arguments so that it survives re-creation.
			return new GuidePageFragment(activity, position);
		}

		@Override
		public int getCount() {
			return PAGE_IMAGES.length;
		}
	}

	/**
	 * 自定义Fragment
	 */
	@SuppressLint("ValidFragment")
	public static class GuidePageFragment extends Fragment {

		private int pageIndex;
		final GuideActivity activity;

		// the fragment manager re-creates a saved page through this one; its index comes back
		// with the arguments
		public GuidePageFragment() {
			this(null, 0);
		}

		public GuidePageFragment(GuideActivity activity, int idx) {
			this.activity = activity;
			pageIndex = idx;
			Bundle args = new Bundle();
			args.putInt("page_index", idx);
			setArguments(args);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The index is read back from the arguments rather than from the field. A fragment
			// rebuilt by the manager went through the no-argument constructor, which leaves the
			// field at 0.
			pageIndex = getArguments().getInt("page_index");
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(PAGE_IMAGES[pageIndex]);
			return imageView;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_layout);
		AidbApplication.getInstance().addActivity(this);
		indicatorContainer = (LinearLayout) findViewById(R.id.container_bottom);
		GuidePagerAdapter pageAdapter = new GuidePagerAdapter(this,
				getSupportFragmentManager());

		ColorAnimationView colorAnimationView = (ColorAnimationView) findViewById(R.id.colorview_background);
		ViewPager pager = (ViewPager) findViewById(R.id.guide_viewpager);
		pager.setAdapter(pageAdapter);
		colorAnimationView.setmViewPager(pager, PAGE_IMAGES.length);
		colorAnimationView.setOnPageChangeListener(new GuidePageListener(this));
		// Clears the container first, then adds one 20x20 pixel dot per page with 6 pixel margins
		// on each side; only the first dot starts white.
		indicatorContainer.removeAllViews();
		if (PAGE_IMAGES.length > 0) {
			for (int i = 0; i < PAGE_IMAGES.length; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
				View view = new View(this);
				if (i == 0) {
					view.setBackgroundResource(R.drawable.point_white);
				} else {
					view.setBackgroundResource(R.drawable.point_transparent);
				}
				params.leftMargin = 6;
				params.rightMargin = 6;
				view.setLayoutParams(params);
				indicatorContainer.addView(view);
			}
		}
	}
}
