/*
 * Screen where the user types feedback and submits it with the toolbar's right ripple button.
 * onCreate sets the layout, injects the annotated views with xUtils, registers the activity with
 * AidbApplication and sets up the toolbar. It then attaches SubmitFeedbackListener, which checks
 * the input and posts it under request code 80008. The reply comes back through the
 * NetWorkActivity callbacks, and onRequestSuccess handles only that code.
 */
package com.lanvotec.idb.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

/**
 * Feedback
 * 
 * 
 */
public class FeedBackActivity extends NetWorkActivity {
    /**
     * Package-private so SubmitFeedbackListener can read the typed text.
     */
    @ViewInject(R.id.et_feedback_input)
    EditText feedbackInput;
    @ViewInject(R.id.bt_toolbar_right)
    private RippleView submitButton;

    /**
     * Created with the activity, before any views exist; it reads feedbackInput only when the
     * ripple completes.
     */
    RippleCompleteListener submitListener = new SubmitFeedbackListener(FeedBackActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_feedback);
	// Has to run after setContentView, because the injected views are found in that layout;
	// submitButton stays null until then.
	ViewUtils.inject(this);
	AidbApplication.getInstance().addActivity(this);
	setLeftIcon(true, R.drawable.material_back);
	setLeftText(true, getResources().getString(R.string.back));
	setTitle(true, getResources().getString(R.string.more_info_feedback));
	submitButton.setOnRippleCompleteListener(submitListener);
    }

    @OnClick(R.id.ll_back_click)
    public void onBack(View v) {
	finish();
    }

    /**
     * A failure is shown as a toast and the screen stays open.
     */
    @Override
    protected void onRequestFailure(String message, int requestCode) {
	AppUtils.showToast(FeedBackActivity.this, message);
    }

    @Override
    protected void onRequestSuccess(JSONObject json, int requestCode) {
	// Any request code other than 80008 is ignored.
	switch (requestCode) {
	    // 提交反馈
	    case 80008:
		// optBoolean gives false for a missing key, so the screen closes only on an explicit true;
		// otherwise the server's message is shown and the screen stays open.
		if (json != null && json.optBoolean("success")) {
		    MobclickAgent.onEvent(this, "31");
		    AppUtils.showToast(FeedBackActivity.this, "非常感谢您的支持！");
		    finish();
		} else if (json != null) {
		    AppUtils.showToast(FeedBackActivity.this, json.optString("message"));
		}
		break;
	}
    }
}
