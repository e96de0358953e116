/*
 * Carries seven strings, an intent, a binder and a flag across a Parcel, in the field-by-field
 * layout that SafeParcelReader reads. writeToParcel wraps everything in one object header with id
 * 0 and writes each value as its own field. Fields 2 to 8 are the strings in order, 9 is the
 * intent, 10 is the binder and 11 is the flag. Each field and the object are opened with begin and
 * closed with end, which writes the size only after the data is in place.
 */
package ads.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdOverlayParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AdOverlayParcelCreator();
    public final String field2, field3, field4, field5, field6, field7, field8;
    public final Intent intent;
    public final IBinder binder;
    public final boolean flag;

    public AdOverlayParcel(String field2, String field3, String field4, String field5, String field6, String field7,
                           String field8, Intent intent, IBinder binder, boolean flag) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.intent = intent;
        this.binder = binder;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Written as SafeParcelReader reads it; a null intent is left out.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The object's size is known only after every field is written, so this header is closed
        // last.
        int object = begin(out, 0);
        String[] strings = {field2, field3, field4, field5, field6, field7, field8};
        for (int i = 0; i < strings.length; i++) {
            // Field ids start at 2, so strings[0] becomes field 2 and strings[6] becomes field 8.
            int field = begin(out, i + 2);
            out.writeString(strings[i]);
            end(out, field);
        }
        if (intent != null) {
            int field = begin(out, 9);
            intent.writeToParcel(out, flags);
            end(out, field);
        }
        int field = begin(out, 10);
        out.writeStrongBinder(binder);
        end(out, field);
        field = begin(out, 11);
        // The flag goes out as an int, 1 or 0, which readBoolean turns back into a boolean with !=
        // 0.
        out.writeInt(flag ? 1 : 0);
        end(out, field);
        end(out, object);
    }

    // A header whose size follows in the next int, filled in by end().
    private static int begin(Parcel out, int id) {
        // For id 9 the header int is 0xFFFF0009; the high half tells the reader to take the size
        // from the next int.
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        // The returned position is just past the size slot, where the field's data begins.
        return out.dataPosition();
    }

    private static void end(Parcel out, int start) {
        int end = out.dataPosition();
        // start - 4 is the size slot that begin wrote. The size counts only data bytes: data from
        // 108 to 140 stores 32.
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        // Returns to the end so that the next field follows this one's data.
        out.setDataPosition(end);
    }
}
