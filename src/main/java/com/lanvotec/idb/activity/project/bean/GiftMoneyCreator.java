/*
 * Rebuilds GiftMoney objects from a Parcel and makes typed GiftMoney arrays. The untyped Creator
 * methods forward to the typed helpers below, so callers get GiftMoney instances.
 */
package com.lanvotec.idb.activity.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftMoneyCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newGiftMoneyArray(size);
    }

    public GiftMoney readFromParcel(Parcel in) {
        return new GiftMoney(in);
    }

    public GiftMoney[] newGiftMoneyArray(int size) {
        return new GiftMoney[size];
    }

}
