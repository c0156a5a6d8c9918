/*
 * Holds one account's figures (balances, principal and interest receivable and received, project
 * and gift counts, bank details), all parsed from a JSON object in the constructor. The
 * constructor fills every field through its setters, and the getters expose only some of those
 * fields to callers. Parsing uses the lenient opt readers, so a missing key never throws; the
 * field gets a default value instead.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class AccountSummary {
	
	private double balance;
	
	private double frozenBalance;
	
	/**
	 * Kept as the raw string from the JSON rather than a boolean, and a missing key gives an empty
	 * string, not null.
	 */
	private String isNeedBranch;
	
	private double principalReceivable;
	
	private String loginName;
	
	private double interestReceivable;
	
	private double interestReceived;
	
	private double freeBalance;
	
	private double totalAsset;
	
	private int totalHoldProject;
	
	private int totalEndProject;
	
	private int giftNum;
	
	private String bankAccount;
	
	/**
	 * Read with optInt, so a missing or non-numeric branch value becomes 0.
	 */
	private int bankBranch;
	
	private double principalReceived;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setTotalHoldProject(int totalHoldProject) {
		this.totalHoldProject = totalHoldProject;
	}

	public void setIsNeedBranch(String isNeedBranch) {
		this.isNeedBranch = isNeedBranch;
	}

	public double getPrincipalReceivable() {
		return principalReceivable;
	}

	public void setFrozenBalance(double frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public void setTotalEndProject(int totalEndProject) {
		this.totalEndProject = totalEndProject;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public double getInterestReceivable() {
		return interestReceivable;
	}

	public void setPrincipalReceivable(double principalReceivable) {
		this.principalReceivable = principalReceivable;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public double getFreeBalance() {
		return freeBalance;
	}

	public void setInterestReceivable(double interestReceivable) {
		this.interestReceivable = interestReceivable;
	}

	public void setBankBranch(int bankBranch) {
		this.bankBranch = bankBranch;
	}

	public double getTotalAsset() {
		return totalAsset;
	}

	public void setFreeBalance(double freeBalance) {
		this.freeBalance = freeBalance;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setTotalAsset(double totalAsset) {
		this.totalAsset = totalAsset;
	}

	public double getInterestReceived() {
		return interestReceived;
	}

	public void setPrincipalReceived(double principalReceived) {
		this.principalReceived = principalReceived;
	}

	public void setInterestReceived(double interestReceived) {
		this.interestReceived = interestReceived;
	}

	/**
	 * A null json leaves every field at its Java default: 0.0 for amounts, 0 for counts and null
	 * for strings. A non-null object behaves differently for a missing numeric key, because
	 * optDouble returns NaN. For example, an object without "balance" makes getBalance() return
	 * NaN, while a null object makes it return 0.0.
	 */
	public AccountSummary(JSONObject json) {
		if (json != null) {
			setBalance(json.optDouble("balance"));
			setFrozenBalance(json.optDouble("frozenBalance"));
			setIsNeedBranch(json.optString("isNeedBranch"));
			setPrincipalReceivable(json.optDouble("principalReceivable"));
			setInterestReceived(json.optDouble("interestReceived"));
			// This JSON key is underscored, unlike the camel-case keys used for every other field.
			setLoginName(json.optString("login_name"));
			setInterestReceivable(json.optDouble("interestReceivable"));
			setFreeBalance(json.optDouble("freeBalance"));
			setTotalAsset(json.optDouble("totalAsset"));
			setTotalHoldProject(json.optInt("totalHoldProject"));
			setTotalEndProject(json.optInt("totalEndProject"));
			setGiftNum(json.optInt("giftNum"));
			setBankAccount(json.optString("bankAccount"));
			setBankBranch(json.optInt("bankBranch"));
			setPrincipalReceived(json.optDouble("principalReceived"));
		}
	}
}
