/*
 * A "more" tab that connects five entries to listener objects. The video cover opens a video in a
 * web view, the guide and safety rows open web pages, the feedback row starts FeedBackActivity,
 * and the hotline row places a call. Each listener keeps a reference to this fragment and uses it
 * for getActivity and startActivity. createView supplies the layout, then onCreate sets the title
 * and attaches the listeners. Both request callbacks do nothing.
 */
package com.lanvotec.idb.activity.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

public class MoreInfoFragment extends NetWorkFragment {
    @ViewInject(R.id.bt_toolbar_title)
    private TextView titleView;
    @ViewInject(R.id.rv_guide_info)
    private RippleView guideButton;
    @ViewInject(R.id.rv_safety_info)
    private RippleView safetyButton;
    @ViewInject(R.id.rv_feedback_info)
    private RippleView feedbackButton;
    @ViewInject(R.id.rv_call_hotline)
    private RippleView callButton;
    private ImageView videoCover;
    /**
     * Each listener is created once per fragment instance and reused for every tap; none of them
     * touches the activity until it fires.
     */
    RippleCompleteListener callListener = new CallHotlineListener(this);
    RippleCompleteListener feedbackListener = new OpenFeedbackListener(this);
    RippleCompleteListener safetyListener = new SafetyInfoListener(this);
    RippleCompleteListener guideListener = new GuideInfoListener(this);
    private View.OnClickListener videoListener = new VideoListener(this);

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_more_info, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the createView layout being inflated and the @ViewInject fields being filled
        // by the time super.onCreate returns; otherwise titleView is null here.
        titleView.setText(activity.getResources().getString(R.string.more_info_title));
        titleView.setVisibility(View.VISIBLE);
        // videoCover has no @ViewInject annotation, so it is looked up by hand with findView.
        videoCover = (ImageView) findView(R.id.iv_video_cover);
        videoCover.setOnClickListener(videoListener);
        guideButton.setOnRippleCompleteListener(guideListener);
        safetyButton.setOnRippleCompleteListener(safetyListener);
        feedbackButton.setOnRippleCompleteListener(feedbackListener);
        callButton.setOnRippleCompleteListener(callListener);
    }

    /**
     * Both callbacks are empty, so any response that reaches this fragment is dropped.
     */
    @Override
    protected void onRequestFailure(String message, int requestCode) {
    }

    @Override
    protected void onRequestSuccess(JSONObject json, int requestCode) {
    }

}
