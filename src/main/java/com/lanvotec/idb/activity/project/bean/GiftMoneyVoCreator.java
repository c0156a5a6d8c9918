package com.lanvotec.idb.activity.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uses the raw Creator type. The typed helpers below still build GiftMoneyVo objects and
 * GiftMoneyVo[] arrays, so callers can cast the results to those types.
 */
final class GiftMoneyVoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newGiftMoneyVoArray(size);
    }

    public GiftMoneyVo readFromParcel(Parcel in) {
        return new GiftMoneyVo(in);
    }

    public GiftMoneyVo[] newGiftMoneyVoArray(int size) {
        return new GiftMoneyVo[size];
    }

}
