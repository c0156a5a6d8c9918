/*
 * Shows the investor's bound bank card and a tappable service phone line. onCreate writes the
 * phone text and calls loadBankCardByInvestor (tag 4004). On success the reply's "bankCard" field
 * is a JSON string. It is stripped of backslashes, parsed into a BankCard, and passed to
 * showBankCard. showBankCard fills the card number, bank name, card-type label and two drawables
 * chosen by bank code, then posts a second request (tag 4005). The "bank_name" from that reply
 * replaces the bank name. A missing card or a false "success" puts the not-bound text in
 * statusText instead.
 */
package com.lanvotec.idb.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.BankCard;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBankActivity extends NetWorkActivity {


	@ViewInject(R.id.pull_from_card_icon)
	private ImageView bankLogo;
	@ViewInject(R.id.pull_card_name)
	private ImageView bankIcon;
	/**
	 * Holds either the bank name or the not-bound message, and is overwritten again by a 4005
	 * reply.
	 */
	@ViewInject(R.id.pull_card_bank)
	private TextView statusText;
	@ViewInject(R.id.pull_card_num)
	private TextView cardNumberText;
	@ViewInject(R.id.pull_card_type)
	private TextView cardTypeText;
	@ViewInject(R.id.pull_service_phone)
	private TextView phoneText;

	private void showBankCard(BankCard bankCard) {
		if (bankCard != null) {
			cardNumberText.setText(bankCard.getBankAccount());
			statusText.setText(bankCard.getBankName());
			// The card type is always set to the savings-card label, whatever the card data holds.
			cardTypeText.setText("储蓄卡");
			// Drawable names are built from the bank code with two prefixes; for code ABC the
			// lookups are "bank_ABC" and "cp_ABC".
			bankIcon.setBackgroundResource(AppUtils.getResourceId(AuthBankActivity.this, "bank_" + bankCard.getBankCode()));
			bankLogo.setBackgroundResource(AppUtils.getResourceId(AuthBankActivity.this, "cp_" + bankCard.getBankCode()));
			setBodyParams(new String[] { "investorId", "bankCode", "bankAccount" }, new String[] {
					UserSession.getInvestorId(), bankCard.getBankCode(), bankCard.getBankAccount() });
			// Sends the follow-up query each time a card is shown; its reply only changes
			// statusText.
			sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/queryBankCard.shtml/", 4005, false);
		}
		
	}

	private void loadBankCardByInvestor(String investorId) {
		setBodyParams(new String[] { "investorId" }, new String[] { investorId });
		sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/getBankCardInvestorId.shtml", 4004, true);
	}



	@Override
	protected void onRequestFailure(String errorMsg, int requestTag) {
		// Only failures of the first lookup produce a toast; a failed 4005 leaves the bank name
		// taken from the card.
		switch (requestTag) {
		case 4004:
			AppUtils.showToast(this, errorMsg);
			break;
		}

	}

	@Override
	protected void onRequestSuccess(JSONObject resoursce, int requestTag) {
		switch (requestTag) {
		case 4004:
			if (resoursce != null) {
				if (resoursce.optBoolean("success")) {
					// optString returns an empty string when the key is absent, which leads to the
					// not-bound branch below.
					String bankCard = resoursce.optString("bankCard");
					if (!AppUtils.isEmpty(bankCard)) {
						// Removes every backslash, so escaped quotes such as \" become plain
						// quotes before parsing; backslashes inside values are removed too.
						bankCard = bankCard.replace("\\", "");
						JSONObject object = null;
						// Checked again because a string made only of backslashes is empty after
						// the replace.
						if (!AppUtils.isEmpty(bankCard)) {
							try {
								object = new JSONObject(bankCard);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (object != null) {
							BankCard card = new BankCard(object);
							showBankCard(card);
						}
					} else {
						statusText.setText(getResources().getString(R.string.not_bind));
					}
				} else {
					statusText.setText(getResources().getString(R.string.not_bind));
				}
			}
			break;
		case 4005:
			if (resoursce != null) {
				if (resoursce.optBoolean("success")) {
					String bankName = resoursce.optString("bank_name");
					if (!AppUtils.isEmpty(bankName)) {
						statusText.setText(bankName);
					}
				}
			}
			break;
		}
	}

	@OnClick(R.id.back)
	public void onBack(View view) {
		AuthBankActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_bank);
		ViewUtils.inject(AuthBankActivity.this);
		AidbApplication.getInstance().addActivity(AuthBankActivity.this);
		setLeftIcon(true, R.drawable.titleback);
		setLeftText(true,
				AuthBankActivity.this.getResources().getString(R.string.all));
		setTitle(true, getIntent().getStringExtra("title_name"));
		// Html.fromHtml renders the font and underline tags, so the number after the localized
		// prefix appears coloured and underlined.
		phoneText.setText(Html.fromHtml(getResources().getString(R.string.service_tel) + "<font color='#ff8008'><u>400-555-0123</u></font>"));
		loadBankCardByInvestor(UserSession.getInvestorId());
	}
	
	@OnClick(R.id.pull_service_phone)
	public void telService(View view) {
		// Dials the same number that onCreate writes into phoneText; the two literals must be
		// changed together.
		AppUtils.callPhone(AuthBankActivity.this, "400-555-0123");
	}

}
