/*
 * Represents one investment record, with its amounts, rates, dates, status labels and repayment
 * type, built from a JSON object by the constructor. The constructor reads each scalar key with
 * the lenient opt readers. When a nested "projectVo" object is present, it wraps that object in a
 * ProjectInfo, so a record and its project are parsed in one pass. InvestEndFragment and
 * InvestGoingFragment create one instance per row of a query reply and hand the resulting list to
 * their adapter.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class InvestmentDetail {
	
	private double bagAmount;

	private String contractGenFlag;

	/**
	 * Dates stay as the strings the JSON carries, with no parsing or format check here, so callers
	 * that compare or format them must parse them first.
	 */
	private String createDatetime;

	private String debtEndDate;

	private String debtStartDate;

	private String durationAlias;

	private String interestAlias;

	private double interestRate;

	private double interestBalance;

	private String investmentId;

	/**
	 * Unlike the other amounts, the price stays a string, so it is read with optString and can
	 * never become NaN.
	 */
	private String investmentPrice;

	private double interestPaid;

	private String investmentStartDate;

	/**
	 * Parsed with optInt, so a fractional JSON value is truncated toward zero and a missing one
	 * becomes 0.
	 */
	private int periodCount;

	private double principalBalance;

	private double principalPaid;
	
	private String repaymentType;

	private String repaymentTypeName;

	private String status;

	private String statusName;

	private String statusNameForPortal;

	private double totalBalance;

	private double totalInterest;

	private double totalPrincipal;
	
	/**
	 * Null unless the source JSON contained a "projectVo" object, so callers of getProjectVo must
	 * handle null.
	 */
	private ProjectInfo projectVo;
	
	private double rateHike;
	
	public double getRateHike() {
		return rateHike;
	}

	public void setRateHike(double rateHike) {
		this.rateHike = rateHike;
	}

	public void setPeriodCount(int periodCount) {
		this.periodCount = periodCount;
	}

	public void setProjectVo(ProjectInfo projectVo) {
		this.projectVo = projectVo;
	}

	public void setContractGenFlag(String contractGenFlag) {
		this.contractGenFlag = contractGenFlag;
	}

	public double getBagAmount() {
		return bagAmount;
	}

	public void setBagAmount(double bagAmount) {
		this.bagAmount = bagAmount;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public String getDebtEndDate() {
		return debtEndDate;
	}

	public void setInterestRate(double interestRate) {
		this.interestRate = interestRate;
	}

	public void setDebtEndDate(String debtEndDate) {
		this.debtEndDate = debtEndDate;
	}

	public String getDurationAlias() {
		return durationAlias;
	}

	public void setInterestBalance(double interestBalance) {
		this.interestBalance = interestBalance;
	}

	public void setDebtStartDate(String debtStartDate) {
		this.debtStartDate = debtStartDate;
	}

	public double getInterestRate() {
		return interestRate;
	}

	public void setPrincipalBalance(double principalBalance) {
		this.principalBalance = principalBalance;
	}

	public void setDurationAlias(String durationAlias) {
		this.durationAlias = durationAlias;
	}

	public String getInvestmentId() {
		return investmentId;
	}

	public void setPrincipalPaid(double principalPaid) {
		this.principalPaid = principalPaid;
	}

	public void setInterestAlias(String interestAlias) {
		this.interestAlias = interestAlias;
	}

	public double getPrincipalPaid() {
		return principalPaid;
	}

	public void setTotalBalance(double totalBalance) {
		this.totalBalance = totalBalance;
	}

	public void setInvestmentId(String investmentId) {
		this.investmentId = investmentId;
	}

	public String getRepaymentTypeName() {
		return repaymentTypeName;
	}

	public void setTotalInterest(double totalInterest) {
		this.totalInterest = totalInterest;
	}

	public void setInvestmentPrice(String investmentPrice) {
		this.investmentPrice = investmentPrice;
	}

	public double getTotalInterest() {
		return totalInterest;
	}

	public void setTotalPrincipal(double totalPrincipal) {
		this.totalPrincipal = totalPrincipal;
	}

	public void setInvestmentStartDate(String investmentStartDate) {
		this.investmentStartDate = investmentStartDate;
	}

	public double getTotalPrincipal() {
		return totalPrincipal;
	}

	public void setInterestPaid(double interestPaid) {
		this.interestPaid = interestPaid;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public ProjectInfo getProjectVo() {
		return projectVo;
	}

	public void setRepaymentTypeName(String repaymentTypeName) {
		this.repaymentTypeName = repaymentTypeName;
	}

	public double getInterestPaid() {
		return interestPaid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setStatusNameForPortal(String statusNameForPortal) {
		this.statusNameForPortal = statusNameForPortal;
	}

	/**
	 * With a null json every field keeps its default and projectVo stays null. Absent numeric keys
	 * become NaN for the double fields but 0 for periodCount, because optDouble and optInt use
	 * different defaults. For instance, an absent "rateHike" makes getRateHike() return NaN rather
	 * than 0.
	 */
	public InvestmentDetail(JSONObject json) {
		if (json != null) {
			setBagAmount(json.optDouble("bagAmount"));
			setContractGenFlag(json.optString("contractGenFlag"));
			setCreateDatetime(json.optString("createDatetime"));
			setDebtEndDate(json.optString("debtEndDate"));
			setDebtStartDate(json.optString("debtStartDate"));
			setDurationAlias(json.optString("durationAlias"));
			setInterestAlias(json.optString("interestAlias"));
			setInterestRate(json.optDouble("interestRate"));
			setInterestBalance(json.optDouble("interestBalance"));
			setInvestmentId(json.optString("investmentId"));
			setInvestmentPrice(json.optString("investmentPrice"));
			setInvestmentStartDate(json.optString("investmentStartDate"));
			setPeriodCount(json.optInt("periodCount"));
			setPrincipalBalance(json.optDouble("principalBalance"));
			setPrincipalPaid(json.optDouble("principalPaid"));
			setRepaymentType(json.optString("repaymentType"));
			setRepaymentTypeName(json.optString("repaymentTypeName"));
			setStatus(json.optString("status"));
			setStatusName(json.optString("statusName"));
			setStatusNameForPortal(json.optString("statusNameForPortal"));
			setTotalBalance(json.optDouble("totalBalance"));
			setTotalInterest(json.optDouble("totalInterest"));
			setTotalPrincipal(json.optDouble("totalPrincipal"));
			setInterestPaid(json.optDouble("interestPaid"));
			setRateHike(json.optDouble("rateHike"));
			// optJSONObject returns null both for a missing key and for a value that is not an
			// object, such as a string or an array, so either case skips creating a ProjectInfo.
			JSONObject projectVo = json.optJSONObject("projectVo");
			if (projectVo != null) {
				setProjectVo(new ProjectInfo(projectVo));
			}
		}
	}
}
