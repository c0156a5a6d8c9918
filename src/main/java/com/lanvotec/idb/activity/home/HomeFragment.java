/*
 * Drives the home screen: on creation it wires views and listeners, then fires two POST requests,
 * one for banner items and one for recommended projects, which onRequestSuccess tells apart by
 * request codes 1007 and 1006. Banner rows become BannerItem objects that feed the carousel
 * adapter and a row of indicator dots. Project rows become Project objects, and the first one
 * fills the summary fields, with "?" placeholders shown on failure or when there is no data. The
 * helper listener classes in this package share state through the package-private fields projects,
 * currentPage and indicatorLayout, and pull-to-refresh repeats both requests.
 */
package com.lanvotec.idb.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.home.adapter.ImgAdapter;
import com.lanvotec.idb.activity.home.adapter.OnItemClickListener;
import com.lanvotec.idb.activity.home.banner.BannerItem;
import com.lanvotec.idb.activity.project.bean.Project;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.custom.AutoScaleTextView;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.LoopViewPager;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [首页框架]<BR>
 */
public class HomeFragment extends NetWorkFragment {

	@ViewInject(R.id.loopPager)
	private LoopViewPager bannerPager;

	@ViewInject(R.id.bannerContainer)
	private FrameLayout bannerContainer;

	@ViewInject(R.id.pullHome)
	private PullToRefreshScrollView refreshView;

	@ViewInject(R.id.title)
	private TextView headerTitle;

	@ViewInject(R.id.login_hint)
	private TextView loginHint;
	
	@ViewInject(R.id.projectRipple)
	private RippleView projectRipple;
	
	@ViewInject(R.id.rateTv)
	private TextView rateView;
	
	@ViewInject(R.id.cashTv)
	private AutoScaleTextView amountView;
	
	@ViewInject(R.id.termTv)
	private AutoScaleTextView periodView;
	
	@ViewInject(R.id.investMoney)
	private TextView repaymentView;

	@ViewInject(R.id.nameTextView)
	private TextView nameView;

	/**
	 * Package-private so that ProjectRippleListener can open the first project; it is refilled
	 * only by a 1006 response that has rows.
	 */
	List projects = new ArrayList();

	private List banners = new ArrayList();

	/**
	 * Index of the highlighted indicator dot; renderBanners resets it to 0 and PageChangeListener
	 * updates it.
	 */
	int currentPage;

	@ViewInject(R.id.home_indicator_layout2)
	LinearLayout indicatorLayout;

	private ImgAdapter bannerAdapter;

