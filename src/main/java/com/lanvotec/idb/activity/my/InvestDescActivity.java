/*
 * Shows the user's investments on two swipeable pages with a visible tab indicator. onCreate
 * injects views, registers the activity with the application, sets the back icon, back text and a
 * title from the "title_name" extra, and adds two fragments. It then builds the pager adapter over
 * the support fragment manager and binds the indicator and page-change listener to the pager. The
 * inherited network callbacks are empty, and the back button finishes the activity.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.fragment.InvestEndFragment;
import com.lanvotec.idb.activity.my.fragment.InvestGoingFragment;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.view.pageindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvestDescActivity extends NetWorkActivity {
    /**
     * Tab order must match the fragment order in onCreate: index 0 pairs with InvestGoingFragment
     * and index 1 with InvestEndFragment.
     */
    static final String[] tabTitles = new String[] { "进行中", "已结束" };

    @ViewInject(R.id.pager)
    private ViewPager viewPager;

    List fragments = new ArrayList();

    private ViewPager.OnPageChangeListener pageChangeListener = new InvestDescPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_desc);
        ViewUtils.inject(this);
        AidbApplication.getInstance().addActivity(this);

        setLeftIcon(true, R.drawable.back);
        setLeftText(true, getResources().getString(R.string.back));
        setTitle(true, getIntent().getStringExtra("title_name"));

        // Added in the same order as tabTitles and before the adapter is set, so both pages exist
        // when the pager first asks for them.
        fragments.add(new InvestGoingFragment());
        fragments.add(new InvestEndFragment());

        InvestDescPagerAdapter adapter = new InvestDescPagerAdapter(InvestDescActivity.this,
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Unlike the coupon screen, the indicator is left visible here because there are two tabs
        // to switch between.
        indicator.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onRequestFailure(String errorMsg, int requestCode) {
    }

    @Override
    protected void onRequestSuccess(JSONObject jResult, int requestCode) {
    }

    @OnClick(R.id.ib_back)
    public void onBack(View v) {
        finish();
    }
}
