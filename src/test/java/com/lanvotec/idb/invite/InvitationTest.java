package com.lanvotec.idb.invite;

import static com.lanvotec.idb.TestSupport.idle;
import static com.lanvotec.idb.TestSupport.next;
import static com.lanvotec.idb.TestSupport.server;
import static com.lanvotec.idb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvotec.idb.R;
import com.lanvotec.idb.TestSupport;
import com.lanvotec.idb.activity.my.MineFragment;
import com.lanvotec.idb.activity.my.invitation.InvitFriendActivity;
import com.lanvotec.idb.activity.my.invitation.InvitaionListActivity;
import com.lanvotec.idb.activity.my.invitation.InvitationInvestListActivity;
import com.lanvotec.idb.activity.my.invitation.MyInvitationActivity;
import com.lanvotec.idb.activity.my.invitation.MyRefereeActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.UserSession;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11: the invitation hub, invite a friend, my referrer, and the two invitation lists. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

	private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

	// ------------------------------------------------------------------ jobs

	/** Job 1: "邀请" in the Mine grid opens the hub; it shows the server's figures and its four buttons open their screens. */
	@Test
	public void hubShowsFiguresAndOpensFourScreens() {
		TestSupport.login();
		MyInvitationActivity hub = openHub();
		assertEquals("1", text(hub, R.id.invited_account)); // seed investor invited 13700000001
		assertEquals("20.0", text(hub, R.id.profit_amount)); // 0.5% of that invitee's 4000

		Intent friend = tap(hub, R.id.ripple_my_share, InvitFriendActivity.class);
		assertNotNull(friend.getParcelableExtra("invitation"));
		tap(hub, R.id.ripple_my_referee, MyRefereeActivity.class);
		tap(hub, R.id.ripple_invit_rule, InvitaionListActivity.class);
		tap(hub, R.id.ripple_invited_invest, InvitationInvestListActivity.class);
	}

	/** Job 2: invite a friend shows the code and the link's QR code, and shares by SMS and WeChat. */
	@Test
	public void inviteFriendShowsCodeQrAndShares() {
		TestSupport.login();
		MyInvitationActivity hub = openHub();
		hub.findViewById(R.id.ripple_my_share).performClick();
		idle();
		InvitFriendActivity friend = next(hub, InvitFriendActivity.class);
		assertEquals("ZW8K3Q", text(friend, R.id.invite_code_text));
		assertNotNull(((ImageView) friend.findViewById(R.id.invite_qr_code_image)).getDrawable());

		friend.findViewById(R.id.ripple_sms_share).performClick();
		idle();
		Intent sms = shadowOf(friend).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith("register.html?invitationCode=ZW8K3Q"));
		assertFalse(sms.getStringExtra("sms_body").contains("invitationLinkContent"));

		friend.findViewById(R.id.ripple_wechat_friend).performClick();
		idle();
		SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertTrue(chat.message.mediaObject.webpageUrl.endsWith("register.html?invitationCode=ZW8K3Q"));
		assertNotEquals("invitationLinkTitle", chat.message.title);
		friend.findViewById(R.id.ripple_wechat_timeline).performClick();
		idle();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);
	}

	/** Job 3: an empty code makes the box bounce; a good code is taken, the hub reloads and then shows the referrer. */
	@Test
	public void referrerTakesCodeAndHubReloads() {
		String[] referrer = newInvestor();
		String code = post("/investor/getRecommendInfo.shtml", "investorId", referrer[1]).optJSONObject("data").optString("invitationCode");
		String[] me = newInvestor();
		loginAs(me);
		MyInvitationActivity hub = openHub();

		MyRefereeActivity referee = open(hub, R.id.ripple_my_referee, MyRefereeActivity.class);
		EditText input = referee.findViewById(R.id.my_referee_input);
		assertEquals(View.VISIBLE, input.getVisibility());
		ShadowChoreographer.setPaused(true); // no animation frame runs until the clock moves
		referee.findViewById(R.id.my_referee_submit_btn).performClick();
		idle();
		assertEquals(0.3f, input.getScaleX(), 0.001f); // BounceIn starts from 0.3 of its size
		ShadowChoreographer.setPaused(false);
		TestSupport.advance(1000);
		assertFalse(referee.isFinishing());

		input.setText(code);
		referee.findViewById(R.id.my_referee_submit_btn).performClick();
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
		loginAs(me);
		MyInvitationActivity hub = openHub();
		InvitaionListActivity list = open(hub, R.id.ripple_invit_rule, InvitaionListActivity.class);
		PullToRefreshListView refresh = list.findViewById(R.id.invitation_list_listview);
		ListView lv = refresh.getRefreshableView();
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);

		assertTrue(refresh.pullFromEnd());
		waitFor(() -> lv.getAdapter().getCount() == 11);
		assertFalse(refresh.isRefreshing());
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(((TextView) row.findViewById(R.id.r_loginname)).getText().toString().contains("****"));
		assertEquals("0.5%", ((TextView) row.findViewById(R.id.invite_rate_text)).getText().toString());
	}

	/** Job 4b: invitees' investments list the seed invitee's investment; a pull past the end loads nothing more. */
	@Test
	public void inviteeInvestmentsListed() {
		TestSupport.login();
		MyInvitationActivity hub = openHub();
		InvitationInvestListActivity list = open(hub, R.id.ripple_invited_invest, InvitationInvestListActivity.class);
		PullToRefreshListView refresh = list.findViewById(R.id.invitation_list_listview);
		ListView lv = refresh.getRefreshableView();
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("137****0001", ((TextView) row.findViewById(R.id.invitation_item_title_text)).getText().toString());
		assertEquals("4000.00", ((TextView) row.findViewById(R.id.invitation_item_value_text)).getText().toString());

		assertTrue(refresh.pullFromEnd());
		waitFor(() -> !refresh.isRefreshing());
		assertEquals(1, lv.getAdapter().getCount());
	}

	// ------------------------------------------------------------------ branches

	/** An investor who invited no one sees the empty view instead of the list. */
	@Test
	public void noInviteesShowsEmptyView() {
		loginAs(newInvestor());
		MyInvitationActivity hub = openHub();
		InvitaionListActivity list = open(hub, R.id.ripple_invit_rule, InvitaionListActivity.class);
		waitFor(() -> list.findViewById(R.id.invitation_list_listview).getVisibility() == View.GONE);
		assertNull(list.findViewById(R.id.empty_view_stub)); // the stub was replaced by the empty view
	}

	/** An unknown code is refused by the server: the screen stays open and the hub is not told. */
	@Test
	public void unknownCodeKeepsRefereeOpen() {
		loginAs(newInvestor());
		MyInvitationActivity hub = openHub();
		MyRefereeActivity referee = open(hub, R.id.ripple_my_referee, MyRefereeActivity.class);
		((EditText) referee.findViewById(R.id.my_referee_input)).setText("NOPE00");
		referee.findViewById(R.id.my_referee_submit_btn).performClick();
		idle();
		Dialog loading = ShadowDialog.getLatestDialog(); // shown until the reply is handled
		waitFor(() -> !loading.isShowing());
		assertFalse(referee.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(referee).getResultCode());
	}

	// ------------------------------------------------------------------ steps

	/** Mine grid cell 5 ("邀请"), as MineFragment builds it, then the hub with its figures loaded. */
	private static MyInvitationActivity openHub() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MineFragment mine = new MineFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
		TestSupport.advance(100); // lays the grid out
		shadowOf(host).clearNextStartedActivities();
		GridView grid = mine.getView().findViewById(R.id.grid_menu);
		grid.getChildAt(5).findViewById(R.id.menu_ripple_view).performClick();
		idle();
		MyInvitationActivity hub = next(host, MyInvitationActivity.class);
		waitFor(() -> !text(hub, R.id.invited_account).isEmpty());
		return hub;
	}

	private static <T extends Activity> T open(Activity from, int rippleId, Class<T> type) {
		from.findViewById(rippleId).performClick();
		idle();
		return next(from, type);
	}

	private static Intent tap(Activity from, int rippleId, Class<?> type) {
		from.findViewById(rippleId).performClick();
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs {phone, investorId} in through LogInActivity, as TestSupport.login does for the seed investor. */
	private static void loginAs(String[] investor) {
		LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_phone_edit)).setText(investor[0]);
		((EditText) activity.findViewById(R.id.pw_edit)).setText("123456");
		activity.findViewById(R.id.ripple_login).performClick();
		waitFor(() -> investor[1].equals(UserSession.getInvestorId()) && !UserSession.getLoginToken().isEmpty());
	}

	/** Registers a fresh investor on the server stand-in; returns {phone, investorId}. */
	private static String[] newInvestor() {
		String phone = "159" + String.format("%08d", PHONES.incrementAndGet() % 100000000L);
		post("/genCaptchaCode.shtml", "loginName", phone, "smsCaptchaCodeType", "REGISTER");
		String sms = server().lastSms(phone);
		String code = sms.replaceAll("^\\D*(\\d{6}).*$", "$1");
		JSONObject reply = post("/investor/register.shtml", "loginName", phone, "password", "123456", "smsCaptchaCode", code);
		assertTrue(reply.toString(), reply.optBoolean("success"));
		return new String[] { phone, reply.optString("investorId") };
	}

	private static String mask(String phone) {
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	private static JSONObject post(String path, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				return new JSONObject(s.useDelimiter("\\A").next());
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
