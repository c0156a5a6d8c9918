/*
 * Rebuilds Invitation objects from a Parcel and allocates arrays of them; the two untyped Creator
 * methods delegate to typed helpers that do the work.
 */
package com.lanvotec.idb.activity.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable creator for Invitation
final class InvitationCreator implements Parcelable.Creator {
	public Invitation createInvitation(Parcel source) {
		return new Invitation(source);
	}

	public Invitation[] newInvitationArray(int size) {
		return new Invitation[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createInvitation(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newInvitationArray(size);
	}
}
