/*
 * Opens the safety page in WebviewActivity when the safety ripple completes. It logs analytics
 * event 29 first, then passes the page address and the localized safety title in the "url" and
 * "title" extras.
 */
package com.lanvotec.idb.activity.more;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.user.WebviewActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class SafetyInfoListener implements RippleCompleteListener {

    final MoreInfoFragment fragment;

    SafetyInfoListener(MoreInfoFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
	MobclickAgent.onEvent(fragment.getActivity(), "29");
	Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
	intent.putExtra("url", "http://m.appsite.example/safety/index.html");
	intent.putExtra("title", fragment.getActivity().getResources().getString(R.string.safety_info));
	// Needs the fragment to be attached, because getActivity was used above for the Intent and the
	// title resource.
	fragment.startActivity(intent);
    }
}
