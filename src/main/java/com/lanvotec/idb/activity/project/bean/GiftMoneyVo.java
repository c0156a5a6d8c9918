/*
 * Holds the nested gift-money details as strings: owner type and name, valid date, bag amount and
 * rate hike. They are filled from JSON or a Parcel and written back to a Parcel. The Parcel
 * constructor reads the five strings in exactly the order writeToParcel writes them. GiftMoney
 * embeds one instance after its own ten fields, so this order must stay in step on both sides.
 */
package com.lanvotec.idb.activity.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GiftMoneyVo implements Parcelable {
    private String ownerType;
    private String ownerTypename;
    private String validDate;
    private String bagAmount;
    private String rateHike;


    /**
     * Reads strictly in writeToParcel's order. A null Parcel leaves all five fields null.
     */
    public GiftMoneyVo(Parcel in){
        if(in!=null){
            ownerType = in.readString();
            ownerTypename = in.readString();
            validDate = in.readString();
            bagAmount = in.readString();
            rateHike = in.readString();
        }
    }

    public GiftMoneyVo(JSONObject jsonObject) {
        // Missing keys give empty strings. bagAmount and rateHike stay as text, so any arithmetic
        // on them needs parsing first, and an empty value would fail to parse.
        if (jsonObject != null) {
            this.setOwnerType(jsonObject.optString("ownerType"));
            this.setOwnerTypename(jsonObject.optString("ownerTypename"));
            this.setValidDate(jsonObject.optString("validDate"));
            this.setBagAmount(jsonObject.optString("bagAmount"));
            this.setRateHike(jsonObject.optString("rateHike"));
        }
    }

    public GiftMoneyVo(){

    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerTypename() {
        return ownerTypename;
    }

    public void setOwnerTypename(String ownerTypename) {
        this.ownerTypename = ownerTypename;
    }

    public String getBagAmount() {
        return bagAmount;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getRateHike() {
        return rateHike;
    }

    public void setBagAmount(String bagAmount) {
        this.bagAmount = bagAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setRateHike(String rateHike) {
        this.rateHike = rateHike;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ownerType);
        dest.writeString(ownerTypename);
        dest.writeString(validDate);
        dest.writeString(bagAmount);
        dest.writeString(rateHike);
    }

    /**
     * The Parcel framework looks up this field when GiftMoney reads its nested value back with
     * readParcelable.
     */
    public static final Parcelable.Creator CREATOR = new GiftMoneyVoCreator();



}
