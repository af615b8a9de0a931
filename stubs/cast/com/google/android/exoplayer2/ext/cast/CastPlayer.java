/*
 * Stand-in for ExoPlayer's cast extension CastPlayer (extension-cast is not served): a Player that
 * plays on the Chromecast device. Here the "device" is the stand-in CastContext's session: media
 * set on this player is taken as loaded on the device (READY at once, position kept), play/pause
 * follow playWhenReady, and the session's start/end reach the SessionAvailabilityListener.
 */
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * A non-empty playlist is READY at once and every command is offered, where the real CastPlayer
 * follows the device's reported state.
 */
public class CastPlayer extends SimpleBasePlayer {
    private final CastContext castContext;
    private SessionAvailabilityListener sessionAvailabilityListener;
    private List<MediaItem> mediaItems = new ArrayList<>();
    private boolean playWhenReady;
    private long positionMs;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
        castContext.getSessionManager().addSessionManagerListener(new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionAvailable();
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                mediaItems = new ArrayList<>();
                playWhenReady = false;
                invalidateState();
                if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionUnavailable();
            }
        }, CastSession.class);
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return castContext.getSessionManager().getCurrentCastSession() != null;
    }

    /** The media the device was last asked to play, or null. */
    public MediaItem getLoadedMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(0);
    }

    @Override
    protected State getState() {
        ImmutableList.Builder<MediaItemData> playlist = ImmutableList.builder();
        for (int i = 0; i < mediaItems.size(); i++) {
            playlist.add(new MediaItemData.Builder(i).setMediaItem(mediaItems.get(i)).build());
        }
        return new State.Builder()
                .setAvailableCommands(new Player.Commands.Builder().addAllCommands().build())
                .setPlaylist(playlist.build())
                .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(mediaItems.isEmpty() ? Player.STATE_IDLE : Player.STATE_READY)
                .setContentPositionMs(mediaItems.isEmpty() ? 0 : positionMs)
                .build();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems = new ArrayList<>(mediaItems);
        this.positionMs = Math.max(0, startPositionMs);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        // The item index and seek command are ignored here, while the real CastPlayer seeks the
        // device queue to that item.
        this.positionMs = Math.max(0, positionMs);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        mediaItems = new ArrayList<>();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        // Does nothing here, whereas the real CastPlayer removes its session listener when
        // released.
        return Futures.immediateVoidFuture();
    }
}
