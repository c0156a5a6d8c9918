/*
 * Invitation data built from JSON or rebuilt from a Parcel. It holds the invite code and link with
 * the link's title and content, the invite count and total reward, the two reward rates, a
 * referrer mobile and two login names. It implements Parcelable so it can travel between Android
 * components. writeToParcel and the Parcel constructor list the same thirteen values in the same
 * order, and InvitationCreator, held in CREATOR, rebuilds instances.
 */
package com.lanvotec.idb.activity.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Invitation implements Parcelable {

    /**
     * Read order and types must mirror writeToParcel: the fifth value is an int, the seventh a
     * double, and the rest are strings. A mismatch shifts every later field. A null parcel leaves
     * all fields at their defaults.
     */
    public Invitation(Parcel parcel) {
        if (parcel != null) {
            setCreateTime(parcel.readString());
            setInvestorId(parcel.readString());
            setInvitationCode(parcel.readString());
            setInvitationLink(parcel.readString());
            setInviteNumber(parcel.readInt());
            setLoginName(parcel.readString());
            setProfitFee(parcel.readDouble());
            setRLoginName(parcel.readString());
            setReferrerMobile(parcel.readString());
            setInviteRate(parcel.readString());
            setInvitedRate(parcel.readString());
            setInvitationLinkContent(parcel.readString());
            setInvitationLinkTitle(parcel.readString());
        }
    }

    /**
     * Missing keys give "" for strings, 0 for inviteNumber and NaN for profitFee. A null json
     * leaves strings null and numbers zero.
     */
    public Invitation(JSONObject json) {
        if (json != null) {
            setCreateTime(json.optString("createTime"));
            setInvestorId(json.optString("investorId"));
            setInvitationCode(json.optString("invitationCode"));
            setInvitationLink(json.optString("invitationLink"));
            setInviteNumber(json.optInt("inviteNumber"));
            setLoginName(json.optString("loginName"));
            setProfitFee(json.optDouble("profitFee"));
            setRLoginName(json.optString("rLoginName"));
            setReferrerMobile(json.optString("referrerMobile"));
            // Both rates stay strings, which InvitationAdapter puts straight into text views.
            setInviteRate(json.optString("inviteRate"));
            setInvitedRate(json.optString("invitedRate"));
            setInvitationLinkContent(json.optString("invitationLinkContent"));
            setInvitationLinkTitle(json.optString("invitationLinkTitle"));
        }
    }

    public String getInvitationLinkContent() {
        return invitationLinkContent;
    }

    public void setProfitFee(double profitFee) {
        this.profitFee = profitFee;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public void setInvitationLinkContent(String invitationLinkContent) {
        this.invitationLinkContent = invitationLinkContent;
    }

    public String getInvitationLinkTitle() {
        return invitationLinkTitle;
    }

    public void setInvitationLinkTitle(String invitationLinkTitle) {
        this.invitationLinkTitle = invitationLinkTitle;
    }

    public String getInvitedRate() {
        return invitedRate;
    }

    public void setInvitedRate(String invitedRate) {
        this.invitedRate = invitedRate;
    }

    public String getInviteRate() {
        return inviteRate;
    }

    public void setInviteRate(String inviteRate) {
        this.inviteRate = inviteRate;
    }

    /**
     * The fields follow the order used by writeToParcel and the Parcel constructor.
     */
    private String createTime; // 创建时间
    private String investorId;
    private String invitationCode;
    private String invitationLink;
    private int inviteNumber; // 邀请人数
    private String loginName; // 邀请用户
    private double profitFee; // 总计奖励
    private String rLoginName; // 被邀用户
    private String referrerMobile;
    private String inviteRate; // （介绍奖）奖励利率
    private String invitedRate; // （被介绍奖）奖励利率
    private String invitationLinkContent; // 邀请连接内容
    private String invitationLinkTitle; // 邀请连接标题

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    /**
     * NaN when the JSON had no numeric profitFee.
     */
    public double getProfitFee() {
        return profitFee;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRLoginName() {
        return rLoginName;
    }

    public void setRLoginName(String rLoginName) {
        this.rLoginName = rLoginName;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    /**
     * Any value added here needs a matching read at the same place in the Parcel constructor, with
     * the same type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(investorId);
        dest.writeString(invitationCode);
        dest.writeString(invitationLink);
        dest.writeInt(inviteNumber);
        dest.writeString(loginName);
        dest.writeDouble(profitFee);
        dest.writeString(this.rLoginName);
        dest.writeString(referrerMobile);
        dest.writeString(this.inviteRate);
        dest.writeString(this.invitedRate);
        dest.writeString(this.invitationLinkContent);
        dest.writeString(this.invitationLinkTitle);
    }

    /**
     * Parcelable looks up this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new InvitationCreator();
}
