/*
 * Stand-in for play-services-cast-framework's CastSession: the session with a Chromecast device.
 * It keeps the device volume (0..1) that the app reads and sets.
 */
package com.google.android.gms.cast.framework;

public class CastSession {
    /**
     * Starts at a fixed 0.5 here, unlike the real session, which reports the device's volume.
     */
    private double volume = 0.5;

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
