/*
 * Immutable video item that can pass between Android components through a Parcel and compares by
 * value across all nine fields. CREATOR reads the fields in exactly the order writeToParcel writes
 * them. title, videoUrl and imageUrl must be non-null and the rest may be null. airDate and action
 * use Java serialization, duration is a nested Parcelable, and progress is preceded by a presence
 * flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class TvVideo implements Parcelable {

    /**
     * The read order here must match writeToParcel step by step; swapping any two reads would put
     * values into the wrong fields.
     */
    public static final Creator<TvVideo> CREATOR = new Creator<>() {
        @Override
        public TvVideo createFromParcel(final Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Instances rebuilt from a parcel go through the same constructor null checks, so a
            // null title in the parcel throws here.
            return new TvVideo(
                    in.readString(),
                    in.readString(),
                    (LocalDateTime) in.readSerializable(),
                    in.readString(),
                    in.readString(),
                    in.readParcelable(TvVideo.class.getClassLoader()),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readFloat(),
                    (Action) in.readSerializable()
            );
        }

        @Override
        public TvVideo[] newArray(final int i) {
            return new TvVideo[i];
        }
    };

    public final String title;

    public final String subtitle;

    public final LocalDateTime airDate;

    public final String videoUrl;

    public final String imageUrl;

    public final Duration duration;

    public final String description;

    public final Float progress;

    public final Action action;

    public TvVideo(
            final String title,
            final String subtitle,
            final LocalDateTime airDate,
            final String videoUrl,
            final String imageUrl,
            final Duration duration,
            final String description,
            final Float progress,
            final Action action
    ) {
        // Only these three fields are required; every other argument may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");

        this.title = title;
        this.subtitle = subtitle;
        this.airDate = airDate;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.description = description;
        this.progress = progress;
        this.action = action;
    }

    @Override
    public boolean equals(final Object other) {
        // The chain stops at the first field that differs, and reaching the end means all nine
        // fields are equal.
        var isEqual = this == other;

        if (!isEqual) {
            if (!(other instanceof TvVideo)) {
                isEqual = false;
            } else {
                final var that = (TvVideo) other;
                // areEqual treats two nulls as equal and never calls equals on a null receiver.
                if (!Intrinsics.areEqual(title, that.title)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(subtitle, that.subtitle)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(airDate, that.airDate)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(videoUrl, that.videoUrl)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(imageUrl, that.imageUrl)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(duration, that.duration)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(description, that.description)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(progress, that.progress)) {
                    isEqual = false;
                } else if (!Intrinsics.areEqual(action, that.action)) {
                    isEqual = false;
                } else {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in field order, with a null field adding 0; e.g.
        // title "a" (hash 97) and a null subtitle give 31*97+0 = 3007 after two steps.
        var result = title.hashCode();
        result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
        result = 31 * result + (airDate == null ? 0 : airDate.hashCode());
        result = 31 * result + videoUrl.hashCode();
        result = 31 * result + imageUrl.hashCode();
        result = 31 * result + (duration == null ? 0 : duration.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        // Float hashing follows Float.equals, which compares bit patterns, so 0.0f and -0.0f
        // differ in both.
        result = 31 * result + (progress == null ? 0 : progress.hashCode());
        result = 31 * result + (action == null ? 0 : action.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("TvVideo(title=").append(title)
                .append(", subtitle=")
                .append(subtitle)
                .append(", airDate=")
                .append(airDate)
                .append(", videoUrl=")
                .append(videoUrl).append(", imageUrl=")
                .append(imageUrl)
                .append(", duration=")
                .append(duration)
                .append(", description=")
                .append(description)
                .append(", progress=")
                .append(progress)
                .append(", action=")
                .append(action)
                .append(')');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(title);
        out.writeString(subtitle);
        // LocalDateTime is Serializable, so it is written with Java serialization and cast back on
        // read.
        out.writeSerializable(airDate);
        out.writeString(videoUrl);
        out.writeString(imageUrl);
        out.writeParcelable(duration, flags);
        out.writeString(description);
        // The int flag lets the reader tell null apart from a real float value before reading it.
        if (progress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(progress);
        }
        // Read back with readSerializable and cast to Action, so it has to be the last item on
        // both sides.
        out.writeSerializable(action);
    }
}
