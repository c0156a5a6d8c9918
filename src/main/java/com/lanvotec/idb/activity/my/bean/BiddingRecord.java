/*
 * Holds one bid on a project read from JSON. It stores the ids of the bid, investor, project and
 * investment, the project name and amount, and the bid time. It also keeps the status code and
 * name, a memo, create and update times, and the investor, login and masked login names. Getters
 * cover only the project name, amount, bid time, status and status name.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class BiddingRecord {

    /**
     * A null json leaves the strings null and the amount 0.0. Otherwise missing strings become "",
     * and a missing or non-numeric biddingAmount becomes NaN.
     */
    public BiddingRecord(JSONObject json) {
        if (json != null) {
            setBiddingId(json.optString("biddingId"));
            setInvestorId(json.optString("investorId"));
            setProjectId(json.optString("projectId"));
            setProjectName(json.optString("projectName"));
            setInvestmentId(json.optString("investmentId"));
            setBiddingAmount(json.optDouble("biddingAmount"));
            setBiddingDatetime(json.optString("biddingDatetime"));
            setStatus(json.optString("status"));
            setStatusName(json.optString("statusName"));
            setMemo(json.optString("memo"));
            setCreateDatetime(json.optString("createDatetime"));
            setUpdateDatetime(json.optString("updateDatetime"));
            setInvestorName(json.optString("investorName"));
            // The JSON key here is all lower-case "loginname", unlike the camelCase keys around
            // it.
            setLoginName(json.optString("loginname"));
            setMaskLoginName(json.optString("maskLoginName"));
        }
    }

    public String getProjectName() {
        return projectName;
    }

    public void setBiddingAmount(double biddingAmount) {
        this.biddingAmount = biddingAmount;
    }

    public void setBiddingId(String biddingId) {
        this.biddingId = biddingId;
    }

    /**
     * NaN when the JSON had no numeric biddingAmount.
     */
    public double getBiddingAmount() {
        return biddingAmount;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public String getBiddingDatetime() {
        return biddingDatetime;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * status holds the raw code and statusName its display text, both strings as sent.
     */
    public String getStatus() {
        return status;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setInvestmentId(String investmentId) {
        this.investmentId = investmentId;
    }

    public void setBiddingDatetime(String biddingDatetime) {
        this.biddingDatetime = biddingDatetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMaskLoginName(String maskLoginName) {
        this.maskLoginName = maskLoginName;
    }

    private String biddingId;
    private String investorId;
    private String projectId;
    private String projectName;
    private String investmentId;
    private double biddingAmount;
    private String biddingDatetime; // 认购时间
    private String status; // 状态
    private String statusName;
    private String memo; // 备注
    private String createDatetime; // 创建时间
    private String updateDatetime; // 更新时间
    private String investorName; // 投资人
    private String loginName;
    private String maskLoginName;
}
