/*
 * Opens the guide page in WebviewActivity when the guide ripple completes. It logs analytics event
 * 28 first, then starts the activity with the page address and the localized guide title in the
 * "url" and "title" extras.
 */
package com.lanvotec.idb.activity.more;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.user.WebviewActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class GuideInfoListener implements RippleCompleteListener {

    final MoreInfoFragment fragment;

    GuideInfoListener(MoreInfoFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
	MobclickAgent.onEvent(fragment.getActivity(), "28");
	Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
	intent.putExtra("url", "http://m.appsite.example/guide/index.html");
	intent.putExtra("title", fragment.getActivity().getResources().getString(R.string.guide_info));
	// Started through the fragment, which has to be attached because getActivity was used above to
	// build the Intent and read resources.
	fragment.startActivity(intent);
    }
}
