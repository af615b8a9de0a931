/*
 * Value holder pairing a name and a duration in milliseconds with read-only views of two lists,
 * one of entries and one of sources.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ScheduleSpec {

    public final String name;

    public final long durationMillis;

    public final List<SpecEntry> entries;

    public final List<SourceRef> sources;

    public ScheduleSpec(String name, long durationMillis, List<SpecEntry> entries, List<SourceRef> sources) {
        this.name = name;
        this.durationMillis = durationMillis;
        // unmodifiableList wraps rather than copies, so later changes to the caller's list still
        // show through this view, and a null list throws NullPointerException here.
        this.entries = Collections.unmodifiableList(entries);
        this.sources = Collections.unmodifiableList(sources);
    }

    // The extra argument is not used.
    public ScheduleSpec(String name, long durationMillis, List<SpecEntry> entries, List<SourceRef> sources, SpecMarker marker) {
        this.name = name;
        this.durationMillis = durationMillis;
        this.entries = Collections.unmodifiableList(entries);
        this.sources = Collections.unmodifiableList(sources);
    }
}
