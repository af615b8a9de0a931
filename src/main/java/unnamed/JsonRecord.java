/*
 * Immutable value holding a timestamp in milliseconds, a count, a flag and a JSON payload.
 * Equality compares all four fields, and the hash is built from the same four.
 */
package unnamed;

import java.util.Arrays;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class JsonRecord {
    public final long timeMillis;
    public final int count;
    public final boolean enabled;
    public final JSONObject payload;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JsonRecord)) return false;
        JsonRecord test = (JsonRecord) o;
        if (timeMillis != test.timeMillis) return false;
        if (count != test.count) return false;
        if (enabled != test.enabled) return false;
        // Intrinsics.areEqual treats two null payloads as equal and otherwise defers to the
        // payload's own equals.
        if (!Intrinsics.areEqual(payload, test.payload)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The primitives are boxed into the array, so records that are equal under equals produce
        // the same array contents and therefore the same hash.
        return Arrays.hashCode(new Object[] { timeMillis, count, enabled, payload });
    }
    public JsonRecord(long timeMillis, int count, boolean enabled, JSONObject payload) {
        super();
        this.timeMillis = timeMillis;
        this.count = count;
        this.enabled = enabled;
        this.payload = payload;
    }
}
