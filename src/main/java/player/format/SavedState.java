/*
 * View saved state read back from a parcel through the base class; it adds no fields of its own.
 */
package player.format;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();

    public SavedState(Parcel parcel) {
        super(parcel);
    }
}
