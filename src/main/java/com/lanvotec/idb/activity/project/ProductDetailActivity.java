/*
 * Shows one project's details and, in a sliding layer, the bid panel that fits it. onCreate builds
 * the list headers, sets up the share and gift layers, then posts the project request. Each reply
 * returns through onRequestSuccess, keyed by request code: 2004 for the project, 2005 for gifts,
 * 2007 and 2008 for the identity check before a plain or gift bid, and 2009 for the bid
 * submission. bindProject picks the panel from the product type. For a logged-in user on a
 * newcomer product, it leaves that choice to the gift reply. The listener fields are helper
 * objects built around this activity.
 */
package com.lanvotec.idb.activity.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.AuthRealNameActivity;
import com.lanvotec.idb.activity.project.bean.GiftMoneyVo;
import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.activity.project.bean.Project;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.custom.SlidingLayer;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.ShareHelper;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailActivity extends NetWorkActivity implements IWXAPIEventHandler {

	/* 1-分散投资， 2-新手 ， 3-有礼金数额 ， 4-没有礼金或加息券 */
	private static int panelState = 0;

	/* 分享到微信相关 */
	private IWXAPI wxApi;

	@ViewInject(R.id.share_layer)
	private SlidingLayer shareLayer;

	// layer
	@ViewInject(R.id.invite_rv)
	private RippleView timelineShareRipple;
	@ViewInject(R.id.gift_rv)
	private RippleView friendShareRipple;

	@ViewInject(R.id.gift_layer)
	SlidingLayer giftLayer;
	/**
	 * Filled from the latest gift reply (request 2005). Only its first entry is ever shown or used
	 * for a gift bid.
	 */
	private List giftMoneyList = new ArrayList();

	@ViewInject(R.id.newcomer_view)
	private View newcomerView;
	@ViewInject(R.id.coupon_rv)
	private RippleView registerRipple;

	@ViewInject(R.id.none_view)
	private View emptyView;

	@ViewInject(R.id.gift_view)
	private View giftView;
	@ViewInject(R.id.recharge_rv)
	private RippleView giftBidRipple;
	@ViewInject(R.id.hplus_value_text)
	private TextView giftAmountText;

	@ViewInject(R.id.bid_view)
	private View bidView;
	@ViewInject(R.id.submit_rv)
	private RippleView submitRipple;
	@ViewInject(R.id.amount_input)
	private EditText amountInput;

	private TextView serialText;
	/**
	 * Read from the launching intent's "project_id" extra, and also the project id sent when a
	 * gift bid is submitted.
	 */
	String projectId;
	private String projectName;

	private TextView amountText;
	private TextView targetText;
	private TextView remainingText;
	private TextView progressText;
	private ProgressBar progressBar;

	private TextView termText;
	private TextView typeText;
	private TextView minInvestText;
	private TextView statusText;
	/**
	 * Holds, as text, the bag amount of the gift used in the last gift bid. It is read back when
	 * that bid succeeds, to pass the invested amount on.
	 */
	private String investAmount;

	@ViewInject(R.id.detail_list)
	private ParallaxListView detailList;

	/**
	 * These helper objects are built during field initialisation, before onCreate runs, and each
	 * is given this activity.
	 */
	Handler handler = new ProductDetailHandler(this);
	private View.OnClickListener contractClickListener = new ContractClickListener(this);
	private View.OnClickListener investListClickListener = new InvestListClickListener(this);
	private RippleCompleteListener friendShareListener = new ShareToFriendListener(this);
	private RippleCompleteListener timelineShareListener = new ShareToTimelineListener(this);
	private RippleCompleteListener registerCompleteListener = new RegisterClickListener(this);
	private RippleCompleteListener giftBidCompleteListener = new ProductDetailBidListener(this);
	private RippleCompleteListener submitCompleteListener = new LoginOrBidListener(this);
	private AbsListView.OnScrollListener scrollListener = new ProductDetailScrollListener(this);

	/* 产品详情 */
	Project project;
	int scrollStartPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_detail);
		// Injection must run before any @ViewInject field is touched; every layer, ripple and
		// panel set up below depends on it.
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.img_back_up);
		setLeftText(true, getResources().getString(R.string.product_label));
		setRightIcon(true, R.drawable.icon_share);
		// The title comes from the intent first; bindProject only replaces it with the server's
		// project name when this extra is empty.
		projectName = this.getIntent().getStringExtra("project_name");
		setTitle(true, projectName);
		// 分享
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// The API handle is created and registered once here and is later passed to ShareHelper by
		// shareProject.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// The header, info and footer views are added as list headers with a null adapter, so the
		// whole page scrolls as one parallax list with no data rows.
		View headerView = LayoutInflater.from(this).inflate(R.layout.header_project_detail, null);
		amountText = (TextView) headerView.findViewById(R.id.amount_text);
		targetText = (TextView) headerView.findViewById(R.id.target_text);
		remainingText = (TextView) headerView.findViewById(R.id.remaining_text);
		progressText = (TextView) headerView.findViewById(R.id.progress_text);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
		
		View infoView = LayoutInflater.from(this).inflate(R.layout.view_project_info, null);
		termText = (TextView) infoView.findViewById(R.id.term_text);
		typeText = (TextView) infoView.findViewById(R.id.type_text);
		minInvestText = (TextView) infoView.findViewById(R.id.minInvest_text);
		statusText = (TextView) infoView.findViewById(R.id.status_text);
		serialText = (TextView) infoView.findViewById(R.id.serial_text);
		infoView.findViewById(R.id.open_img).setOnClickListener(contractClickListener);
		infoView.findViewById(R.id.rules_text).setOnClickListener(investListClickListener);
		


		View footerView = LayoutInflater.from(this).inflate(R.layout.footer_project_detail, null);
		detailList.addHeaderView(headerView);
		detailList.addHeaderView(infoView);
		detailList.addHeaderView(footerView);
		detailList.setAdapter(null);
		detailList.setOnScrollListener(scrollListener);

		projectId = this.getIntent().getStringExtra("project_id");

		shareLayer.setStickTo(-5);
		shareLayer.setCloseOnTapEnabled(true);
		shareLayer.setSlidingEnabled(true);
		shareLayer.setOffsetWidth(0);
		// Both layers start closed; showState opens the gift layer later, once a panel has been
		// chosen.
		shareLayer.closeLayer(true);

		giftLayer.setStickTo(-5);
		giftLayer.setCloseOnTapEnabled(true);
		giftLayer.setSlidingEnabled(true);
		giftLayer.setOffsetWidth(0);
		giftLayer.closeLayer(false);

		// All four panels stay hidden until a server reply decides which one to show.
		initStatusBar();
		
		friendShareRipple.setOnRippleCompleteListener(friendShareListener);
		timelineShareRipple.setOnRippleCompleteListener(timelineShareListener);
		registerRipple.setOnRippleCompleteListener(registerCompleteListener);
		giftBidRipple.setOnRippleCompleteListener(giftBidCompleteListener);
		submitRipple.setOnRippleCompleteListener(submitCompleteListener);

		// 获取产品详情
		loadProject(projectId);
	}

	/**
	 * Hides all four bid-panel views. showState calls this first, so at most one panel is visible
	 * afterwards.
	 */
	private void initStatusBar(){
		newcomerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		giftView.setVisibility(View.GONE);
		bidView.setVisibility(View.GONE);
	}
	
	/**
	 * Swaps the share layer back to the gift layer. Only when the share layer is open does it
	 * close it and open the gift layer; otherwise nothing changes.
	 */
	final void closeLayers() {
		if (shareLayer != null) {
			if (shareLayer.isOpened()) {
				shareLayer.closeLayer(true);
				if (giftLayer != null) {
					giftLayer.openLayer(true);
				}
			}
		}
	}

	/**
	 * Fills the header and info views from a parsed project, then chooses the bid panel. The
	 * remaining value is request amount minus bidding amount: 10000 and 2500 give 7500. A progress
	 * of 37.8 is cast to 37 for both the bar and the "%" text.
	 */
	private void bindProject(Project project) {
		if (project != null) {
			if (AppUtils.isEmpty(projectName)) {
				setTitle(true, project.getProjectName());
			}
			amountText.setText(project.getInterestRate() + "");
			progressBar.setProgress((int) project.getBiddingProgress2());
			progressText.setText((int) project.getBiddingProgress2() + "%");
			targetText.setText(project.getRequestAmount() + "");
			remainingText.setText((project.getRequestAmount() - project.getBiddingAmount()) + "");
			termText.setText(project.getDuration() + project.getDurationUnitName());
			typeText.setText(project.getRepaymentTypeName());
			minInvestText.setText(project.getBiddingStartAmount() + "");
			statusText.setText(project.getStatusName());
			serialText.setText(project.getBiddingCount() + "");
			
			amountInput.setHint("输入投资金额≥" + project.getBiddingStartAmount());

			// Statuses BDF and IRP hide the gift layer view; the panel choice below still runs
			// afterwards.
			if (project.getStatus().equals("BDF") || project.getStatus().equals("IRP")) {
				giftLayer.setVisibility(View.GONE);
			}
			
			// 投资
			if (project != null && !AppUtils.isEmpty(project.getProductTypeId())) {
				// SCATTERED products show the bid input panel (state 1). Product types other than
				// SCATTERED and NEWCOMER leave the panels unchanged.
				if (project.getProductTypeId().equals("SCATTERED")) {
					panelState = 1;
					showState(panelState);
				} else if (project.getProductTypeId().equals("NEWCOMER")) {
					// Without a user id or token the newcomer panel (state 2) shows at once.
					// Otherwise the panel waits for the gift reply, which picks state 3 or 4.
					if (AppUtils.isEmpty(UserSession.getUserId()) || AppUtils.isEmpty(UserSession.getToken())) {
						panelState = 2;
						showState(panelState);
					} else {
						loadGiftMoney(UserSession.getUserId(), project.getProjectId());	
					}
				}
			} else {
				// With no product type, an open gift layer is closed instead of a panel being
				// chosen.
				if (giftLayer != null && giftLayer.isOpened()) {
					giftLayer.closeLayer(true);
				}
			}
		}

	}

	/**
	 * Posts the project id; the reply comes back as request 2004 and is passed to bindProject.
	 */
	private void loadProject(String projectId) {
		setBodyParams(new String[] { "projectId" },
				new String[] { projectId });
		sendRequest(HttpMethod.POST,
				"https://203.0.113.10/project/getProjectById.shtml",
				2004, true);
	}

	/**
	 * Queries the investor's gifts for this project; the reply comes back as request 2005. It is
	 * called from bindProject and again from onStart.
	 */
	private void loadGiftMoney(String investorId, String projectId) {
		setBodyParams(new String[] { "investorId",
				"projectId" }, new String[] { investorId,
				projectId });
		sendRequest(HttpMethod.POST,
				"https://203.0.113.10/project/queryGift.shtml",
				2005, false);
	}

	/**
	 * Only the first gift is inspected. If its voucher has a non-empty owner type, the gift panel
	 * (state 3) shows with the voucher's type name. An empty list shows the empty panel (state 4).
	 * A non-empty list whose first gift has no such voucher changes no panel.
	 */
	private void showGiftMoney(List list) {
		if (list != null && list.size()>0) {
			GiftMoney gm = (GiftMoney) list.get(0);
			if (null != gm) {
				GiftMoneyVo vo = gm.getGiftMoneyVo();
				if (vo != null && !AppUtils.isEmpty(vo.getOwnerType())) {
					panelState = 3;
					showState(panelState);
					giftAmountText.setText(vo.getOwnerTypename());
				}
			}
		}else{
			panelState = 4;
			showState(panelState);
		}
	}

	/**
	 * Dispatches server replies by request code. A null json skips its case without any message.
	 */
	@Override
	protected void onRequestSuccess(JSONObject json, int requestCode) {
		switch (requestCode) {
		case 2004: // 获取产品信息
			if (json != null) {
				// The parsed project is kept in a field, so bid checks and onStart can use it
				// later.
				project = new Project(json);
				bindProject(project);
			}
			break;
		case 2005: // 获取礼金信息
			if (json != null) {
				// A missing rows array counts as no gifts and shows state 4. An empty array
				// reaches the same state through showGiftMoney.
				JSONArray giftMoneyRows = json.optJSONArray("rows");
				if (giftMoneyRows != null) {
					// The list is cleared before refilling, so repeated gift queries from onStart
					// do not pile up entries.
					giftMoneyList.clear();
					for (int i = 0; i < giftMoneyRows.length(); i++) {
						JSONObject giftObj = giftMoneyRows.optJSONObject(i);
						if (giftObj != null) {
							GiftMoney giftMoney = new GiftMoney(giftObj);
							giftMoneyList.add(giftMoney);
						}
					}
					showGiftMoney(giftMoneyList);
				} else {
					panelState = 4;
					showState(panelState);
				}
			}
			break;
		case 2007: // 实名校验后投标
			if (json != null) {
				String name = json.optString("name");
				String idNo = json.optString("idNo");
				// A missing name or ID number sends the user to real-name authentication instead
				// of bidding.
				if (AppUtils.isEmpty(name) || AppUtils.isEmpty(idNo)) {
					startActivity(new Intent(this, AuthRealNameActivity.class));
				} else {
					String inputAmount = amountInput.getText().toString().trim();
					if (project != null) {
						if(AppUtils.isEmpty(inputAmount)){
							AppUtils.showToast(this, "请输入起投金额");
							// This break leaves the whole 2007 case, so no further checks run on
							// an empty input.
							break;
						}
						
						// Checks run in order: the amount is positive, at least the start amount,
						// at most the remaining amount, then a whole multiple of the step. Example
						// with start 100, step 50 and remaining 1000: 250 passes, 275 fails the
						// multiple check, and 1050 fails the remaining check.
						double investAmount = Double.parseDouble(inputAmount);
						if (investAmount<=0) {
							AppUtils.showToast(this, "请输入起投金额");
						} else if (investAmount < project.getBiddingStartAmount()) {
							AppUtils.showToast(this, "投标金额不可以小于起投金额");
						}else if (investAmount > (project.getRequestAmount() - project.getBiddingAmount())) {
							AppUtils.showToast(this, "投标金额不可大于可投剩余金额");
						} else if (investAmount % project.getBiddingStepAmount() != 0) {
							AppUtils.showToast(this, "投标金额需为" + project.getBiddingStepAmount() + "的整数倍");
						} else {
							Intent intent = new Intent(this, InvestProjectActivity.class);
							intent.putExtra("project_id", project.getProjectId());
							intent.putExtra("project_name", project.getProjectName());
							// The amount is cast to int before it is sent, so 250.0 goes as 250.
							intent.putExtra("invest_amout", (int) investAmount);
							startActivity(intent);
						}
					}
				}
			}
			break;

		case 2008: // 实名校验后使用礼金投标
			if (json != null) {
				String name = json.optString("name");
				String idNo = json.optString("idNo");
				// Same identity check as for request 2007.
				if (AppUtils.isEmpty(name) || AppUtils.isEmpty(idNo)) {
					startActivity(new Intent(this, AuthRealNameActivity.class));
				} else {
					// 使用礼金投资

					if (null != giftMoneyList && giftMoneyList.size() > 0) {
						// Only the first gift is used. Its bag amount is saved in investAmount for
						// the success screen, and its id is sent as the gift to apply.
						GiftMoney gm = (GiftMoney) giftMoneyList.get(0);
						if (null != gm) {
							if(gm.getGiftMoneyVo() != null){
								investAmount = gm.getGiftMoneyVo().getBagAmount();
							}
							submitBidding(gm.getId());
						}
					}
				}
			}
			break;
		case 2009:// 提交标的
			if (json != null) {
				// The success screen opens only when success is true; the server's message is
				// shown as a toast either way.
				boolean success = json.optBoolean("success");
				json.optInt("code");
				if (success) {
					Intent intent = new Intent(this, InvestSuccessActivity.class);
					// investAmount here is the bag amount saved when the gift bid was sent.
					intent.putExtra("invest_amout", (int) Double.parseDouble(investAmount));
					startActivity(intent);
				}
				AppUtils.showToast(this, json.optString("message"));
			}
			break;
		}
	}

	@Override
	protected void onRequestFailure(String errorMessage, int requestCode) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does nothing until the project has loaded. Otherwise it passes the registered API, the
	 * project name, the launch image and a product link built from the project id to ShareHelper,
	 * along with the timeline flag.
	 */
	void shareProject(boolean timeline) {
		if (project != null) {
			ShareHelper helper = new ShareHelper();
			if (helper != null) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_launch);
				String shortUrl = "http://m.app.example/product/product.html?id=" + project.getProjectId();
				helper.share(wxApi, project.getProjectName(), bitmap, project.getProjectName(), shortUrl, timeline);
			}
		}
	}

	// 分享
	@OnClick(R.id.share_img)
	public void onShare(View v) {
		// Toggles between the two layers. Opening share first closes an open gift layer, and
		// closing share reopens the gift layer, so this button never leaves both open.
		if (shareLayer != null) {
			if (shareLayer.isOpened()) {
				shareLayer.closeLayer(true);
				if (giftLayer != null)
					giftLayer.openLayer(true);
			} else {
				if (giftLayer != null && giftLayer.isOpened())
					giftLayer.closeLayer(true);
				shareLayer.openLayer(true);
			}
		}
	}

	// 返回
	@OnClick(R.id.left_fly)
	public void onBack(View v) {
		this.finish();
	}

	@Override
	public void onReq(BaseReq req) {
		// Incoming requests are only logged; nothing is shown to the user.
		switch (req.getType()) {
		case 3: // 微信请求获取消息
			Log.e("detail", "get_msg");
			break;
		case 4: // 微信请求展示消息
			Log.e("detail", "show_msg");
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		default:
			return;
		}
	}

	// 提交投标
	private void submitBidding(String giftMoneyIds) {
		// Submits the gift bid for this project and the logged-in investor; the reply is handled
		// as request 2009.
		setBodyParams(new String[] { "projectId", "investorId", "giftMoneyIds" },
				new String[] { projectId, UserSession.getUserId(), giftMoneyIds });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/bidding/doExperienceAmountBidding.shtml", 2009, true);
	}

	/**
	 * Shows the panel for the given state after hiding the others, then opens the gift layer in
	 * every case. An unknown flag leaves every panel hidden but still opens the layer.
	 */
	private void showState(int flag) {
		switch (flag) {
		case 1: // 散标
			initStatusBar();
			bidView.setVisibility(View.VISIBLE);
			break;
		case 2: // 新手
			initStatusBar();
			newcomerView.setVisibility(View.VISIBLE);
			break;
		case 3: // 礼金数额
			initStatusBar();
			giftView.setVisibility(View.VISIBLE);
			break;
		case 4: // 无礼金或没新手券
			initStatusBar();
			emptyView.setVisibility(View.VISIBLE);
			break;
		}
		giftLayer.openLayer(true);
	}

	/**
	 * Fetches the logged-in investor under a request code chosen by the caller, so one lookup can
	 * lead to either the plain bid check (2007) or the gift bid check (2008).
	 */
	final void loadInvestor(int requestCode) {
		setBodyParams(new String[] { "investorId" },
				new String[] { UserSession.getUserId() });
		sendRequest(HttpMethod.POST,
				"https://203.0.113.10/investor/getInvestor.shtml",
				requestCode, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On each start, a logged-in user with a NEWCOMER project already loaded gets a fresh gift
		// query, so the panel updates after returning from another screen. On the first start
		// project is still null, so this is skipped.
		if (!AppUtils.isEmpty(UserSession.getUserId()) && !AppUtils.isEmpty(UserSession.getToken())) {
			if (project != null && project.getProductTypeId().equals("NEWCOMER")) {
				loadGiftMoney(UserSession.getUserId(), project.getProjectId());	
			}
		}
	}
}
