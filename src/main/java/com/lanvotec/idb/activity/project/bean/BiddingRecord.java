/*
 * Holds one bid as three strings taken from a JSON object: the amount, the time and the login
 * name, each with a getter and setter.
 */
package com.lanvotec.idb.activity.project.bean;

import org.json.JSONObject;

public class BiddingRecord {
    private String biddingAmount;

    public BiddingRecord(JSONObject jsonObject) {
        // A null object leaves all three fields null. A key that is missing from a non-null object
        // sets its field to an empty string, because optString returns "" for absent keys.
        if (jsonObject != null) {
            this.setBiddingAmount(jsonObject.optString("biddingAmount"));
            this.setBiddingDatetime(jsonObject.optString("biddingDatetime"));
            this.setLoginname(jsonObject.optString("loginname"));
        }
    }

    public String getBiddingAmount() {
        return biddingAmount;
    }

    public void setBiddingAmount(String biddingAmount) {
        this.biddingAmount = biddingAmount;
    }

    public String getBiddingDatetime() {
        return biddingDatetime;
    }

    public void setBiddingDatetime(String biddingDatetime) {
        this.biddingDatetime = biddingDatetime;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    private String biddingDatetime;
    private String loginname;
}
