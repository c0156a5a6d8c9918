/*
 * Confirms a successful bid. It shows the amount from the "invest_amout" extra, plays a two-second
 * bounce-in on the title with InvestSuccessAnimListener attached, and wires the two buttons to
 * MainNavigateListener and BiddingListClickListener. The action bar back arrow and the hardware
 * back key both call the application's finishActivitiesExcept with MainActivity instead of calling
 * finish().
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.MainActivity;
import com.lanvotec.idb.R;
import com.lanvotec.idb.anim.AnimationHandle;
import com.lanvotec.idb.anim.AnimationPlayer;
import com.lanvotec.idb.anim.AnimationType;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

public class InvestSuccessActivity extends NetWorkActivity {

	@ViewInject(R.id.rv_goback_bid)
	private RippleView backButton;
	@ViewInject(R.id.rv_goback_home)
	private RippleView recordsButton;
	@ViewInject(R.id.invest_success_title)
	private TextView titleText;
	@ViewInject(R.id.toast_message)
	TextView hintText;
	@ViewInject(R.id.tv_invset_amount)
	private TextView amountText;

	private RippleCompleteListener recordsClickListener = new BiddingListClickListener(this); 
	private RippleCompleteListener backClickListener = new MainNavigateListener(this);
	
	AnimationHandle animation;
	
	@Override
	protected void onRequestFailure(String errorMessage, int errorCode) {
	}

	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
	}

	@OnClick(R.id.ll_actionbar_left)
	public void onBack(View v) {
		((AidbApplication) this.getApplication()).finishActivitiesExcept(MainActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_success);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.iv_arrow_back_white);
		setLeftText(true, getResources().getString(R.string.action_bar_back));
		setTitle(true, getResources().getString(R.string.bid_success));

		// This uses the same extra key that InvestProjectActivity writes and defaults to 0 when it
		// is missing; a bid of 500 reads "本次投标金额 500 元".
		int amount=getIntent().getIntExtra("invest_amout", 0);
		amountText.setText("本次投标金额 "+amount +" 元");
		
		// backButton (rv_goback_bid) gets the main navigation listener and recordsButton
		// (rv_goback_home) the bidding list listener, so change them as a pair if the layout ids
		// move.
		backButton.setOnRippleCompleteListener(backClickListener);
		recordsButton.setOnRippleCompleteListener(recordsClickListener);
		//成功动画图标
		animation=AnimationPlayer
				.with(AnimationType.BounceIn).setDuration(2000L)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.addListener(new InvestSuccessAnimListener(InvestSuccessActivity.this))
				.playOn(titleText);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			((AidbApplication) this.getApplication()).finishActivitiesExcept(MainActivity.class);
			// Returning true consumes the back key so that the default handling does not also run;
			// other keys go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
