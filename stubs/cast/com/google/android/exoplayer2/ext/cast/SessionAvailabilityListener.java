/*
 * Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer:extension-cast, not
 * served): the listener told when a cast session becomes available or unavailable.
 */
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
