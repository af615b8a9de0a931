/*
 * Stand-in for play-services-cast-framework's CastContext: the entry point to the Chromecast
 * device. Here there is no device, so one process-wide context with one SessionManager is kept;
 * a run or a test starts and ends the cast session through it (see SessionManager).
 */
package com.google.android.gms.cast.framework;

public class CastContext {
    private static final CastContext INSTANCE = new CastContext();
    private final SessionManager sessionManager = new SessionManager();

    public static CastContext getSharedInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
