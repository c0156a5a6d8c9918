/*
 * Holds the project summary nested inside an investment record: bidding amount, paid and total
 * interest, total principal, and identifying strings. InvestmentDetail builds it from its
 * "projectVo" object, and getProjectName is the only getter callers can read.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class ProjectInfo {

	private double biddingAmount;

	private double interestPaid;

	private String projectId;

	private String projectName;

	private String productTypeId;

	private double totalInterest;

	private double totalPrincipal;

	public String getProjectName() {
		return projectName;
	}

	public void setBiddingAmount(double biddingAmount) {
		this.biddingAmount = biddingAmount;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setInterestPaid(double interestPaid) {
		this.interestPaid = interestPaid;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setTotalInterest(double totalInterest) {
		this.totalInterest = totalInterest;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}

	public void setTotalPrincipal(double totalPrincipal) {
		this.totalPrincipal = totalPrincipal;
	}

	/**
	 * A null json leaves all fields at their defaults. Otherwise, missing numeric keys become NaN
	 * and missing string keys become empty strings, matching how InvestmentDetail parses its own
	 * fields.
	 */
	public ProjectInfo(JSONObject json) {
		if (json != null) {
			setBiddingAmount(json.optDouble("biddingAmount"));
			setInterestPaid(json.optDouble("interestPaid"));
			setProjectId(json.optString("projectId"));
			setProjectName(json.optString("projectName"));
			setProductTypeId(json.optString("productTypeId"));
			setTotalInterest(json.optDouble("totalInterest"));
			setTotalPrincipal(json.optDouble("totalPrincipal"));
		}
	}
}
