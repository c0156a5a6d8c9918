/*
 * Handles the end of the ripple on the recommended-project card: it logs an analytics event and,
 * if the fragment has loaded any projects, opens the product detail screen for the first one,
 * which is the project HomeFragment shows on the card.
 */
package com.lanvotec.idb.activity.home;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.project.ProductDetailActivity;
import com.lanvotec.idb.activity.project.bean.Project;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * [项目点击处理]<BR>
 */
class ProjectRippleListener implements RippleCompleteListener {

	final HomeFragment fragment;
	
	ProjectRippleListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRippleComplete(RippleView rippleView) {
		MobclickAgent.onEvent(fragment.getActivity(), "3");
		// When no projects are loaded, the tap is still logged but nothing opens.
		if(fragment.projects != null && fragment.projects.size() > 0) {
        	Project top = (Project) fragment.projects.get(0);
        	if(top != null) {
        		Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        		intent.putExtra("project_id", top.getProjectId());
        		intent.putExtra("project_name", top.getProjectName());
        		fragment.startActivity(intent);
        	}
        }
	}
}
