/*
 * A Parcelable.Creator that rebuilds SavedState. The SavedState constructor reads the superclass
 * state, and then the one int that follows is read.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.SavedState;

/**
 * Creates parcelables from parcels; the kind names the type (16: app.ui.SavedState, the only kind
 * the code makes).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /** SavedState.writeToParcel writes savedValue after the superclass state, so it is read back there. */
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The read order must match the write order exactly; reading the int before the
        // constructor would misread both the state and the int.
        SavedState state = new SavedState(parcel);
        state.savedValue = parcel.readInt();
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        // The array is typed SavedState so that it can hold what createFromParcel returns.
        return new SavedState[size];
    }
}
