/*
 * Keeps one immutable state per item index and merges partial updates into it. An update reuses
 * the previous state object when nothing changed.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.gms.cast.MediaInfo;

public final class PlaybackStateTracker {
    public final SparseArray<CastItemTimeline.ItemState> states = new SparseArray<>();

    public final void update(int index, MediaInfo mediaInfo, long defaultPositionUs) {
        CastItemTimeline.ItemState state = this.states.get(index, CastItemTimeline.ItemState.EMPTY);
        // A null mediaInfo, or a y of -1 or -1000, counts as unknown (marked -9223372036854775807)
        // and keeps the stored duration; otherwise y goes through msToUs.
        long durationUs = (mediaInfo == null || mediaInfo.y == -1 || mediaInfo.y == -1000) ? -9223372036854775807L : TimeConversions.msToUs(mediaInfo.y);
        if (durationUs == -9223372036854775807L) {
            durationUs = state.durationUs;
        }
        // A null mediaInfo keeps the stored live flag; otherwise the item is live exactly when v
        // is 2.
        boolean isLive = mediaInfo == null ? state.isLive : mediaInfo.v == 2;
        if (defaultPositionUs == -9223372036854775807L) {
            defaultPositionUs = state.defaultPositionUs;
        }
        if (durationUs != state.durationUs || defaultPositionUs != state.defaultPositionUs || isLive != state.isLive) {
            state = new CastItemTimeline.ItemState(durationUs, defaultPositionUs, isLive);
        }
        this.states.put(index, state);
    }
}
