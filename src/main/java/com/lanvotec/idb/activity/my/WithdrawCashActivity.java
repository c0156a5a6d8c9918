/*
 * Cash withdrawal screen. On creation it sets up the province, city and bank pickers, registers an
 * SMS receiver and asks the server for the user's bound card. The reply decides which form is
 * shown and sets the static mode: 0, 1 for a new card, or 2 for an existing card.
 * validateAndSubmit checks the fields the current mode needs, compares the amount with the balance
 * from the launching intent, and posts the withdrawal. Every server call fills parallel name/value
 * arrays through setBodyParams and then calls sendRequest, and onRequestSuccess dispatches the
 * replies by request code.
 */
package com.lanvotec.idb.activity.my;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.BankListAdapter;
import com.lanvotec.idb.activity.my.adapter.SearchableStringAdapter;
import com.lanvotec.idb.activity.my.adapter.SelectableOptionAdapter;
import com.lanvotec.idb.activity.my.adapter.SingleChoiceAdapter;
import com.lanvotec.idb.activity.my.bean.Bank;
import com.lanvotec.idb.activity.my.bean.BankCard;
import com.lanvotec.idb.activity.my.bean.City;
import com.lanvotec.idb.activity.my.bean.Province;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.data.BankDataRepository;
import com.lanvotec.idb.custom.DivisionEditText;
import com.lanvotec.idb.custom.SlidingLayer;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawCashActivity extends NetWorkActivity {

	/**
	 * Shows the existing card in mode 2 as name + "(" + account + " )".
	 */
	@ViewInject(R.id.bank_card_info_text)
	private TextView bankCardInfoText;

	/**
	 * Hidden in onCreate and shown once the card query reply has arrived, whether or not that
	 * query succeeded.
	 */
	@ViewInject(R.id.bank_card_panel)
	private LinearLayout bankCardPanel;

	/**
	 * Sliding panel for the province list; the select handlers close the city layer before
	 * toggling this one, so at most one is left open by them.
	 */
	@ViewInject(R.id.province_slide_layer)
	SlidingLayer provinceLayer;
	@ViewInject(R.id.provide_list)
	private ListView provinceList;

	/**
	 * Sliding panel for the city list; it opens only after the city adapter has items.
	 */
	@ViewInject(R.id.city_slide_layer)
	SlidingLayer cityLayer;
	@ViewInject(R.id.city_list)
	private ListView cityList;

	@ViewInject(R.id.province_row)
	private LinearLayout provinceRow;
	@ViewInject(R.id.province_label)
	private TextView provinceLabel;

	@ViewInject(R.id.city_row)
	private LinearLayout cityRow;
	@ViewInject(R.id.city_label)
	private TextView cityLabel;

	@ViewInject(R.id.branch_row)
	private LinearLayout branchRow;
	@ViewInject(R.id.branch_label)
	private TextView branchLabel;

	/**
	 * Filled by WithdrawCashHandler when a code arrives, and read by validateAndSubmit as the
	 * captcha.
	 */
	@ViewInject(R.id.captcha_input)
	EditText smsCodeInput;
	/**
	 * Wired to captchaClickListener in onCreate; WithdrawCashHandler makes it clickable again with
	 * a retry label.
	 */
	@ViewInject(R.id.sms_code_button)
	Button sendSmsButton;

	// static variables
	static int mode = -1;

	/**
	 * Card parsed from the card query reply; mode 2 submissions and withdrawApi take the account,
	 * bank code and branch data from it.
	 */
	BankCard bankCardInfo;

	/**
	 * Withdrawable balance from the launching intent's "paramer" extra, defaulting to 0; any
	 * amount above it is refused, and it is displayed with two decimals.
	 */
	double balance;

	BankDataRepository bankDataRepository;

	/**
	 * Backs the province list with the provinces read from BankDataRepository in onCreate.
	 */
	SingleChoiceAdapter provinceAdapter;

	/**
	 * Starts empty; selectCity refuses to open the city layer while it has no items.
	 */
	SelectableOptionAdapter cityAdapter;

	/**
	 * Province the user picked; it must be non-null when branch details are required, and its
	 * province code is sent.
	 */
	Province provinceItem;

	/**
	 * City the user picked; it must be non-null when branch details are required, and its city
	 * code is sent.
	 */
	City cityItem;

	// 支行控件
	SearchableStringAdapter branchAdapter;
	@ViewInject(R.id.bank_branch_list)
	TextView selectedBankText;
	/**
	 * Created in registerSmsReceiver, registered in onCreate and unregistered in onDestroy, once
	 * per activity instance.
	 */
	private BroadcastReceiver smsReceiver;
	
	// SMS 广播接收
	private IntentFilter smsFilter;
	/**
	 * WithdrawCashHandler created in onCreate; it writes a received code into the SMS field and
	 * restores the send button.
	 */
	Handler handler;
	/**
	 * Card number typed for a new card; it is read only in mode 1.
	 */
	@ViewInject(R.id.card_number_input)
	DivisionEditText cardNumberInput;
	@ViewInject(R.id.province_text)
	TextView provinceText;
	@ViewInject(R.id.city_text)
	TextView cityText;
	/**
	 * Free-text branch entry with suggestions from branchAdapter; it is required unless
	 * branchNotRequired.
	 */
	@ViewInject(R.id.bank_branch_input)
	AutoCompleteTextView branchInput;
	@ViewInject(R.id.withdrawal_amount_text)
	TextView amountText;

	/**
	 * validateAndSubmit reads the withdrawal amount from this field.
	 */
	@ViewInject(R.id.amount_input)
	EditText amountInput;
	@ViewInject(R.id.withdraw_fill_all)
	private RippleView fillAllRipple;

	/**
	 * Holds the right-hand bank list; it is locked closed while a bound card is shown and unlocked
	 * by showNewCardForm.
	 */
	@ViewInject(R.id.contextlayout)
	DrawerLayout drawerLayout;

	@ViewInject(R.id.bank_list)
	private ListView bankList;

	/**
	 * Adapter of the bank drawer; selectBank marks the current choice in it before the drawer
	 * opens.
	 */
	BankListAdapter bankListAdapter;

	/**
	 * Bank picked in the drawer; in mode 1 submission is refused while it is null.
	 */
	Bank selectedBank;
	
	@ViewInject(R.id.cardholder_text)
	private TextView cardHolderText;
	@ViewInject(R.id.bank_card_text)
	private TextView cardNumberText;
	@ViewInject(R.id.total_account_text)
	TextView withdrawableText;
		
	@ViewInject(R.id.send_sms_button)
	private RippleView fillAmountRipple;
	@ViewInject(R.id.withdraw_amount_input)
	EditText withdrawAmountInput;
	

	
	@ViewInject(R.id.bank_card_icon)
	private ImageView bankCardIcon;

	@ViewInject(R.id.add_bank_card_button)
	private RippleView submitRipple;
		
	@ViewInject(R.id.bank_card_item)
	private LinearLayout cardInfoRow;
	@ViewInject(R.id.cardholder_row)
	private LinearLayout cardHolderRow;
	@ViewInject(R.id.notice_row)
	private LinearLayout noticeRow;
	@ViewInject(R.id.notice_text)
	private TextView noticeText;
		
	/**
	 * Shown in mode 1 for entering a new card, and hidden when an existing card is used.
	 */
	@ViewInject(R.id.new_card_form)
	private LinearLayout newCardForm;
	/**
	 * Shown in mode 2 with the bound card's details, and hidden in onCreate and by
	 * showNewCardForm.
	 */
	@ViewInject(R.id.existing_card_form)
	private LinearLayout existingCardForm;

	/**
	 * Set by updateBranchVisibility; when true, province, city and branch are neither checked nor
	 * sent, and empty strings are sent in their place.
	 */
	private boolean branchNotRequired = false;
	/**
	 * Always two decimals, e.g. 1234.5 becomes "1234.50" and 50 becomes "50.00".
	 */
	DecimalFormat amountFormat = new DecimalFormat("0.00");
	/**
	 * Branch names from the last successful branch lookup; cleared and refilled before being
	 * handed to branchAdapter.
	 */
	List branchNames = new ArrayList();
	Bank defaultBank = new Bank();
	
	/**
	 * Each listener below is its own class holding this activity, which is why the fields and
	 * methods they touch are package-visible.
	 */
	private TextWatcher branchTextWatcher = new BranchSearchTextWatcher(this);
	
	private DrawerListener drawerListener = new BankDrawerListener(this);

	// Button Listeners
	private RippleCompleteListener fillAmountListener = new FillAmountClickListener(this);

	private RippleCompleteListener fillAllListener = new FillAllClickListener(this);

	// 省份点击事件
	private AdapterView.OnItemClickListener provinceClickListener = new ProvinceListClickListener(this);
	
	private AdapterView.OnItemClickListener cityClickListener = new CityListClickListener(this);

	private AdapterView.OnItemClickListener bankClickListener = new BankItemClickListener(this);

	private RippleCompleteListener submitListener = new WithdrawSubmitListener(this);
	
	private AdapterView.OnItemClickListener branchClickListener = new SuggestionItemClickListener(this);
	
	/**
	 * Attached to sendSmsButton in onCreate.
	 */
	private View.OnClickListener captchaClickListener = new CaptchaRequestClickListener(this); 

	// 使用已绑定的银行卡提现
	void withdrawApi(BankCard bankCard, final String withdrawAmount, final String smsCaptcha) {
		// Location fields start empty and are replaced from the bound card before sending.
		String branchProvincePinYinCode = "";
		String branchCityPinYinCode = "";
		String bankBranches = "";

		// Without a parsed bound card this call sends nothing.
		if (bankCardInfo != null) {
			String bankCardNo = bankCardInfo.getBankAccount();
			String bankCode = bankCardInfo.getBankCode();
			branchProvincePinYinCode = bankCardInfo.getBankProvince();
			branchCityPinYinCode = bankCardInfo.getBankCity();
			bankBranches = bankCardInfo.getBankBranch();

			submitWithdraw(withdrawAmount, bankCardNo, bankCode, branchProvincePinYinCode, branchCityPinYinCode, bankBranches, smsCaptcha);
		}
	}

	// 根据银行编码控制开卡地区和支行的可见性
	void updateBranchVisibility(String bankCode) {
		// For these bank codes, hide the province, city and branch rows
		if (bankCode.equals("01020000") || bankCode.equals("01030000") || bankCode.equals("01040000") || bankCode.equals("03080000") || bankCode.equals("03030000") || bankCode.equals("03100000")) {
			// bankCode must be non-null because equals is called on it; the six listed codes hide
			// all six location rows and labels and lift the branch requirement, while any other
			// code shows them and restores it.
			branchRow.setVisibility(View.GONE);
			cityLabel.setVisibility(View.GONE);
			cityRow.setVisibility(View.GONE);
			provinceLabel.setVisibility(View.GONE);
			provinceRow.setVisibility(View.GONE);
			branchLabel.setVisibility(View.GONE);
			branchNotRequired = true;
		} else {
			// Otherwise show them
			branchRow.setVisibility(View.VISIBLE);
			cityLabel.setVisibility(View.VISIBLE);
			cityRow.setVisibility(View.VISIBLE);
			provinceLabel.setVisibility(View.VISIBLE);
			provinceRow.setVisibility(View.VISIBLE);
			branchLabel.setVisibility(View.VISIBLE);
			branchNotRequired = false;
		}
	}

	// 根据银行编号号查询所有支行
	void loadBankBranches(String bankCardNo, String bankCode, String branchKeyword, String cityCode) {
		// Names and values are matched by index, so a new parameter must go into both arrays at
		// the same position.
		String[] paramNames = new String[] { "investorId", "bankAccount", "bankCode", "bankBranch", "bankCity" };

		String[] paramValues = new String[] { UserSession.getInvestorId(), bankCardNo, bankCode, branchKeyword, cityCode };

		setBodyParams(paramNames, paramValues);
		// The reply arrives in onRequestSuccess under code 503 and becomes the branch suggestion
		// list.
		sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/getBankBranch.shtml", 503, false);
	}

	// 发起提现申请
	private void submitWithdraw(String withdrawAmount, String bankCardNo, String bankCode, String branchProvincePinYinCode, String branchCityPinYinCode, String bankBranches, String smsCaptcha) {
		// Ten parallel fields; the captcha type is fixed to "WITHDRAW" and the version to "1.1".
		String[] paramNames = new String[] { "investorId", "withdrawAmount", "bankCardNo", "bankCode", "provinceCode",
				"cityCode", "bankCardBranch", "smsCaptchaCodeType", "smsCaptchaCode", "version" };

		String[] paramValues = new String[] { UserSession.getInvestorId(), withdrawAmount, bankCardNo, bankCode, branchProvincePinYinCode, branchCityPinYinCode, bankBranches, "WITHDRAW", smsCaptcha,
				"1.1" };

		setBodyParams(paramNames, paramValues);
		// The reply arrives under code 502; on success the screen closes, and the server message
		// is shown either way.
		sendRequest(HttpMethod.POST, "https://203.0.113.10/withdraw/withdrawRequest.shtml", 502, true);
	}

	// 创建短信广播的过滤器和接收器
	private void registerSmsReceiver() {
		// Listens for the SMS-received broadcast with the highest priority an int allows; the
		// receiver is only created here and is registered right after in onCreate.
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new WithdrawSmsReceiver(this);
	}

	private void queryBankCard() {
		// Looks up the logged-in investor's bound card; the reply under code 501 decides which
		// form appears.
		String investorId = UserSession.getInvestorId();
		String[] paramNames = new String[] { "investorId" };
		String[] paramValues = new String[] { investorId };

		setBodyParams(paramNames, paramValues);
		sendRequest(HttpMethod.POST, "https://203.0.113.10/investor/getBankCardInvestorId.shtml", 501, true);
	}

	private void showNewCardForm() {
		// Switches to entering a new card: the new-card form and bank icon become visible, the
		// existing-card form is hidden, mode becomes 1, and the bank drawer is unlocked so a bank
		// can be picked.
		newCardForm.setVisibility(View.VISIBLE);
		existingCardForm.setVisibility(View.GONE);
		bankCardIcon.setVisibility(View.VISIBLE);
		mode = 1;
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	private void closeAndFinish() {
		// Closes any open province or city layer and the right drawer before finishing, so no
		// panel is left open on exit.
		if (provinceLayer != null && provinceLayer.isOpened()) {
			provinceLayer.closeLayer(true);
		}
		if (cityLayer != null && cityLayer.isOpened()) {
			cityLayer.closeLayer(true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.RIGHT);
		}

		finish();
	}

	// 提交信息
	final void validateAndSubmit() {
		// Checks follow the screen order and stop at the first failure with a toast; at most one
		// request is sent, and only after all checks pass.
		String bankCardNo = "";
		String branchInputText = "";
		String withdrawAmount;
		String smsCaptcha;

		// Only new-card mode needs a picked bank and a typed card number.
		if (mode == 1) {
			if (selectedBank == null) {
				AppUtils.showToast(this, "请选择提现银行");
				return;
			}
			
			bankCardNo = cardNumberInput.getText().toString().trim();
			if (AppUtils.isEmpty(bankCardNo)) {
				AppUtils.showToast(this, "请输入银行卡号");
				return;
			}
		}

		// Both the shown text and the chosen item must be present, so typed or stale text without
		// a selection is rejected.
		if (!branchNotRequired) {
			String provinceName = provinceText.getText().toString().trim();
			if (AppUtils.isEmpty(provinceName) || provinceItem == null) {
				AppUtils.showToast(this, "请选择开卡银行所在省份");
				return;
			}

			String cityName = cityText.getText().toString().trim();
			if (AppUtils.isEmpty(cityName) || cityItem == null) {
				AppUtils.showToast(this, "请选择开卡银行所在城市");
				return;
			}

			branchInputText = branchInput.getText().toString().trim();
			if (AppUtils.isEmpty(branchInputText)) {
				AppUtils.showToast(this, "请输入开卡支行");
				return;
			}

		}
		withdrawAmount = amountInput.getText().toString().trim();

		if (AppUtils.isEmpty(withdrawAmount)) {
			AppUtils.showToast(this, "请输入提现金额");
			return;
		}

		// 判断提现金额
		if (withdrawAmount.contains(".")) {
			if (!AppUtils.isDecimal(withdrawAmount)) {
				AppUtils.showToast(this, getResources().getString(R.string.withdraw_money_format_error));
				return;
			}
			
			// The fraction is everything after the first point; an empty fraction such as "12."
			// skips the length check.
			String str = withdrawAmount.substring(withdrawAmount.indexOf('.') + 1).trim();
			if (!AppUtils.isEmpty(str)) {
				if (str.length() > 2) {
					AppUtils.showToast(this, getResources().getString(R.string.recharge_money_oneverytwo_error));
					return;
				}
			}
		} else {
			if (!AppUtils.isInteger(withdrawAmount)) {
				AppUtils.showToast(this, getResources().getString(R.string.withdraw_money_format_error));
				return;
			}
		}

		// Parsing runs only after the format checks; with a balance of 100.00, "100.5" is refused
		// and "100" passes, because the comparison is strictly greater-than.
		double amountValue = Double.parseDouble(withdrawAmount);
		if (amountValue > balance) {
			AppUtils.showToast(this, "提现金额不可多于账号余额");
			return;
		}

		smsCaptcha = smsCodeInput.getText().toString().trim();
		if (AppUtils.isEmpty(smsCaptcha)) {
			AppUtils.showToast(this, "请输入验证码");
			return;
		}
		
		if (mode == 1) {
			// Spaces are removed from the typed number before sending, e.g. "1234 5678" becomes
			// "12345678".
			bankCardNo = bankCardNo.replace(" ", "");
			submitWithdraw(withdrawAmount, bankCardNo, selectedBank.getBankAccount(), branchNotRequired ? "" : provinceItem.getProvinceCode(), branchNotRequired ? "" : cityItem.getCityCode(),
					branchNotRequired ? "" : branchInputText, smsCaptcha);
		} else if (mode == 2) {
			if (bankCardInfo != null) {
				// Mode 2 sends the bound card's account and code, but the province, city and
				// branch still come from the on-screen choices unless branchNotRequired.
				submitWithdraw(withdrawAmount, bankCardInfo.getBankAccount(), bankCardInfo.getBankCode(), branchNotRequired ? "" : provinceItem.getProvinceCode(), branchNotRequired ? ""
						: cityItem.getCityCode(), branchNotRequired ? "" : branchInputText, smsCaptcha);
			}
		}
	}

	/**
	 * Failures are ignored for every request code: no toast is shown and no field changes.
	 */
	@Override
	protected void onRequestFailure(String errorMsg, int requestCode) {
	}

	/**
	 * Lays out the card area for the status from the card query. "D" fills the card holder row and
	 * sets mode 0. "T" picks the new-card form when the card has no id or its pay channel is
	 * "ONLINE", and the existing-card form with mode 2 otherwise. Any other status only locks the
	 * drawer and hides the icon.
	 */
	public void showBankCard(String bankcardStatus, JSONObject bankCardJson) {
		// Locked closed by default; showNewCardForm reopens it whenever a new card has to be
		// entered.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		bankCardIcon.setVisibility(View.GONE);
		if (bankcardStatus.equals("D"))
		{
			cardHolderRow.setVisibility(View.VISIBLE);
			noticeRow.setVisibility(View.VISIBLE);
			noticeText.setText(Html.fromHtml("仅支持本人名下<font color='#ff8008'>储蓄卡</font>,首次提现需完善如下信息"));
			bankCardInfo = new BankCard(bankCardJson);
			if (bankCardInfo != null) {
				String bankAccount = bankCardInfo.getBankAccount();
				if (!AppUtils.isEmpty(bankAccount)) {
					String bankName = bankCardInfo.getBankName();
					if (!AppUtils.isEmpty(bankName)) {
						cardHolderText.setText(bankCardInfo.getBankName());
						cardNumberText.setText("("
								+ bankCardInfo.getBankAccount() + " )");
					}
				}
				withdrawableText.setText(""
						+ amountFormat.format(balance));
			}
			mode = 0;

		} else if (bankcardStatus.equals("T")) {
			bankCardInfo = new BankCard(bankCardJson);
			if (bankCardInfo != null) {
				if (!AppUtils.isEmpty(bankCardInfo.getBankCardId())) {
					String payChannel = bankCardInfo.getPayChannel();
					if (!AppUtils.isEmpty(payChannel)
							&& payChannel.equals("ONLINE")) {
						showNewCardForm();
					} else {
						newCardForm.setVisibility(View.GONE);
						existingCardForm.setVisibility(View.VISIBLE);
						String bankAccount = bankCardInfo.getBankAccount();
						if (!AppUtils.isEmpty(bankAccount)) {
							String bankName = bankCardInfo.getBankName();
							if (!AppUtils.isEmpty(bankName)) {
								bankCardInfoText
										.setText(bankCardInfo.getBankName()
												+ "("
												+ bankCardInfo.getBankAccount()
												+ " )");
								String bankCode = bankCardInfo.getBankCode();

								// For the listed bank codes this hides the location rows, which
								// also lets validateAndSubmit skip them.
								updateBranchVisibility(bankCode);
							}
						}
						mode = 2;
					}
				} else {
					showNewCardForm();
				}
			} else {
				showNewCardForm();
			}
			cardInfoRow.setVisibility(View.VISIBLE);
			noticeRow.setVisibility(View.VISIBLE);
			noticeText.setText(Html.fromHtml("仅支持本人名下<font color='#ff8008'>储蓄卡</font>,首次提现需完善如下信息"));
			amountText.setText(amountFormat.format(balance));
		}

	}

	@Override
	protected void onRequestSuccess(JSONObject result, int requestCode) {
		// Dispatches on the code given to sendRequest: 501 is the card query, 502 the withdrawal
		// and 503 the branch lookup, while 5002 starts CaptchaCountDownTimer with 60 on success. A
		// null result is ignored in every case.
		switch (requestCode) {

		case 5002: {
			boolean success = false;
			String msg = "";
			if (result != null) {
				success = result.optBoolean("success");
				msg = result.optString("msg");
				// The server message is shown whether or not the request succeeded.
				AppUtils.showToast(this, msg);
				if (success) {
					new CaptchaCountDownTimer(this, 60).start();
				}
			}
		}
			break;

		case 501: {
			if (result != null) {
				boolean success = result.optBoolean("success");
				if (success) {
					String bankcardStatus = result
							.optString("bankcard_status");
					// The card arrives as a JSON string; backslashes are stripped before parsing,
					// and a parse failure leaves bankCardJson null.
					String bankCard = result.optString(
							"bankCard").replace("\\", "");

					JSONObject bankCardJson = null;
					if (!AppUtils.isEmpty(bankCard)) {
						try {
							bankCardJson = new JSONObject(bankCard);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// An empty status skips showBankCard, but the panel below is still made
					// visible.
					if (!AppUtils.isEmpty(bankcardStatus))
						showBankCard(bankcardStatus, bankCardJson);

					bankCardPanel.setVisibility(View.VISIBLE);
				} else {
					// A failed query is treated as no bound card: the new-card form appears with
					// the same notice and balance as status "T".
					showNewCardForm();

					cardInfoRow.setVisibility(View.VISIBLE);
					noticeRow.setVisibility(View.VISIBLE);
					noticeText
							.setText(Html
									.fromHtml("仅支持本人名下<font color='#ff8008'>储蓄卡</font>,首次提现需完善如下信息"));
					amountText.setText(amountFormat.format(balance));

					bankCardPanel.setVisibility(View.VISIBLE);
				}
			}
		}
			break;

		case 503: {
			if (result != null) {
				int total = result.optInt("total");
				// Suggestions are replaced only when total is positive and rows is non-empty;
				// otherwise the previous list stays.
				if (total > 0) {
					JSONArray banks = result.optJSONArray("rows");
					if (banks != null && banks.length() > 0) {
						branchNames.clear();
						JSONObject bankJson;
						for (int i = 0; i < banks.length(); i++) {
							bankJson = banks.optJSONObject(i);
							// Entries that are not objects are skipped, and an object without
							// brabank_name adds an empty string, because optString returns "" for
							// a missing key.
							if (bankJson != null)
								branchNames.add(bankJson
										.optString("brabank_name"));
						}
						branchAdapter.setItems(branchNames);
					}
				}
			}
		}
			break;

		case 502: {
			if (result != null) {
				boolean success = result.optBoolean("success");
				if (success) {
					// The analytics event and the close happen only on success; the toast below
					// still shows the message afterwards.
					MobclickAgent.onEvent(this, "45");
					WithdrawCashActivity.this.finish();
				}
				String msg = result.optString("message");
				AppUtils.showToast(this, msg);
			}
		}
			break;
		}

	}

	/**
	 * 添加银行卡
	 * @param view
	 */
	@OnClick(R.id.common_right_text)
	public void bankCard(View view) {
		// Opens the bank card screen with "银行卡" as its title, the same text as the right-hand
		// title button.
		MobclickAgent.onEvent(this, "52");
		Intent intent = new Intent(WithdrawCashActivity.this,
				AuthBankActivity.class);
		intent.putExtra("title_name", "银行卡");// 标题值
		startActivity(intent);
	}

	/**
	 * 返回键
	 * @param view
	 */
	@OnClick(R.id.title_back_view)
	public void onBack(View view) {
		closeAndFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_cash);
		// Injection has to come before any use of the annotated views below, which would otherwise
		// still be null.
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);

		setLeftIcon(true, R.drawable.title_back_icon_3x);
		setLeftText(true, this.getResources().getString(R.string.common_back_str));
		String title_name = getIntent().getStringExtra("title_name");
		setTitle(true, AppUtils.isEmpty(title_name) ? this.getResources()
				.getString(R.string.withdrawal) : title_name);
		setRightText(true, "银行卡");
		// A missing extra gives 0, and then every positive amount is refused in validateAndSubmit.
		balance = getIntent().getDoubleExtra("paramer", 0);

		// Both layers get the same settings and start closed, so the first tap on their rows opens
		// them.
		provinceLayer.setStickTo(-5);
		provinceLayer.setCloseOnTapEnabled(true);
		provinceLayer.setSlidingEnabled(true);
		provinceLayer.setOffsetWidth(0);
		provinceLayer.closeLayer(true);

		cityLayer.setStickTo(-5);
		cityLayer.setCloseOnTapEnabled(true);
		cityLayer.setSlidingEnabled(true);
		cityLayer.setOffsetWidth(0);
		cityLayer.closeLayer(true);

		// 初始化省列表
		bankDataRepository = new BankDataRepository(this);
		List provinces = bankDataRepository.getProvinces();

		provinceAdapter = new SingleChoiceAdapter(this, provinces);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(provinceClickListener);

		cityAdapter = new SelectableOptionAdapter(this);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(cityClickListener);

		// Initialize bank list
		bankListAdapter = new BankListAdapter(this, true);
		bankList.setAdapter(bankListAdapter);
		bankList.setOnItemClickListener(bankClickListener);

		// Setup button listeners
		fillAmountRipple.setOnRippleCompleteListener(fillAmountListener);
		fillAllRipple.setOnRippleCompleteListener(fillAllListener);
		submitRipple.setOnRippleCompleteListener(submitListener);
		// The card area stays hidden until the card query reply decides which parts to show.
		bankCardPanel.setVisibility(View.GONE);

		cardInfoRow.setVisibility(View.GONE);
		cardHolderRow.setVisibility(View.GONE);
		noticeRow.setVisibility(View.GONE);

		existingCardForm.setVisibility(View.GONE);

		branchAdapter = new SearchableStringAdapter(this, -1);
		branchInput.setAdapter(branchAdapter);
		// Suggestions drop down once two characters have been typed.
		branchInput.setThreshold(2);
		branchInput.setOnItemClickListener(branchClickListener);
		branchInput.addTextChangedListener(branchTextWatcher);

		// Configure drawer layout
		drawerLayout.setDrawerListener(drawerListener);

		sendSmsButton.setOnClickListener(captchaClickListener);

		handler = new WithdrawCashHandler(this);

		registerSmsReceiver();
		// This registration pairs with unregisterReceiver in onDestroy.
		registerReceiver(smsReceiver, smsFilter);
		// The query is sent last, after every view and adapter that the reply handling touches is
		// ready.
		queryBankCard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes open panels and finishes, and the event is still passed on to the superclass
		// afterwards.
		case KeyEvent.KEYCODE_BACK:
			closeAndFinish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 选择银行
	 * @param view
	 */
	@OnClick(R.id.bank_pick_button)
	public void selectBank(View view) {
		// The current choice is marked before the drawer opens, so the list shows what was picked
		// last.
		if (bankListAdapter != null) {
			bankListAdapter.selectBank(selectedBank);
		}
		drawerLayout.openDrawer(Gravity.RIGHT);
	}

	/**
	 * 选择城市
	 * @param view
	 */
	@OnClick(R.id.city_row)
	public void selectCity(View view) {
		// The province layer closes first so the two layers never stay open together.
		if (provinceLayer != null && provinceLayer.isOpened()) {
			provinceLayer.closeLayer(true);
		}

		// The city layer toggles only when the city adapter has items; otherwise the user is asked
		// to pick a province first.
		if (cityAdapter != null && cityAdapter.getCount() > 0) {
			if (cityLayer != null) {
				if (cityLayer.isOpened()) {
					cityLayer.closeLayer(true);
				} else
					cityLayer.openLayer(true);
			}
		} else {
			AppUtils.showToast(this, "请先选择省份");
		}

	}
	
	/**
	 * 选择省份
	 * @param view
	 */
	@OnClick(R.id.province_row)
	public void selectProvince(View view) {
		// The city layer is closed first, then the province layer toggles between open and closed.
		if (cityLayer != null && cityLayer.isOpened()) {
			cityLayer.closeLayer(true);
		}
		if (provinceLayer != null) {
			if (provinceLayer.isOpened()) {
				provinceLayer.closeLayer(true);
			} else
				provinceLayer.openLayer(true);
		}
	}
}
