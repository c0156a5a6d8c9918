/*
 * Dials the fixed hotline number through AppUtils.callPhone, using the fragment's activity, when
 * the hotline ripple animation completes.
 */
package com.lanvotec.idb.activity.more;

import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class CallHotlineListener implements RippleCompleteListener {

    final MoreInfoFragment fragment;

    CallHotlineListener(MoreInfoFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
	// Needs the fragment to be attached, because getActivity supplies the context for the call.
	AppUtils.callPhone(fragment.getActivity(), "400-123-4567");
    }
}
