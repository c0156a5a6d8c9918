/*
 * Holds one bank card read from a JSON object: account number and name, bank name, code, branch,
 * city and province, card status, ID number, investor id, memo, name and pay channel. Getters
 * exist only for account number, bank name, code, branch, city, province, card id and pay channel;
 * the remaining values have setters only.
 */
package com.lanvotec.idb.activity.my.bean;

import org.json.JSONObject;

public class BankCard {

    /**
     * With a null json every field stays null. Otherwise each key absent from the JSON becomes ""
     * through optString, so the getters return "" rather than null for missing data.
     */
    public BankCard(JSONObject json) {
        if (json != null) {
            setBankAccount(json.optString("bankAccount"));
            setBankAccountName(json.optString("bankAccountName"));
            setBankBranch(json.optString("bankBranch"));
            setBankCity(json.optString("bankCity"));
            setBankCode(json.optString("bankCode"));
            setBankName(json.optString("bankName"));
            setBankProvince(json.optString("bankProvince"));
            setCardStatus(json.optString("cardStatus"));
            // The card id comes from the JSON key "id", not "bankCardId".
            setBankCardId(json.optString("id"));
            setIdNo(json.optString("idNo"));
            setInvestorId(json.optString("investorId"));
            setMemo(json.optString("memo"));
            setName(json.optString("name"));
            setPayChannel(json.optString("payChannel"));
        }
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * getBankAccount reads this value, while bankAccountName below has only a setter.
     */
    private String bankAccount;
    private String bankAccountName;
    private String bankBranch; // 银行支行名
    private String bankCity; // 银行所在市名
    private String bankCode; // 银行编号
    private String bankName; // 银行名
    private String bankProvince; // 银行所在省名
    private String cardStatus; // 银行卡状态
    private String bankCardId;
    private String idNo; // 身份证号
    private String investorId; // 投资人Id
    private String memo; // 备注
    private String name; // 姓名
    private String payChannel;
}
