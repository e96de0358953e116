/*
 * Rebuilds an AdOverlayParcel from a Parcel written in the SafeParcel layout. createFromParcel
 * reads the header to find where the object ends, then loops over tagged fields until that offset.
 * By field id it keeps seven strings, an Intent, a binder and a boolean, and passes them all to
 * the constructor. Fields absent from the parcel stay null or false.
 */
package ads.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AdOverlayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        Intent intent = null;
        IBinder binder = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of each header as the field id, while the whole
            // header is still passed to each read call.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readString(parcel, header);
                    break;
                case 9:
                    intent = SafeParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                case 10:
                    binder = SafeParcelReader.readBinder(parcel, header);
                    break;
                case 11:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Called only after the loop, with the end offset taken from the header at the start.
        SafeParcelReader.finishHeader(parcel, end);
        return new AdOverlayParcel(field2, field3, field4, field5, field6, field7, field8, intent, binder, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Sized for the Parcelable array contract; every element starts out null.
        return new AdOverlayParcel[size];
    }
}
