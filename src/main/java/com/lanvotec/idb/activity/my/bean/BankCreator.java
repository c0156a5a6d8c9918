package com.lanvotec.idb.activity.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Bank. newArray is used when arrays of Bank are unparcelled.
 */
final class BankCreator implements Parcelable.Creator {

    @Override public Bank createFromParcel(Parcel source) {
        return new Bank(source);
    }

    @Override public Bank[] newArray(int size) {
        return new Bank[size];
    }
}
