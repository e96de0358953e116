package ads.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AdOverlayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        Intent intent = null;
        IBinder iBinder = null;
        boolean flag = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 2:
                    field2 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 8:
                    field8 = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case '\t':
                    intent = SafeParcelReader.readParcelable(parcel, readHeader, Intent.CREATOR);
                    break;
                case '\n':
                    iBinder = SafeParcelReader.readBinder(parcel, readHeader);
                    break;
                case 11:
                    flag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.finishHeader(parcel, validateObjectHeader);
        return new AdOverlayParcel(field2, field3, field4, field5, field6, field7, field8, intent, iBinder, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdOverlayParcel[i];
    }
}
