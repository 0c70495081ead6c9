/*
 * Carries one int, savedValue, through view state saving. writeToParcel appends it after the
 * superclass state, and CREATOR, a ParcelableCreator built with 16, creates the instances.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.ParcelableCreator;

public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(16);
    public int savedValue;

    public SavedState(Parcel parcel) {
        super(parcel);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after super.writeToParcel, so a reader must consume the base state before this
        // int.
        parcel.writeInt(this.savedValue);
    }
}
