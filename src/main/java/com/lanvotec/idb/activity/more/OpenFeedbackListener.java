package com.lanvotec.idb.activity.more;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class OpenFeedbackListener implements RippleCompleteListener {

    final MoreInfoFragment fragment;

    OpenFeedbackListener(MoreInfoFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
	// Each entry passes its own code to MobclickAgent.onEvent: 28 guide, 29 safety, 30 here, and 31 after a
	// successful submit.
	MobclickAgent.onEvent(fragment.getActivity(), "30");
	Intent intent = new Intent(fragment.getActivity(), FeedBackActivity.class);
	fragment.startActivity(intent);
    }
}
