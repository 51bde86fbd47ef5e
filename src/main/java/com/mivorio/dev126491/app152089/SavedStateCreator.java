package com.mivorio.dev126491.app152089;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory for SlidingPanel.SavedState; newArray sizes arrays for bulk unparceling.
 */
final class SavedStateCreator implements Parcelable.Creator {
	
	public final Object createFromParcel(final Parcel parcel) {
		return new SlidingPanel.SavedState(parcel);
	}
	
	public final Object[] newArray(final int size) {
		return new SlidingPanel.SavedState[size];
	}
}
