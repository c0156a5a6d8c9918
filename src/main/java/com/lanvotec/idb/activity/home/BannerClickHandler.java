/*
 * Turns a tap on a home banner into navigation: it logs an analytics event, fetches the tapped
 * BannerItem by position, and by its type opens either a web page or a product detail screen
 * through the owning HomeFragment.
 */
package com.lanvotec.idb.activity.home;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.home.adapter.OnItemClickListener;
import com.lanvotec.idb.activity.home.banner.BannerItem;
import com.lanvotec.idb.activity.project.ProductDetailActivity;
import com.lanvotec.idb.activity.user.WebviewActivity;
import com.lanvotec.idb.util.AppUtils;

import java.util.List;

/**
 * [BANNER点击处理]<BR>
 */
class BannerClickHandler implements OnItemClickListener {

	final HomeFragment fragment;
	
	BannerClickHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(int position, List list) {
		// The event is sent before any check, so taps on banners that lead nowhere are counted
		// too.
		MobclickAgent.onEvent(fragment.getActivity(), "2");
		if(list != null && list.size() > 0) {
			BannerItem item = (BannerItem)list.get(position);
			if(item != null) {
				if(AppUtils.isEmpty(item.getType())) { return; }
				// Types are matched case-sensitively, and any type other than "U" or "P" does
				// nothing.
				if(item.getType().equals("U")) {
					if(AppUtils.isEmpty(item.getBannerUrl())) { return; }
					
					Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
					intent.putExtra("url", item.getBannerUrl());
					intent.putExtra("title", item.getBannerTitle());
					fragment.startActivity(intent);
				} else if(item.getType().equals("P")) {
					if(AppUtils.isEmpty(item.getBannerUrl())) { return; }
					
					Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
					intent.putExtra("project_name", item.getBannerTitle());
					// For "P" banners the bannerUrl field carries the project id, not a web
					// address.
					intent.putExtra("project_id", item.getBannerUrl());
					fragment.startActivity(intent);
				}
			}
		}
	}

}
