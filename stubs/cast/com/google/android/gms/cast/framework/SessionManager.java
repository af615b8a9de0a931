/*
 * Stand-in for play-services-cast-framework's SessionManager. A real session starts when the user
 * picks a Chromecast in the cast dialog; here startSession() plays that part, and
 * endCurrentSession() ends it as the device or the user would. Listeners hear both on the caller's
 * thread.
 */
package com.google.android.gms.cast.framework;

import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    private final CopyOnWriteArrayList<SessionManagerListener<CastSession>> listeners = new CopyOnWriteArrayList<>();
    private CastSession currentCastSession;

    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }

    /**
     * The type argument is ignored here, while the real SessionManager passes a listener only
     * sessions of that class.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.addIfAbsent(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    /** A Chromecast was picked: a session starts. */
    public CastSession startSession() {
        currentCastSession = new CastSession();
        for (SessionManagerListener<CastSession> l : listeners) l.onSessionStarted(currentCastSession, "stand-in");
        return currentCastSession;
    }

    /**
     * stopCasting is ignored here; the real call also stops the receiver app when it is true.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession ended = currentCastSession;
        if (ended == null) return;
        currentCastSession = null;
        for (SessionManagerListener<CastSession> l : listeners) l.onSessionEnded(ended, 0);
    }
}