	/**
	 * Each listener receives this fragment at field initialisation and only reads or calls its
	 * members later, when events fire.
	 */
	PullToRefreshBase.OnRefreshListener refreshListener = new PullRefreshListener(this);
	private RippleCompleteListener rippleListener = new ProjectRippleListener(this);
	private View.OnClickListener loginClickListener = new LoginClickListener(this);
	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	private OnItemClickListener bannerClickListener = new BannerClickHandler(this);

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.home, null);
	}

	final void loadRecommendProjects() {
		// Both load methods send an empty body parameter set.
		setBodyParams(new String[] {}, new String[] {});
		sendRequest(HttpMethod.POST, "https://203.0.113.10/project/recommendProject.shtml", 1006, true);
	}
	
	final void loadBanners() {
		setBodyParams(new String[] {}, new String[] {});
		sendRequest(HttpMethod.POST, "https://203.0.113.10/banner/getBannerList.shtml", 1007, false);
	}

	private void showProject(Project project) {
		if(project != null) {
			// If the rate is a floating-point value, the int cast drops its fraction, so 8.9 shows
			// as "8".
			rateView.setText("" + (int)project.getInterestRate());
			amountView.setText("" + (int)project.getRequestAmount());
			periodView.setText("" + project.getDurationAlias());
			repaymentView.setText("" + project.getRepaymentTypeName());
			nameView.setText(project.getProjectName());
		}
		else {
			showPlaceholder();
		}
	}
	
	/**
	 * nameView is left alone, so a failed reload keeps the previous project name beside the "?"
	 * values.
	 */
	private void showPlaceholder() {
		rateView.setText("?");
		amountView.setText("?");
		periodView.setText("?");
		repaymentView.setText("?");
	}

	private void renderBanners() {
		bannerContainer.setVisibility(View.VISIBLE);

		// Old dots are removed and currentPage is reset first, so repeated loads never stack dots
		// and the highlight starts again at page 0.
		indicatorLayout.removeAllViews();
		currentPage = 0;
		if(banners != null && banners.size() > 0) {
			for(int i = 0; i < banners.size(); i++) {
				BannerItem item = (BannerItem)banners.get(i);
				if(item != null) {
					View indicator = new View(getActivity());
					// Dots are 20 by 20 pixels with 6 pixels on each side, and only the first gets
					// the highlighted drawable.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
					if(i == 0) {
						indicator.setBackgroundResource(R.drawable.home_indicator_cycle2);
					}
					else {
						indicator.setBackgroundResource(R.drawable.home_indicator_cycle);
					}
					params.leftMargin = 6;
					params.rightMargin = 6;
					indicator.setLayoutParams(params);
					indicatorLayout.addView(indicator);
				}
			}

			bannerAdapter.setItems(banners);
			bannerPager.setAdapter(bannerAdapter);

			bannerPager.setOnPageChangeListener(pageChangeListener);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The hint is hidden only when both a user id and a token are present; the check runs on
		// every start, so it updates after returning from login.
		if(!AppUtils.isEmpty(UserSession.getUserId()) && !AppUtils.isEmpty(UserSession.getToken())) {
			loginHint.setVisibility(View.GONE);
		}
		else {
			loginHint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRequestFailure(String msg, int requestCode) {
		// A failure of either request shows placeholders in the project fields, while the banners
		// keep what they had.
		refreshView.onRefreshComplete();
		showPlaceholder();
	}

	@Override
	protected void onRequestSuccess(JSONObject json, int requestCode) {
		// This runs for both request codes, so the refresh indicator stops after whichever
		// response comes back first.
		refreshView.onRefreshComplete();
		switch(requestCode) {
		case 1007: {
			if(json != null) {
				if(json.optBoolean("success")) {
					JSONArray info = json.optJSONArray("rows");
					// A missing or empty rows array leaves the current banners and dots in place.
					if(info != null && info.length() > 0) {
						if(banners != null) {
							banners.clear();
						}
						for(int i = 0; i < info.length(); i++) {
							JSONObject bannerJSON = info.optJSONObject(i);
							if(bannerJSON != null) {
								BannerItem banner = new BannerItem(bannerJSON);
								banners.add(banner);
							}
						}
						renderBanners();
					}
				}
			}
			break;
		}
		
		case 1006: {
			if(json != null) {
				// A missing total reads as 0 through optInt, so it shows placeholders just as a
				// zero total does.
				if(json.optInt("total") > 0) {
					JSONArray projectJSON = json.optJSONArray("rows");
					// With empty rows the list is not cleared, so the previously loaded first
					// project is shown again.
					if(projectJSON != null && projectJSON.length() > 0) {
						if(projects != null) {
							projects.clear();
						}
						for(int i = 0; i < projectJSON.length(); i++) {
							JSONObject object = projectJSON.optJSONObject(i);
							if(object != null) {
								Project project = new Project(object);
								projects.add(project);
							}
						}
					}
					if(projects != null && projects.size() > 0) {
						Project top = (Project)projects.get(0);
						showProject(top);
					}
					else {
						showPlaceholder();
					}
				}
				else {
					showPlaceholder();
				}
			}
			else {
				showPlaceholder();
			}
			break;
		}

		default: {
			break;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll runs only while the fragment is resumed and is stopped again in onPause.
		if(bannerPager != null) {
			bannerPager.startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headerTitle.setText(activity.getResources().getString(R.string.home_header));
		headerTitle.setVisibility(View.VISIBLE);

		loginHint.setText(getResources().getString(R.string.login_hint));
		loginHint.setVisibility(View.VISIBLE);
		
		// The carousel height is three eighths of the screen width in integer arithmetic, so a
		// 1080-pixel-wide screen gives 1080 * 3 / 8 = 405.
		bannerPager.getLayoutParams().height = AppUtils.getScreenWidth(activity) * 3 / 8;
		bannerPager.startAutoScroll();

		// The adapter is created before loadBanners runs, so renderBanners has an adapter to fill
		// when the banner response arrives.
		bannerAdapter = new ImgAdapter(activity);
		bannerAdapter.setOnItemClickListener(bannerClickListener);

		refreshView.setPullToRefreshOverScrollEnabled(true);
		refreshView.setScrollingWhileRefreshingEnabled(true);
		// Only a pull down from the top triggers a refresh, which goes through PullRefreshListener
		// to repeat both loads.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshView.setOnRefreshListener(refreshListener);
		
		projectRipple.setOnRippleCompleteListener(rippleListener);
		
		findView(R.id.goLogin).setOnClickListener(loginClickListener);

		loadBanners();
		loadRecommendProjects();
	}
}
