/*
 * Represents a gift-money record that is filled from a JSON object and can be written to and
 * rebuilt from an Android Parcel. The JSON constructor reads ten string keys and, when present, a
 * nested giftMoneyVo object that it turns into a GiftMoneyVo. writeToParcel writes the ten strings
 * and then the nested object, and the Parcel constructor, reached through the static CREATOR,
 * reads them back in that order. Adding or reordering a field means changing both methods
 * together; otherwise every later value is read into the wrong field.
 */
package com.lanvotec.idb.activity.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A gift-money record parsed from JSON and passed between components as a Parcel. It may hold one
 * nested GiftMoneyVo, which can be null.
 */
public class GiftMoney implements Parcelable {
    private String id;
    private String investorId;
    private String giftMoneyId;
    private String lastUpdateUser;
    private String createDate;
    private String updateDate;
    private String expirationTime;
    private String biddingId;
    private String memo;
    private String ownerTypename;
    private GiftMoneyVo giftMoneyVo;

    /**
     * Reads the ten strings in the order writeToParcel writes them, then the nested GiftMoneyVo
     * last. GiftMoneyVo's class loader is passed so its class resolves when read back. A null
     * written there reads back as null.
     */
    public GiftMoney(Parcel in){
        // A null Parcel leaves every field null instead of throwing.
        if (in!=null){
            id = in.readString();
            investorId = in.readString();
            giftMoneyId = in.readString();
            lastUpdateUser = in.readString();
            createDate = in.readString();
            updateDate = in.readString();
            expirationTime = in.readString();
            biddingId = in.readString();
            memo = in.readString();
            ownerTypename = in.readString();
            giftMoneyVo = in.readParcelable(GiftMoneyVo.class.getClassLoader());
        }
    }



    /**
     * Builds an instance field by field through the setters, with all fields starting null.
     */
    public GiftMoney(){

    }

    public GiftMoney(JSONObject jsonObject){
        // Each string is taken with optString, so a missing key gives an empty string. The
        // lastUpdateUser value comes from the snake_case key last_update_user, while the other
        // keys are camelCase.
        if(jsonObject!=null){
            this.setId(jsonObject.optString("id"));
            this.setInvestorId(jsonObject.optString("investorId"));
            this.setGiftMoneyId(jsonObject.optString("giftMoneyId"));
            this.setLastUpdateUser(jsonObject.optString("last_update_user"));
            this.setCreateDate(jsonObject.optString("createDate"));
            this.setUpdateDate(jsonObject.optString("updateDate"));
            this.setExpirationTime(jsonObject.optString("expirationTime"));
            this.setBiddingId(jsonObject.optString("biddingId"));
            this.setMemo(jsonObject.optString("memo"));
            this.setOwnerTypename(jsonObject.optString("ownerTypename"));
            // optJSONObject returns null when the key is absent or is not an object. In that case
            // giftMoneyVo stays null, so callers of getGiftMoneyVo must handle null.
            JSONObject giftMoneyVoJson = jsonObject.optJSONObject("giftMoneyVo");
            if (giftMoneyVoJson!=null){
                this.setGiftMoneyVo(new GiftMoneyVo(giftMoneyVoJson));
            }
        }
    }

    public String getOwnerTypename() {
        return ownerTypename;
    }

    public void setGiftMoneyVo(GiftMoneyVo giftMoneyVo) {
        this.giftMoneyVo = giftMoneyVo;
    }

    public void setOwnerTypename(String ownerTypename) {
        this.ownerTypename = ownerTypename;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getId() {
        return id;
    }

    public void setBiddingId(String biddingId) {
        this.biddingId = biddingId;
    }

    public GiftMoneyVo getGiftMoneyVo() {
        return giftMoneyVo;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * writeToParcel writes only strings and a nested parcelable and no file descriptors, so zero
     * content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMemo() {
        return memo;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public void setGiftMoneyId(String giftMoneyId) {
        this.giftMoneyId = giftMoneyId;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(investorId);
        dest.writeString(giftMoneyId);
        dest.writeString(lastUpdateUser);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        dest.writeString(expirationTime);
        dest.writeString(biddingId);
        dest.writeString(memo);
        dest.writeString(ownerTypename);
        // writeParcelable records the object's class name before its fields. This lets
        // readParcelable rebuild it through GiftMoneyVo.CREATOR.
        dest.writeParcelable(giftMoneyVo,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }



    /**
     * The Parcel framework looks up this static field by name to rebuild GiftMoney objects. The
     * work is handed to GiftMoneyCreator, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new GiftMoneyCreator();
}
