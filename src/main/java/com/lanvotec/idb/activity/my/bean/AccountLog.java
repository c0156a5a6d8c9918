/*
 * Holds one account log entry read from a JSON object. It stores identifiers, the entry type and
 * its display name, and the balance, frozen and free amounts before and after the change. It also
 * keeps the change amount and flag, a memo and a creation time. Only the type, type name, change
 * amount and creation time have getters, so the other values can be set but not read back through
 * this class.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class AccountLog {

    /**
     * A null json leaves every field at its default: null strings and 0.0 amounts. For a present
     * object, optString returns "" for a missing key and optDouble returns NaN for a missing or
     * non-numeric one, so a missing amount arrives as NaN, not 0.
     */
    public AccountLog(JSONObject json) {
        if (json != null) {
            setAccountLogId(json.optString("accountLogId"));
            setAccountId(json.optString("accountId"));
            setAccountNo(json.optString("accountNo"));
            setAccountLogType(json.optString("accountLogType"));
            setAccountLogTypeName(json.optString("accountLogTypeName"));
            setReferenceId(json.optString("referenceId"));
            // The three before values and three after values are stored as read. Nothing here
            // checks that they add up or that they differ by changeAmount.
            setBeforeBalance(json.optDouble("beforeBalance"));
            setBeforeFrozenBalance(json.optDouble("beforeFrozenBalance"));
            setBeforeFreeBalance(json.optDouble("beforeFreeBalance"));
            setChangeAmount(json.optDouble("changeAmount"));
            // Kept as the raw string from the JSON, with no parsing here.
            setBalanceChangeFlag(json.optString("balanceChangeFlag"));
            setAfterBalance(json.optDouble("afterBalance"));
            setAfterFrozenBalance(json.optDouble("afterFrozenBalance"));
            setAfterFreeBalance(json.optDouble("afterFreeBalance"));
            setMemo(json.optString("memo"));
            setCreateDatetime(json.optString("createDatetime"));
        }
    }

    public String getAccountLogType() {
        return accountLogType;
    }

    public void setBeforeBalance(double beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public void setAccountLogId(String accountLogId) {
        this.accountLogId = accountLogId;
    }

    public String getAccountLogTypeName() {
        return accountLogTypeName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBeforeFrozenBalance(double beforeFrozenBalance) {
        this.beforeFrozenBalance = beforeFrozenBalance;
    }

    /**
     * May be NaN when the JSON had no numeric changeAmount.
     */
    public double getChangeAmount() {
        return changeAmount;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBeforeFreeBalance(double beforeFreeBalance) {
        this.beforeFreeBalance = beforeFreeBalance;
    }

    public void setAccountLogType(String accountLogType) {
        this.accountLogType = accountLogType;
    }

    public void setChangeAmount(double changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setAccountLogTypeName(String accountLogTypeName) {
        this.accountLogTypeName = accountLogTypeName;
    }

    public void setAfterBalance(double afterBalance) {
        this.afterBalance = afterBalance;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setAfterFrozenBalance(double afterFrozenBalance) {
        this.afterFrozenBalance = afterFrozenBalance;
    }

    public void setBalanceChangeFlag(String balanceChangeFlag) {
        this.balanceChangeFlag = balanceChangeFlag;
    }

    public void setAfterFreeBalance(double afterFreeBalance) {
        this.afterFreeBalance = afterFreeBalance;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    private String accountLogId;
    private String accountId;
    private String accountNo;
    private String accountLogType;
    private String accountLogTypeName;
    private String referenceId;
    private double beforeBalance;
    private double beforeFrozenBalance;
    private double beforeFreeBalance;
    private double changeAmount;
    private String balanceChangeFlag;
    private double afterBalance;
    private double afterFrozenBalance;
    private double afterFreeBalance;
    private String memo;
    private String createDatetime;
}
