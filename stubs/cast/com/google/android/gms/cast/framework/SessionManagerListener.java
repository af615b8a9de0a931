/*
 * Stand-in for play-services-cast-framework's SessionManagerListener, with the two callbacks the
 * CastPlayer stand-in uses: a session started and a session ended.
 */
package com.google.android.gms.cast.framework;

/**
 * Only two callbacks here; the real interface also has starting, ending, resuming, suspended and
 * failure ones.
 */
public interface SessionManagerListener<T> {
    void onSessionStarted(T session, String sessionId);

    void onSessionEnded(T session, int error);
}
