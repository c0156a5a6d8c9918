/*
 * Screen for inviting friends. It shows the invitation code and a QR image, both built from the
 * Invitation passed in the starting intent. One ripple listener sends the share buttons to two
 * methods here: sendInvitationSms for SMS, and shareToWeChat for a WeChat timeline or friend
 * share. The WeChat API object is created and registered in onCreate before any button can reach
 * it. Both share paths do nothing when no invitation was passed.
 */
package com.lanvotec.idb.activity.my.invitation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.Invitation;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.ShareHelper;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class InvitFriendActivity extends NetWorkActivity {
	
	@ViewInject(R.id.invite_code_text)
	TextView codeText;
	@ViewInject(R.id.invite_qr_code_image)
	ImageView qrImage;
	@ViewInject(R.id.ripple_wechat_timeline)
	private RippleView wechatTimelineButton;
	@ViewInject(R.id.ripple_wechat_friend)
	private RippleView wechatFriendButton;
	@ViewInject(R.id.ripple_sms_share)
	private RippleView smsShareButton;
	
	/**
	 * Set up in onCreate and passed to ShareHelper for each WeChat share.
	 */
	private IWXAPI wxApi;
	
	/**
	 * Read from the "invitation" parcelable extra. It stays null when the caller passes none, and
	 * then the code, QR and share actions are all skipped.
	 */
	private Invitation invitation;
	
	/**
	 * One instance serves all three share buttons and tells them apart by view id.
	 */
	private RippleCompleteListener rippleListener = new InvitFriendRippleListener(this);

	@OnClick(R.id.base_back)
	public void onBack(View view) {
		finish();
		// There is no enter animation (0); the closing screen slides out to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_invit_friend);
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.common_back);
		setLeftText(true, getResources().getString(
				R.string.base_title_backs));
		setTitle(true, "邀请好友");
		
		// The same app id is used to create the API object and to register the app, so a share is
		// sent under that registration.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		
		invitation = getIntent().getParcelableExtra("invitation");
		// The code label shows only for a non-empty code; otherwise it is removed from layout with
		// GONE.
		if (invitation != null && !AppUtils.isEmpty(invitation.getInvitationCode())) {
			codeText.setText(invitation.getInvitationCode());
			codeText.setVisibility(View.VISIBLE);
		} else {
			codeText.setVisibility(View.GONE);
		}
		
		if (invitation != null && !AppUtils.isEmpty(invitation.getInvitationLink())) {
			// The QR bitmap encodes the invitation link. Without a link the image view keeps
			// whatever its layout gives it.
			qrImage.setImageBitmap(AppUtils.createQrCode(invitation.getInvitationLink()));
		}
		wechatFriendButton.setOnRippleCompleteListener(rippleListener);
		wechatTimelineButton.setOnRippleCompleteListener(rippleListener);
		smsShareButton.setOnRippleCompleteListener(rippleListener);
	}
	
	/**
	 * Opens the SMS composer with no recipient ("smsto:" alone), so the user picks one. The body
	 * is the invitation text followed directly by the registration address, with this user's code
	 * as the invitationCode parameter.
	 */
	final void sendInvitationSms() {
		if (invitation != null) {
			Uri smsToUri = Uri.parse("smsto:");  
	        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);  
	        intent.putExtra("sms_body", invitation.getInvitationLinkContent() + "http://m.invite.example/register.html?invitationCode=" + invitation.getInvitationCode());
	        startActivity(intent);  
		}
    }
	
	/**
	 * A true argument shares to the WeChat timeline and false to a friend chat. The thumbnail is
	 * decoded from a drawable on every call, and the page address carries the invitation code the
	 * same way the SMS body does.
	 */
	void shareToWeChat(boolean toTimeline) {
		if (invitation != null) {
			ShareHelper shareHelper = new ShareHelper();
			if (shareHelper != null) {
				Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.about_company_icon_small);
				shareHelper.shareWebPage(wxApi, invitation.getInvitationLinkTitle(), thumb, invitation.getInvitationLinkContent(), "http://m.invite.example/register.html?invitationCode=" + invitation.getInvitationCode(), toTimeline);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with slide animations and returns true, so the default back handling does
		// not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * This screen sends no request of its own, so both network callbacks are left empty.
	 */
	@Override
	protected void onRequestSuccess(JSONObject response, int requestCode) {
	}

	@Override
	protected void onRequestFailure(String error, int requestCode) {
	}
	
}
