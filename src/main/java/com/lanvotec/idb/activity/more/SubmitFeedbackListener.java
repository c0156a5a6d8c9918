/*
 * Checks and submits the feedback text when FeedBackActivity's submit ripple completes. Trimmed
 * text that is empty or longer than 120 characters is rejected with a toast. Otherwise it is sent
 * as a POST with origin "Android" and request code 80008, and FeedBackActivity.onRequestSuccess
 * handles the reply.
 */
package com.lanvotec.idb.activity.more;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class SubmitFeedbackListener implements RippleCompleteListener {

    final FeedBackActivity activity;

    SubmitFeedbackListener(FeedBackActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
	String content = activity.feedbackInput.getText().toString().trim();
	if (AppUtils.isEmpty(content)) {
	    AppUtils.showToast(activity, "请填写您宝贵的建议！");
	} else if (content.length() > 120) {
	    AppUtils.showToast(activity, "字数保持在120字以内");
	} else {
	    // Names and values pair by index: origin gets "Android" and content gets the trimmed text.
	    activity.setBodyParams(new String[] { "origin", "content" }, new String[] { "Android", content });
	    // 80008 must match the case in FeedBackActivity.onRequestSuccess, or the reply to this
	    // request is ignored.
	    activity.sendRequest(HttpMethod.POST, "https://203.0.113.1/feedback/addFeedback.shtml", 80008, true);
	}
    }
}
