/*
 * Rebuilds a ParcelResult from a parcel written as tagged fields. The object header gives the end
 * position. Each field header is then read in turn, until that end is reached, and dispatched on
 * its id. Field 1 is an int, field 2 is a typed list of ResultEntry, and unknown fields are
 * skipped. Fields that are absent keep their defaults of 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example,
            // 0x00080002 gives id 2.
            char c = (char) readHeader;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, readHeader);
            } else if (c != 2) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                arrayList = ParcelReader.createTypedList(parcel, readHeader, ResultEntry.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the end position from the header.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ParcelResult(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelResult[i];
    }
}
