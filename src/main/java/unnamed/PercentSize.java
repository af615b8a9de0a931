package unnamed;

import android.os.Bundle;

import java.util.Arrays;

public final class PercentSize extends BundleableValue {

    public static final BundleConvertible.Creator<PercentSize> CREATOR = ValueCreators.PERCENT_SIZE;
    /**
     * The percent value. It is in the range of [0, 100], or -1 when not set.
     */
    public final float percent;

    /**
     * Creates a new instance with {@link #percent} set to -1.
     */
    public PercentSize() {
        // -1 marks "not set"; the checked constructor rejects it, so only this one produces it.
        percent = -1;
    }

    /**
     * Creates a new instance with the given percent value.
     *
     * @param percent The percent value. Must be in the range of [0, 100].
     */
    public PercentSize(final float percent) {
        // NaN fails both comparisons and is rejected too.
        Preconditions.checkArgument(percent >= 0 && percent <= 100, "percent must be in the range of [0, 100]");
        this.percent = percent;
    }

    public static String fieldKey(int i) {
        // Keys are base-36 indices, e.g. 0 gives "0" and 36 gives "10".
        return Integer.toString(i, 36);
    }


    @Override
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putInt(fieldKey(0), 1);
        bundle.putFloat(fieldKey(1), this.percent);
        return bundle;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof PercentSize)) {
            return false;
        }
        return this.percent == ((PercentSize) obj).percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.percent});
    }
}
