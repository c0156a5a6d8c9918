package com.lanvotec.idb.activity.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uses the raw Creator type. The typed helpers below still build FiftMoneyVo objects and
 * FiftMoneyVo[] arrays, so callers can cast the results to those types.
 */
final class FiftMoneyVoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newFiftMoneyVoArray(size);
    }

    public FiftMoneyVo readFromParcel(Parcel in) {
        return new FiftMoneyVo(in);
    }

    public FiftMoneyVo[] newFiftMoneyVoArray(int size) {
        return new FiftMoneyVo[size];
    }

}
