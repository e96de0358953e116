package player.format;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavedState from a Parcel. newArray returns size null slots.
 */
public final class SavedStateCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedState[size];
    }
}
