package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An implementation of {@link Parcelable.Creator} for {@link ParcelEntry}.
 */
public final class EntryParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        int end = ParcelReader.readHeader(in);

        long first = 0;
        long second = 0;
        boolean flag = false;
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        Bundle bundle = null;
        String fourthText = null;

        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case '\u0001':
                    first = ParcelReader.readLong(in, header);
                    break;
                case '\u0002':
                    second = ParcelReader.readLong(in, header);
                    break;
                case '\u0003':
                    flag = ParcelReader.readBoolean(in, header);
                    break;
                case '\u0004':
                    firstText = ParcelReader.readString(in, header);
                    break;
                case '\u0005':
                    secondText = ParcelReader.readString(in, header);
                    break;
                case '\u0006':
                    thirdText = ParcelReader.readString(in, header);
                    break;
                case '\u0007':
                    bundle = ParcelReader.readBundle(in, header);
                    break;
                case '\b':
                    fourthText = ParcelReader.readString(in, header);
                    break;
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new ParcelEntry(first, second, flag, firstText, secondText, thirdText, bundle, fourthText);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ParcelEntry[size];
    }
}
