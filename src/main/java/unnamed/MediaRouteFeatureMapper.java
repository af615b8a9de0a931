/*
 * Translates media route feature strings into media intent category strings, exposed through the
 * shared INSTANCE as a j$ Function. Live audio, live video and remote playback map to the category
 * with the same suffix. Any other string is returned unchanged.
 */
package unnamed;

import j$.util.function.Function;

import java.util.Objects;

public final class MediaRouteFeatureMapper implements Function {
    public static final MediaRouteFeatureMapper INSTANCE = new MediaRouteFeatureMapper();

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        // A null input fails here with NullPointerException before the switch is reached.
        Objects.requireNonNull(str);
        switch (str) {
            case "android.media.route.feature.LIVE_AUDIO":
                str = "android.media.intent.category.LIVE_AUDIO";
                break;
            case "android.media.route.feature.LIVE_VIDEO":
                str = "android.media.intent.category.LIVE_VIDEO";
                break;
            case "android.media.route.feature.REMOTE_PLAYBACK":
                str = "android.media.intent.category.REMOTE_PLAYBACK";
                break;
        }
        return str;
    }
}
