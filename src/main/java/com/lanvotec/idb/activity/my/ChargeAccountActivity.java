/*
 * Top-up screen that first checks whether the investor has a bound card. onCreate hides both card
 * layouts and the charge button, reads "from_invest" and "paramer", and calls checkCard (tag 404).
 * That reply shows either the bound layout with bank and card number or the unbound layout with a
 * tip, and then reveals the button. A successful bind (tag 406) goes straight on to
 * checkCardUnionPay with pendingAmount (tag 405). So pendingAmount must already hold the amount
 * when the bind reply arrives. The 405 reply's URL and request object are handed to
 * PayWebViewActivity as form data, and this screen then closes. Bank choice comes back from
 * SelectBankActivity under request code 403.
 */
package com.lanvotec.idb.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.Bank;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.custom.DivisionEditText;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class ChargeAccountActivity extends NetWorkActivity {
	
	@ViewInject(R.id.layout_not_pull)
	private LinearLayout unboundLayout;
	@ViewInject(R.id.pull_balance_text)
	private TextView balanceText;
	@ViewInject(R.id.pull_card_bank)
	private TextView bankNameText;
	@ViewInject(R.id.pull_card_limit_money)
	private TextView limitInfoText;
	@ViewInject(R.id.pull_bound_desc)
	private TextView tipText;
	@ViewInject(R.id.layout_pull_bound)
	private LinearLayout boundLayout;
	@ViewInject(R.id.pull_card_type_result)
	private TextView cardNoText;
	@ViewInject(R.id.pull_amount_text)
	private TextView amountText;
	@ViewInject(R.id.ripple_charge)
	private RippleView chargeButton;
	
	@ViewInject(R.id.bound_account_confirm_cards)
	EditText unboundAmountEdit;
	@ViewInject(R.id.amount_charge)
	DivisionEditText cardNumberEdit;
	@ViewInject(R.id.bound_account_submit_code)
	EditText boundAmountEdit;
	
	/**
	 * The pattern "0.00" always gives two decimals with no grouping: 1234.5 becomes "1234.50" and
	 * 0 becomes "0.00".
	 */
	DecimalFormat moneyFormat; 
	/**
	 * Last bank returned by SelectBankActivity; it is null until one is picked, and it is sent
	 * back to the picker on each open.
	 */
	Bank selectedBank;
	/**
	 * Result of the bound-card check; false until the 404 reply arrives.
	 */
	boolean cardVerified;
	/**
	 * Amount string used when a bind succeeds, because the 406 reply carries no amount of its own.
	 */
	String pendingAmount;
	/**
	 * Amount from the "paramer" extra, default 0, used only for display through moneyFormat.
	 */
	private double amount;
	
	/**
	 * Copied from the launching intent and passed to PayWebViewActivity under the same key.
	 */
	private boolean fromInvest;
	
	private RippleCompleteListener rippleListener = new ChargeSubmitListener(this); 
	
	/**
	 * The formatter is built once per instance and reused for every amount shown.
	 */
	public ChargeAccountActivity() {
		moneyFormat = new DecimalFormat("0.00");
	}
	
	@SuppressLint("NewApi")
	@OnClick(R.id.charge_select_bank_layout)
	public void selectBank(View view) {
		MobclickAgent.onEvent(this, "23");
		Intent intent = new Intent(this, SelectBankActivity.class);
		// Sends the current choice, null on the first open, under the same "bank_" key that
		// onActivityResult reads back.
		intent.putExtra("bank_", selectedBank);
		// The three-argument overload with an options Bundle exists only from API 16, which is why
		// the method suppresses the NewApi lint.
		startActivityForResult(intent, 403, null);
	}
	
	
	
	private void checkCard() {
		setBodyParams(new String[] { "investorId" }, new String[] { UserSession.getInvestorId() });
		// Network tags 404 to 406 are matched in onRequestSuccess; 403 is used separately as an
		// activity request code.
		sendRequest(HttpMethod.POST, "https://203.0.113.10/authOnline/checkcardRequest.shtml", 404, true);
	}
	
	void checkCardUnionPay(String chargeAmount) {
		// The amount travels as the caller's string, unformatted.
		setBodyParams(new String[] { "investorId", "amount" }, new String[] { UserSession.getInvestorId(), chargeAmount });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/authOnline/authpayRequest.shtml", 405, true);
	}
	
	void bindingCardUnionPay(String cardNo, String bankCode) {
		setBodyParams(new String[] { "investorId", "bankAccount", "bankCode" }, new String[] { UserSession.getInvestorId(), cardNo, bankCode });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/authOnline/authcardRequest.shtml", 406, false);
	}
	

	@Override
	protected void onRequestFailure(String errorMsg, int requestTag) {
	}

	@Override
	protected void onRequestSuccess(JSONObject resoursce, int requestTag) {
		switch (requestTag) {
		case 404:
			if (resoursce != null) {
				cardVerified = resoursce.optBoolean("success");
				if (cardVerified) {//已绑卡
					unboundLayout.setVisibility(View.GONE);
					boundLayout.setVisibility(View.VISIBLE);
					String cardNo = resoursce.optString("card_no");
					String bankName = resoursce.optString("bank_name");
					// For bank_name "X" and card_no "1234" the line reads "X (1234)".
					cardNoText.setText(bankName + " (" + cardNo + ")");
					amountText.setText(moneyFormat.format(amount) + " 元");
				} else {
					unboundLayout.setVisibility(View.VISIBLE);
					boundLayout.setVisibility(View.GONE);
					balanceText.setText(moneyFormat.format(amount) + " 元");
					// fromHtml colours the words for savings card in the tip.
					tipText.setText(Html.fromHtml("仅支持本人名下<font color='#ff8008'>储蓄卡</font>充值"));
				}
				// The button is revealed only after a 404 reply, so the user cannot submit before
				// the bound state is known.
				chargeButton.setVisibility(View.VISIBLE);
			}
			break;
		case 405:
			if (resoursce != null) {
				String reqUrl = resoursce.optString("req_url");
				JSONObject reqObject = resoursce.optJSONObject("authpayRequest");
				// Needs both a URL and the request object; otherwise the server's "message" is
				// shown as a toast.
				if (!AppUtils.isEmpty(reqUrl) && !AppUtils.isEmpty(reqObject.toString())) {
					Intent intent = new Intent(this, PayWebViewActivity.class);
					intent.putExtra("from_invest", fromInvest);
					// Concatenation inserts the object's compact JSON text, so the body looks like
					// req_data={"k":"v"}.
					intent.putExtra("post_data", "req_data=" + reqObject);
					intent.putExtra("url", reqUrl);
					startActivity(intent);
					// Closing here means leaving the payment page does not land back on this form.
					finish();
				} else {
					String message = resoursce.optString("message");
					AppUtils.showToast(this, message);
				}
			}
			break;
		case 406:
			if (resoursce != null) {
				boolean success = resoursce.optBoolean("success");
				if (success) {
					//只有绑定上卡才能充值，此处开始充值
					checkCardUnionPay(pendingAmount);
				} else {
					//充值绑卡失败，提示
					String message = resoursce.optString("message");
					AppUtils.showToast(this, message);
				}
			}
			break;
		}
	}
	
	@OnClick(R.id.bank_card)
	public void bankCard(View view) {
		MobclickAgent.onEvent(this, "52");
		Intent intent = new Intent(this, AuthBankActivity.class);
		intent.putExtra("title_name", "银行卡");
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 403:
			if (data != null && resultCode == Activity.RESULT_OK) {
				// Bank arrives as a Parcelable under the same key that was sent to the picker.
				selectedBank = data.getParcelableExtra("bank_");
				if (selectedBank != null) {
					// The typed card number is cleared whenever a bank is returned.
					cardNumberEdit.setText("");
					bankNameText.setText(selectedBank.getBankAccountName() + "  ");
					// The single limit comes from getBankBranch, the daily total from getBankCity
					// and the monthly total from getBankProvince.
					limitInfoText.setText("(单笔限额" + selectedBank.getBankBranch() + ",日累计" + selectedBank.getBankCity() + ",单月" + selectedBank.getBankProvince() + ")");
				}
			}
			break;
		}
	}

	@OnClick(R.id.back)
	public void onBack(View view) {
		ChargeAccountActivity.this.finish();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		ViewUtils.inject(ChargeAccountActivity.this);
		AidbApplication.getInstance().addActivity(ChargeAccountActivity.this);
		setLeftIcon(true, R.drawable.titleback);
		setLeftText(true,
				ChargeAccountActivity.this.getResources().getString(R.string.all));
		String titleString = getIntent().getStringExtra("title_name");
		if (AppUtils.isEmpty(titleString)) {
			setTitle(true, getResources().getString(R.string.charge_for_account));
		} else {
			setTitle(true, titleString);
		}
		setRightText(true, "银行卡");
		
		fromInvest = getIntent().getBooleanExtra("from_invest", false);
		amount = getIntent().getDoubleExtra("paramer", 0d);
		
		// Both layouts and the button stay hidden until a 404 reply picks one; because
		// onRequestFailure does nothing, a failed check leaves them hidden.
		unboundLayout.setVisibility(View.GONE);
		boundLayout.setVisibility(View.GONE);
		chargeButton.setVisibility(View.GONE);
		chargeButton.setOnRippleCompleteListener(rippleListener);
		checkCard();
	}
}
