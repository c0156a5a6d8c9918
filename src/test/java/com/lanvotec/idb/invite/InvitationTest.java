package com.lanvotec.idb.invite;

import static com.lanvotec.idb.TestSupport.answered;
import static com.lanvotec.idb.TestSupport.cell;
import static com.lanvotec.idb.TestSupport.investor;
import static com.lanvotec.idb.TestSupport.login;
import static com.lanvotec.idb.TestSupport.mineTab;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.open;
import static com.lanvotec.idb.TestSupport.post;
import static com.lanvotec.idb.TestSupport.tap;
import static com.lanvotec.idb.TestSupport.text;
import static com.lanvotec.idb.TestSupport.type;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.invitation.InvitFriendActivity;
import com.lanvotec.idb.activity.my.invitation.InvitaionListActivity;
import com.lanvotec.idb.activity.my.invitation.InvitationInvestListActivity;
import com.lanvotec.idb.activity.my.invitation.MyInvitationActivity;
import com.lanvotec.idb.activity.my.invitation.MyRefereeActivity;
import com.lanvotec.idb.util.UserSession;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The invitation hub, invite a friend, my referrer, and the two invitation lists. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

	private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

	// ------------------------------------------------------------------ jobs

	/** Job 1: "邀请" in the Mine grid opens the hub; it shows the server's figures and its four buttons open their screens. */
	@Test
	public void hubShowsFiguresAndOpensFourScreens() {
		login();
		MyInvitationActivity hub = openHub();
		assertEquals("1", text(hub, R.id.invited_account)); // seed investor invited 13700000001
		assertEquals("20.0", text(hub, R.id.profit_amount)); // 0.5% of that invitee's 4000

		assertNotNull(open(hub, R.id.ripple_my_share, InvitFriendActivity.class).getIntent().getParcelableExtra("invitation"));
		open(hub, R.id.ripple_my_referee, MyRefereeActivity.class);
		open(hub, R.id.ripple_invit_rule, InvitaionListActivity.class);
		open(hub, R.id.ripple_invited_invest, InvitationInvestListActivity.class);
	}

	/** Job 2: invite a friend shows the code and the link's QR code, and shares by SMS and WeChat. */
	@Test
	public void inviteFriendShowsCodeQrAndShares() {
		login();
		InvitFriendActivity friend = open(openHub(), R.id.ripple_my_share, InvitFriendActivity.class);
		assertEquals("ZW8K3Q", text(friend, R.id.invite_code_text));
		assertNotNull(((ImageView) friend.findViewById(R.id.invite_qr_code_image)).getDrawable());

		tap(friend, R.id.ripple_sms_share);
		Intent sms = shadowOf(friend).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		JSONObject info = post("/investor/getRecommendInfo.shtml", "investorId", UserSession.getInvestorId()).optJSONObject("data");
		String content = info.optString("invitationLinkContent");
		assertEquals(content + "http://m.invite.example/register.html?invitationCode=ZW8K3Q", sms.getStringExtra("sms_body"));

		tap(friend, R.id.ripple_wechat_friend);
		SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertTrue(chat.message.mediaObject.webpageUrl.endsWith("register.html?invitationCode=ZW8K3Q"));
		assertEquals(info.optString("invitationLinkTitle"), chat.message.title);
		assertEquals(content, chat.message.description);
		tap(friend, R.id.ripple_wechat_timeline);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);
	}

	/** Job 3: an empty code makes the box bounce; a good code is taken, the hub reloads and then shows the referrer. */
	@Test
	public void referrerTakesCodeAndHubReloads() {
		String[] referrer = newInvestor();
		String code = post("/investor/getRecommendInfo.shtml", "investorId", referrer[1]).optJSONObject("data").optString("invitationCode");
		login(newInvestor()[0]);
		MyInvitationActivity hub = openHub();

		MyRefereeActivity referee = open(hub, R.id.ripple_my_referee, MyRefereeActivity.class);
		EditText input = referee.findViewById(R.id.my_referee_input);
		assertEquals(View.VISIBLE, input.getVisibility());
		ShadowChoreographer.setPaused(true); // no animation frame runs until the clock moves
		tap(referee, R.id.my_referee_submit_btn);
		assertEquals(0.3f, input.getScaleX(), 0.001f); // BounceIn starts from 0.3 of its size
		ShadowChoreographer.setPaused(false);
		TestSupport.advance(1000);
		assertFalse(referee.isFinishing());

		input.setText(code);
		tap(referee, R.id.my_referee_submit_btn);
		waitFor(referee::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(referee).getResultCode());

		((TextView) hub.findViewById(R.id.profit_amount)).setText("");
		shadowOf(hub).receiveResult(referee.getIntent(), Activity.RESULT_OK, shadowOf(referee).getResultIntent());
		waitFor(() -> !text(hub, R.id.profit_amount).isEmpty());
		MyRefereeActivity again = open(hub, R.id.ripple_my_referee, MyRefereeActivity.class);
		assertEquals(mask(referrer[0]), text(again, R.id.referee_name_text));
		assertEquals(View.GONE, again.findViewById(R.id.my_referee_input).getVisibility());
	}

	/** Job 4a: invitation records load page by page (10 rows, then the rest on a pull from the end). */
	@Test
	public void invitationRecordsLoadMoreOnPull() {
		String[] me = newInvestor();
		String code = post("/investor/getRecommendInfo.shtml", "investorId", me[1]).optJSONObject("data").optString("invitationCode");
		for (int i = 0; i < 11; i++) {
			String[] friend = newInvestor();
			assertTrue(post("/investor/addReferrer.shtml", "investorId", friend[1], "invitationCode", code).optBoolean("success"));
		}
		login(me[0]);
		InvitaionListActivity list = open(openHub(), R.id.ripple_invit_rule, InvitaionListActivity.class);
		PullToRefreshListView refresh = list.findViewById(R.id.invitation_list_listview);
		ListView lv = refresh.getRefreshableView();
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);

		assertTrue(refresh.pullFromEnd());
		waitFor(() -> lv.getAdapter().getCount() == 11);
		assertFalse(refresh.isRefreshing());
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(text(row, R.id.r_loginname).contains("****"));
		assertEquals("0.5%", text(row, R.id.invite_rate_text));
	}

	/** Job 4b: invitees' investments list the seed invitee's investment; a pull past the end loads nothing more. */
	@Test
	public void inviteeInvestmentsListed() {
		login();
		InvitationInvestListActivity list = open(openHub(), R.id.ripple_invited_invest, InvitationInvestListActivity.class);
		PullToRefreshListView refresh = list.findViewById(R.id.invitation_list_listview);
		ListView lv = refresh.getRefreshableView();
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("137****0001", text(row, R.id.invitation_item_title_text));
		assertEquals("4000.00", text(row, R.id.invitation_item_value_text));

		assertTrue(refresh.pullFromEnd());
		waitFor(() -> !refresh.isRefreshing());
		assertEquals(1, lv.getAdapter().getCount());
	}

	// ------------------------------------------------------------------ branches

	/** An investor who invited no one sees the empty view instead of the list. */
	@Test
	public void noInviteesShowsEmptyView() {
		login(newInvestor()[0]);
		InvitaionListActivity list = open(openHub(), R.id.ripple_invit_rule, InvitaionListActivity.class);
		waitFor(() -> list.findViewById(R.id.invitation_list_listview).getVisibility() == View.GONE);
		assertNull(list.findViewById(R.id.empty_view_stub)); // the stub was replaced by the empty view
	}

	/** An unknown code is refused by the server: the screen stays open and the hub is not told. */
	@Test
	public void unknownCodeKeepsRefereeOpen() {
		login(newInvestor()[0]);
		MyRefereeActivity referee = open(openHub(), R.id.ripple_my_referee, MyRefereeActivity.class);
		type(referee, R.id.my_referee_input, "NOPE00");
		tap(referee, R.id.my_referee_submit_btn);
		answered();
		assertFalse(referee.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(referee).getResultCode());
	}

	// ------------------------------------------------------------------ steps

	/** Mine grid cell 5 ("邀请") on the main screen's Mine tab, then the hub with its figures loaded. */
	private static MyInvitationActivity openHub() {
		MyInvitationActivity hub = next(cell(mineTab(null).get(), 5), MyInvitationActivity.class);
		waitFor(() -> !text(hub, R.id.invited_account).isEmpty());
		return hub;
	}

	/** Registers a fresh investor on the server stand-in; returns {phone, investorId}. */
	private static String[] newInvestor() {
		String phone = "159" + String.format("%08d", PHONES.incrementAndGet() % 100000000L);
		return new String[] { phone, investor(phone).optString("investorId") };
	}

	private static String mask(String phone) {
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
