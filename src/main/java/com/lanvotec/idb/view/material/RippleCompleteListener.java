package com.lanvotec.idb.view.material;

/**
 * Called once a tap's ripple on a {@link RippleView} has been shown.
 */
public interface RippleCompleteListener {
	void onRippleComplete(RippleView rippleView);
}
