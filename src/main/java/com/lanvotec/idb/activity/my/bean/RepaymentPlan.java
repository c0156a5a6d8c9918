/*
 * Describes one period of a repayment schedule: its number, dates, principal and interest due and
 * paid, total payment, fee, memo and status, all filled from a JSON object in the constructor.
 * Fields are declared both before and after the setters that use them, which Java allows, so the
 * field order carries no meaning. Callers can read only four values through getters: principal,
 * interest, due date and status name.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class RepaymentPlan {

	private String createDatetime;

	private double interest;

	private double interestPaid;

	/**
	 * Kept as a string, unlike the double interestRate in InvestmentDetail, so the two cannot be
	 * compared without parsing.
	 */
	private String interestRate;

	private String investmentRepaymentPlanId;

	/**
	 * Also a string, so a missing key gives an empty string rather than NaN.
	 */
	private String latePaymentFee;

	private String memo;

	private String paymentDueDate;

	private String periodEndDate;
	
	public void setPeriodNo(int periodNo) {
		this.periodNo = periodNo;
	}

	/**
	 * Read with optInt, so a missing period number cannot be told apart from a value of 0.
	 */
	private int periodNo;

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public String getPaymentDueDate() {
		return paymentDueDate;
	}

	public void setInterestPaid(double interestPaid) {
		this.interestPaid = interestPaid;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public void setInvestmentRepaymentPlanId(String investmentRepaymentPlanId) {
		this.investmentRepaymentPlanId = investmentRepaymentPlanId;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setPrincipalPaid(double principalPaid) {
		this.principalPaid = principalPaid;
	}

	public void setLatePaymentFee(String latePaymentFee) {
		this.latePaymentFee = latePaymentFee;
	}

	public void setTotalPayment(double totalPayment) {
		this.totalPayment = totalPayment;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPaymentDueDate(String paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}

	public void setPeriodEndDate(String periodEndDate) {
		this.periodEndDate = periodEndDate;
	}

	public void setPeriodStartDate(String periodStartDate) {
		this.periodStartDate = periodStartDate;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setRepaymentTypeName(String repaymentTypeName) {
		this.repaymentTypeName = repaymentTypeName;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}


	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setUpdateDatetime(String updateDatetime) {
		this.updateDatetime = updateDatetime;
	}

	private double principal;

	private double principalPaid;

	private String periodStartDate;

	private String repaymentType;

	private String repaymentTypeName;

	private String projectId;

	private String projectName;

	private String statusName;

	/**
	 * Taken from its own JSON key; it is not computed here from principal and interest.
	 */
	private double totalPayment;

	private String updateDatetime;

	/**
	 * With a null json all fields stay at their Java defaults. Otherwise doubles come from
	 * optDouble, so a plan without "interest" returns NaN from getInterest(). Any arithmetic with
	 * that value, such as principal plus interest, also yields NaN.
	 */
	public RepaymentPlan(JSONObject json) {
		if (json != null) {
			setCreateDatetime(json.optString("createDatetime"));
			setInterest(json.optDouble("interest"));
			setInterestPaid(json.optDouble("interestPaid"));
			setInterestRate(json.optString("interestRate"));
			setInvestmentRepaymentPlanId(json
					.optString("investmentRepaymentPlanId"));
			setLatePaymentFee(json.optString("latePaymentFee"));
			setMemo(json.optString("memo"));
			setPaymentDueDate(json.optString("paymentDueDate"));
			setPeriodEndDate(json.optString("periodEndDate"));
			setPeriodNo(json.optInt("periodNo"));
			setPeriodStartDate(json.optString("periodStartDate"));
			setPrincipal(json.optDouble("principal"));
			setPrincipalPaid(json.optDouble("principalPaid"));
			setRepaymentType(json.optString("repaymentType"));
			setRepaymentTypeName(json.optString("repaymentTypeName"));
			setProjectId(json.optString("projectId"));
			setProjectName(json.optString("projectName"));
			setStatusName(json.optString("statusName"));
			setTotalPayment(json.optDouble("totalPayment"));
			setUpdateDatetime(json.optString("updateDatetime"));
		}
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

}
