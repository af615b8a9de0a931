/*
 * Parcelable metadata entry holding an integer control code and a URL. It writes both to a Parcel
 * in a fixed order, and the creator reads them back in that same order. It supplies no wrapped
 * bytes or format and adds nothing to a details builder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AitEntry implements MetadataList.Entry {

    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator<AitEntry>() {
        @Override public AitEntry createFromParcel(Parcel in) {
            // The URL is read into a local first because it was written first. Reading it inline
            // as the second constructor argument would consume the int slot first, since Java
            // evaluates arguments left to right.
            String url = Objects.requireNonNull(in.readString());
            return new AitEntry(in.readInt(), url);
        }

        @Override public AitEntry[] newArray(int size) {
            return new AitEntry[size];
        }
    };

    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override public String toString() {
        return new StringBuilder(StringHelpers.lengthPlus(url, 33))
                    .append("Ait(controlCode=")
                .append(controlCode)
                    .append(",url=")
                .append(url)
                    .append(")")
                .toString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(controlCode);
    }

    @Override
    public byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public MediaFormat getWrappedFormat() {
        return null;
    }

    @Override
    public void populate(MediaDetails.Builder builder) {

    }
}
