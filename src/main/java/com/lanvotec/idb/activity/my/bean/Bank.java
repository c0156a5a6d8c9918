/*
 * Parcelable bank-account record that holds an account number and name, branch, city, province,
 * bank code and a default flag for passing between Android components. writeToParcel writes the
 * six strings in a fixed order, and the Parcel constructor reads them back in the same order.
 * BankCreator, exposed as CREATOR, calls that constructor.
 */
package com.lanvotec.idb.activity.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Bank implements Parcelable {

    private String bankAccount;
    private String bankAccountName;
    private String bankBranch;
    private String bankCity;
    private String bankCode;
    private String bankProvince;
    /**
     * Not written to the parcel, so a Bank rebuilt from a Parcel always starts with false.
     */
    private boolean defaultFlag = false;

    public Bank() {
    }

    /**
     * Reads must follow writeToParcel exactly: account, account name, branch, city, province, then
     * code. Swapping two reads would put values in the wrong fields without any error. A null
     * parcel yields a Bank with all strings null.
     */
    public Bank(Parcel parcel) {
        if (parcel != null) {
            setBankAccount(parcel.readString());
            setBankAccountName(parcel.readString());
            setBankBranch(parcel.readString());
            setBankCity(parcel.readString());
            setBankProvince(parcel.readString());
            setBankCode(parcel.readString());
        }
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setDefaultFlag(boolean flag) {
        defaultFlag = flag;
    }

    public boolean getDefaultFlag() {
        return defaultFlag;
    }


    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankAccount);
        dest.writeString(bankAccountName);
        dest.writeString(bankBranch);
        dest.writeString(bankCity);
        dest.writeString(bankProvince);
        dest.writeString(bankCode);
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new BankCreator();
}
