/*
 * Builds the financial products tab: a view pager of product list pages with a tab indicator above
 * it. createView inflates the layout under the app theme. onCreate then sets the header title,
 * fills the fragments list, hands it to FinancialPagerAdapter through this fragment, and links the
 * indicator to the pager. The network callbacks are empty, so any replies are ignored.
 */
package com.lanvotec.idb.activity.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.view.pageindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FinancialFragment extends NetWorkFragment{

	@ViewInject(R.id.vp_main_container)
	private ViewPager viewPager;
	@ViewInject(R.id.tv_title_text)
	private TextView headerText;
	
	/**
	 * Filled in onCreate before the adapter is built, with one page for each of the two titles in
	 * tabTitles.
	 */
	List fragments = new ArrayList();
	
	static final String[] tabTitles = { "爱定存", "实物宝" };
	
	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	protected View createView(LayoutInflater inflater) {
		// Wrapping the activity's context in AppTheme makes this layout inflate with that theme,
		// whatever theme the host activity uses.
		Context wrapContext = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(wrapContext);
		return localInflater.inflate(R.layout.tab_financial_list, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headerText.setText(activity.getResources().getString(R.string.tab_name_financial));
		headerText.setVisibility(View.VISIBLE);
		
		fragments.add(new TermDepositsFragment());
		
		fragments.add(new TermDepositsFragment());
		
		FinancialPagerAdapter pager = new FinancialPagerAdapter(this,getActivity().getSupportFragmentManager());
		viewPager.setAdapter(pager);

		// The indicator is linked to viewPager only after the adapter is set, so that it can read
		// the pages.
		TabPageIndicator indicator = (TabPageIndicator) findView(R.id.tpi_main_indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void onRequestFailure(String errorMessage, int errorCode) {
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
	}

	
}
