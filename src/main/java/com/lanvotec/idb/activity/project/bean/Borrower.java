/*
 * Holds a borrower's id, name, identity number and two timestamps as strings. They are filled from
 * a JSON object, or left unset by the no-argument constructor, and this class offers setters only.
 */
package com.lanvotec.idb.activity.project.bean;

import org.json.JSONObject;

public class Borrower {
    private String createDatetime;
    private String updateDatetime;
    private String idNo;
    private String name;
    private String borrowerId;

    /**
     * Leaves every field null. Project uses this as the default value of its borrower until its
     * JSON supplies a borrowerVo object.
     */
    public Borrower() {

    }

    public Borrower(JSONObject jsonObject) {
        // A null object sets nothing. Otherwise each missing key becomes an empty string.
        if (jsonObject != null) {
            this.setBorrowerId(jsonObject.optString("borrowerId"));
            this.setCreateDatetime(jsonObject.optString("createDatetime"));
            this.setIdNo(jsonObject.optString("idNo"));
            this.setName(jsonObject.optString("name"));
            this.setUpdateDatetime(jsonObject.optString("updateDatetime"));
        }
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBorrowerId(String borrowerId) {
        this.borrowerId = borrowerId;
    }
}
