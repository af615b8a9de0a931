/*
 * Holds the playback state of one video and moves it between a local ExoPlayer and one Cast player
 * that all instances share through the companion object. preparePlayer and bind put a
 * PlayerViewBinder into the observable player bindings. createMediaSource builds a cached source
 * of the right type. playerListener keeps playbackState, isPlaying, the position texts and the
 * tracking up to date, and passes each event on to playerEventListeners. Hand-over between
 * instances goes through assignCastPlayer: it notifies every registered castAssignmentListener, so
 * the other instances go back to their local player. bind registers the session and assignment
 * listeners, and release removes them, returns the local player to its pool and frees the cache.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.core.net.toUri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.media.VolumeProviderCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.feature_content_tracking.domain.entity.VideoTrackingInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * One instance per video; the companion's fields are shared by every instance.
 */
class CastPlayerViewModel
{
    companion object
    {
        // when set, the start chromecast analytics event is skipped
        var analyticsSent: Boolean = false

        // view model that takes the cast player once a cast session becomes available
        var pendingViewModel: CastPlayerViewModel? = null

        // lateinit, so any read before it is set throws UninitializedPropertyAccessException.
        // setCurrentPlayer, addCastStateListener and castAssignmentListener all compare against
        // it.
        lateinit var castPlayer: CastPlayer

        lateinit var mediaSession: MediaSessionCompat

        lateinit var mediaSessionConnector: MediaSessionConnector

        // Shared by all instances. bind adds each instance's listener and release removes it, so
        // an entry stays until that instance is released.
        val castListeners: MutableSet<CastAssignmentListener> = mutableSetOf()
        val sessionListeners: MutableSet<CastSessionListener> = mutableSetOf()
        val castMetadata: MetadataProvider = MetadataProvider()

        // shared players by id and by tag; MediaView takes its inline ones out
        val instancesById: MutableMap<String, CastPlayerViewModel> = mutableMapOf()
        val instancesByTag: MutableMap<String?, CastPlayerViewModel> = mutableMapOf()

        // Copies this instance's title and description into the shared metadata, then switches the
        // instance to the cast player. It then tells the instance's own state listeners, and after
        // that every instance's castAssignmentListener, which makes the other instances drop the
        // cast player.
        fun assignCastPlayer(viewModel: CastPlayerViewModel)
        {
            // Timber.tag applies only to the next log call.
            Timber.tag("Chromecast Debug")
            Timber.d("assigning cast player")

            castMetadata.title = viewModel.castTitleProvider?.invoke()
            castMetadata.description = viewModel.castDescription ?: ""

            // Must come before setCurrentPlayer, which copies isPlaying into the cast player and
            // loads the media only when it is true. If the cast player is already current,
            // setCurrentPlayer returns early and nothing is reloaded.
            viewModel.isPlaying = true
            viewModel.setCurrentPlayer(castPlayer)

            viewModel.castPlayerBinding.set { castPlayer }

            viewModel.castStateListeners.forEach { it.onCastPlayerAssigned() }

            // notify that trackers etc could attach
            castListeners.forEach { castListener -> castListener.onCastAttached(viewModel) }
        }

        // Does nothing when no player is current. Both texts are in whole seconds: position 125400
        // ms and duration 3600000 ms give "2:05" and "-57:54".
        fun updatePlaybackPosition(viewModel: CastPlayerViewModel)
        {
            viewModel.currentPlayer?.let { player ->
                viewModel.lastPosition = player.currentPosition

                val millisInSecond: Long = 1000
                viewModel.positionText.set(viewModel.formatTime(player.currentPosition / millisInSecond, ""))

                val duration: Long = player.duration
                val position: Long = player.currentPosition
                // A negative duration or position (C.TIME_UNSET while unknown) shows remaining as
                // -0:00. coerceAtLeast keeps a position past the duration from going negative.
                val remaining: Long = if (duration >= 0 && position >= 0) {
                    ((player.duration - player.currentPosition) / millisInSecond).coerceAtLeast(0L)
                } else {
                    0
                }

                viewModel.remainingText.set(viewModel.formatTime(remaining, "-"))

                viewModel.currentMediaInfo?.let { media ->
                    media.videoId?.let { videoId ->
                        val seconds: Int = position.toInt() / 1000
                        // Runs on every call, so tracking is sent on each one-second tick, each
                        // seek and each ready state, as long as the media has a videoId.
                        viewModel.trackingRepository.track(
                            VideoTrackingInfo(
                                videoId,
                                media.seriesId,
                                if (seconds < 0) 0 else seconds
                            )
                        )
                    }
                }
            }
        }

        // Wraps the default data source in a CacheDataSource unless cacheDisabled. It then picks
        // the source factory from the type that Util.inferContentType reads from the URL.
        fun createMediaSource(viewModel: CastPlayerViewModel, context: Context, url: String): MediaSource
        {
            var dsf: DataSource.Factory = DefaultDataSource.Factory(context)

            if(!viewModel.cacheDisabled)
            {
                // reuse a cache that is not in use for this url yet, otherwise create a new one
                val cache: SimpleCache = synchronized(CacheManager.lock) {
                    var sharedCache: SimpleCache? = CacheManager.caches.firstOrNull { CacheManager.cacheUsage[url].orEmpty().contains(it).not() }

                    if(sharedCache == null)
                    {
                        sharedCache = CacheManager.create().also { CacheManager.caches.add(it) }
                    }

                    //track the url usage
                    val usage = CacheManager.cacheUsage[url]
                    if (usage != null)
                    {
                        usage.add(sharedCache)
                    } else {
                        CacheManager.cacheUsage[url] = hashSetOf(sharedCache)
                    }

                    sharedCache
                }

                // Kept so release can hand it back.
                viewModel.cache = cache

                val cacheFactory: CacheDataSource.Factory = CacheDataSource.Factory()

                cacheFactory.setCache(cache)
                cacheFactory.setUpstreamDataSourceFactory(dsf)

                dsf = cacheFactory
            }

            val type = Util.inferContentType(url.toUri())

            // TYPE_OTHER, for a URL with no recognised streaming extension, becomes a progressive
            // source. Any inferred type not listed throws an ExoPlaybackException.
            val factory: MediaSourceFactory = when (type)
            {
                C.TYPE_OTHER ->
                    ProgressiveMediaSource.Factory(dsf, DefaultExtractorsFactory())
                C.TYPE_DASH ->
                    DashMediaSource.Factory(dsf)
                C.TYPE_SS ->
                    SsMediaSource.Factory(dsf)
                C.TYPE_HLS ->
                    HlsMediaSource.Factory(dsf)
                else ->
                    throw ExoPlaybackException.createForUnexpected(
                        IllegalStateException("unsupported media type: $type from url: $url"),
                        PlaybackException.ERROR_CODE_UNSPECIFIED
                    )
            }

            // Create a media source using the supplied URL.
            return factory.createMediaSource(
                MediaItem.fromUri(url.toUri())
            )
        }
    }

    // fun interface, so castAssignmentListener below can be written as a lambda.
    fun interface CastAssignmentListener
    {
        fun onCastAttached(viewModel: CastPlayerViewModel)
    }

    // Called from sessionListener, assignCastPlayer, loadOnCastPlayer and addCastStateListener.
    interface CastStateListener
    {
        fun onCastUnavailable()
        fun onCastAvailable()
        fun onCastDetached()
        fun onCastPlayerAssigned()
    }

    // A single shared instance whose title and description are overwritten by assignCastPlayer, so
    // it reflects the instance that last took the cast player. getMetadata emits only title,
    // artist and duration.
    class MetadataProvider : MediaSessionConnector.MediaMetadataProvider
    {
        var title: String? = null
        var description: String = ""
        val artist: String = AppConfig.appName

        override fun getMetadata(player: Player): MediaMetadataCompat
        {
            return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration)
                .build()
        }
    }

    // volume control of a cast session, in steps of 0 to 100
    class CastVolumeProvider(val session: CastSession) : VolumeProviderCompat(
        VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE,
        100,
        (runCatching { session.volume }.getOrDefault(0.2) * 100).roundToInt()
    )
    {
        // Each volume key press moves the volume by 2 of 100: at 40, direction 1 gives 42 and
        // direction -1 gives 38, clamped to 0..100. The starting volume is the session volume
        // times 100, or 20 when reading it throws.
        val step: Int = 2

        override fun onAdjustVolume(direction: Int)
        {
            currentVolume = (direction * step + currentVolume).coerceIn(0, maxVolume)
            // The local value is already updated, and a failing session write is swallowed; 42 is
            // sent as 0.42.
            runCatching { session.volume = currentVolume.toDouble() / maxVolume }
        }

        override fun onSetVolumeTo(volume: Int)
        {
            // Uses the same 0..100 scale, so 55 becomes 0.55 on the session.
            currentVolume = volume
            runCatching { session.volume = volume.toDouble() / maxVolume }
        }
    }

    // set by MediaView.create for a video: its poster, whether it is live, and its attach/detach callbacks
    var posterUrl: String? = null
    var isLiveStream: Boolean = false
    var attachListener: (() -> Unit)? = null
    var detachListener: (() -> Unit)? = null

    // a retained player is kept when its MediaView detaches; an inline one is not shared by id or tag
    var isRetained: Boolean = false
    var isInline: Boolean = false
    // A fresh random UUID for each instance.
    val id: String = java.util.UUID.randomUUID().toString()
    var tag: String? = null

    var castDescription: String? = null

    var cacheDisabled: Boolean = false

    var mediaSource: MediaSource? = null

    var currentMediaInfo: MediaInfo? = null

    var cache: SimpleCache? = null

    var localPlayer: ExoPlayer? = null

    // the player currently in use, local or cast
    var currentPlayer: Player? = null
        // Only setCurrentPlayer assigns it.
        private set

    // disables the position ticker and the playback start callback
    var suppressProgress: Boolean = false
    // Makes onPlaybackStarted fire once, on the first play() while suppressProgress is false;
    // release does not clear it.
    var startNotified: Boolean = false
    var onPlaybackStarted: (() -> Unit)? = null

    var castTitleProvider: (() -> String)? = null

    // Mirrors the player's isPlaying through playerListener, and setCurrentPlayer carries it over
    // to the next player.
    var isPlaying: Boolean = false

    // whether a cast session is available
    var isCastSessionAvailable: Boolean = false

    var autoPlay: Boolean = false

    var isAttached: Boolean = false

    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    // Resolved from Koin's global container when the instance is built; this throws if Koin is not
    // started or the type is not defined.
    val trackingRepository: TrackingRepository = GlobalContext.get().get()

    // the last playback position updated from listener
    var lastPosition: Long = C.TIME_UNSET

    // Sits in the shared sessionListeners between bind and release.
    val sessionListener: CastSessionListener = object : CastSessionListener
    {
        override fun onSessionUnavailable()
        {
            Timber.tag("Chromecast Debug")
            Timber.d("session not available")
            isCastSessionAvailable = false
            // Falls back to the local player, clears the cast binding, then tells the state
            // listeners.
            setCurrentPlayer(localPlayer)
            castPlayerBinding.set(null)
            castStateListeners.forEach { it.onCastUnavailable() }
        }

        override fun onSessionAvailable()
        {
            Timber.tag("Chromecast Debug")
            Timber.d("session available")
            isCastSessionAvailable = true
            castStateListeners.forEach { it.onCastAvailable() }

            // Only the pending instance, or one that is already playing, takes the cast player.
            // With two bound instances where only one plays, only that one switches.
            if (pendingViewModel == this@CastPlayerViewModel || isPlaying)
            {
                assignCastPlayer(this@CastPlayerViewModel)
                castPlayerBinding.set { castPlayer }
                // Cleared so later session events do not reassign this instance unless it is
                // playing.
                pendingViewModel = null

                // analyticsSent is shared and never reset here, so the event is logged once per
                // process.
                if (!analyticsSent)
                {
                    AnalyticsRepository.logEvent(AnalyticsRepository.AnalyticsEvent.StartChromecast)
                    analyticsSent = true
                }
            }
        }
    }

    val castAssignmentListener: CastAssignmentListener = CastAssignmentListener { viewModel ->
        // another view model took the cast player, fall back to the local player
        if (viewModel != this && currentPlayer == castPlayer)
        {
            setCurrentPlayer(localPlayer)
        }
    }

    val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .build()

    // The last state reported through playerListener.
    var playbackState: Int = Player.STATE_IDLE

    val castStateListeners: MutableSet<CastStateListener> = mutableSetOf()
    val playerEventListeners: MutableSet<PlayerEventListener> = mutableSetOf()

    // updates the position texts and forwards the player events
    val playerListener: Player.Listener = object : Player.Listener
    {
        // One ticker per listener; it is replaced each time playback starts.
        var progressDisposable: Disposable? = null

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int)
        {
            // Only seeks refresh at once; other discontinuities wait for the next tick.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) updatePlaybackPosition(this@CastPlayerViewModel)
        }

        override fun onPlaybackStateChanged(playbackState: Int)
        {
            this@CastPlayerViewModel.playbackState = playbackState

            if (playbackState == Player.STATE_READY)
            {
                updatePlaybackPosition(this@CastPlayerViewModel)
            }

            playerEventListeners.forEach { listener -> listener.onPlaybackStateChanged(playbackState) }
        }

        override fun onPlayerError(error: PlaybackException)
        {
            Timber.e(error)
            playerEventListeners.forEach { listener -> listener.onPlayerError(error) }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean)
        {
            this@CastPlayerViewModel.isPlaying = isPlaying

            if (!isPlaying)
            {
                progressDisposable?.dispose()
            } else if (!suppressProgress) {
                // A new one-second ticker starts each time playback begins, and the one from
                // before is disposed on pause or, if it still runs, here. It is also added to
                // compositeDisposable so release stops it.
                progressDisposable?.dispose()
                // Ticks on the computation scheduler but runs updatePlaybackPosition on the main
                // thread, where the player is read and the bound fields are set.
                val disposable = Observable.interval(1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = { updatePlaybackPosition(this@CastPlayerViewModel) })
                disposable.addTo(compositeDisposable)
                progressDisposable = disposable
            }

            playerEventListeners.forEach { listener -> listener.onIsPlayingChanged(isPlaying) }
        }
    }

    // assign the views/binds etc based on state
    val playerBinding: ObservableField<(PlayerView) -> Player?> = ObservableField()
    val secondaryPlayerBinding: ObservableField<(PlayerView) -> Player?> = ObservableField()
    // Holds a function rather than the player. sessionListener sets the field to null, while
    // release sets a function that returns null.
    val castPlayerBinding: ObservableField<() -> CastPlayer?> = ObservableField()
    // isPlaying is false while buffering, so a click during buffering calls play() rather than
    // pause().
    val playClickListener: View.OnClickListener = View.OnClickListener { if (isPlaying) pause() else play() }
    val pauseClickListener: View.OnClickListener = View.OnClickListener { pause() }

    // Matches formatTime(0, ""); remainingText matches formatTime(0, "-").
    val positionText: ObservableField<String> = ObservableField("0:00")

    val remainingText: ObservableField<String> = ObservableField("-0:00")
    val volumeOnIcon: Drawable = getDrawable(2131231219)
    val volumeOffIcon: Drawable = getDrawable(2131231220)
    val volumeIcon: ObservableField<Drawable> = ObservableField(volumeOnIcon)
    val releaseCallback: ReleaseRequest.Callback = object: ReleaseRequest.Callback {}

    val playingState: ObservableBoolean = ObservableBoolean()
    val noOpClickListener: View.OnClickListener = View.OnClickListener { }
    val controlsVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    /** How the player view fits the video (an AspectRatioFrameLayout resize mode). */
    val resizeMode: ObservableInt = ObservableInt(com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT)

    val pauseIcon: Drawable = getDrawable(2131231208)
    val playIcon: Drawable = getDrawable(2131231210)
    val bufferingIcon: Drawable = getDrawable(2131231207)
    val replayIcon: Drawable = getDrawable(2131231209)
    val playPauseIcon: ObservableField<Drawable> = ObservableField(pauseIcon)

    // cast volume to restore when unmuting
    var lastCastVolume: Double = 1.0

    val muteClickListener: View.OnClickListener = object: View.OnClickListener
    {
        // A toggle kept by the listener alone and starting at true, so the first click always
        // mutes, whatever the actual volume.
        private var soundEnabled: Boolean = true

        override fun onClick(v: View)
        {
            if (soundEnabled)
            {
                soundEnabled = false
                volumeIcon.set(volumeOffIcon)
                setSoundEnabled(false)
            } else {
                soundEnabled = true
                volumeIcon.set(volumeOnIcon)
                setSoundEnabled(true)
            }
        }
    }
    val castPlayerLazy = lazy { createCastPlayer(factory = CastPlayerFactory(this)) }

    init
    {
        // The shared cast player exists before any listener compares a player with it.
        castPlayerLazy.value
    }
    // Hands over the shared cast player without checking isCastSessionAvailable.
    val castClickListener: View.OnClickListener = View.OnClickListener { assignCastPlayer(this) }
    val castClickBinding: ObservableField<View.OnClickListener> = ObservableField()

    // Has an effect only when no cast session is available.
    val rewindClickListener: View.OnClickListener = View.OnClickListener { resetLocalPlayback() }

    // A listener added late gets the current state at once: an assigned cast player wins over a
    // merely available session, and with neither it gets nothing.
    fun addCastStateListener(listener: CastStateListener)
    {
        // track the listener to pass down state changes
        castStateListeners.add(listener)

        // if this is the current player, then send the state change and assign
        if(currentPlayer == castPlayer)
        {
            listener.onCastPlayerAssigned()
        } else if(isCastSessionAvailable) {
            listener.onCastAvailable()
        }
    }

    fun addPlayerEventListener(listener: PlayerEventListener)
    {
        playerEventListeners.add(listener)
    }

    // Sets the local volume to 1 or 0. Passing enabled as handleAudioFocus also stops audio focus
    // handling while muted. While casting, it saves the session volume before setting it to 0 and
    // restores it on unmute.
    fun setSoundEnabled(enabled: Boolean)
    {
        localPlayer?.volume = if(enabled) 1.0f else 0.0f
        localPlayer?.setAudioAttributes(audioAttributes, enabled)

        if(isCastSessionAvailable)
        {
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.let {
                if(enabled)
                {
                    it.volume = lastCastVolume
                } else {
                    lastCastVolume = it.volume
                    it.volume = 0.0
                }
            }
        }
    }

    // Takes whole seconds. Hours appear only when above zero, and the minutes are then padded:
    // 3725 gives "1:02:05", and 65 with "-" gives "-1:05".
    fun formatTime(remaining: Long, prefix: String): String
    {
        val hours: Long = remaining / 3600
        val minutes: Long = (remaining % 3600) / 60
        val seconds: Long = remaining % 60

        return StringBuilder(prefix).append(if(hours > 0) "$hours" + ":" else "").append(if(hours > 0 && minutes < 10) "0" else "").append(minutes).append(':').append(if(seconds < 10) "0$seconds" else seconds).toString()
    }

    // Does nothing when the same url is already prepared and a local player exists. Otherwise it
    // records the media and gives both bindings the same binder. An intro hides the controls, and
    // nothing here makes them visible again.
    fun preparePlayer(mediaInfo: MediaInfo, resume: Boolean = false, shouldRecreate: Boolean = false, ignoreTitleCheck: Boolean = false, isIntro: Boolean = false, playbackPosition: Long = 0L)
    {
        if(currentMediaInfo?.url != mediaInfo.url || localPlayer == null)
        {
            currentMediaInfo = mediaInfo

            val binder = PlayerViewBinder(this, resume, shouldRecreate, ignoreTitleCheck, mediaInfo, playbackPosition)

            if(isIntro)
            {
                controlsVisibility.set(View.INVISIBLE)
            }

            playerBinding.set(binder)
            secondaryPlayerBinding.set(binder)
        }
    }

    // Prepares first, then registers for session events. If a session already exists,
    // onSessionAvailable runs as if the session had just started, so a playing or pending instance
    // takes the cast player.
    fun bind(info: MediaInfo, resume: Boolean, playbackPosition: Long, playing: Boolean)
    {
        preparePlayer(info, resume, playbackPosition = playbackPosition)

        playingState.set(playing)

        suppressProgress = false
        sessionListeners.add(sessionListener)
        runOnMainThread {
            if(CastContext.getSharedInstance()?.sessionManager?.currentCastSession != null)
            {
                sessionListener.onSessionAvailable()
            }
        }

        castListeners.add(castAssignmentListener)
    }

    fun pause()
    {
        // The player in use is paused, the cast player while casting.
        (currentPlayer ?: localPlayer)?.playWhenReady = false
    }

    // With a session, reloads the media on the cast player if it is current, otherwise takes the
    // cast player. Without a session, starts the local player. The start callback fires at most
    // once.
    fun play()
    {
        if(isCastSessionAvailable)
        {
            if(currentPlayer == castPlayer) loadOnCastPlayer() else assignCastPlayer(this)
        } else {
            localPlayer?.playWhenReady = true
        }

        if(!startNotified && !suppressProgress)
        {
            startNotified = true
            onPlaybackStarted?.invoke()
        }
    }

    // sends the current media to the cast player, from the last known position
    fun loadOnCastPlayer()
    {
        // Does nothing without a url. Title metadata is sent only when a title is set.
        currentMediaInfo?.url?.let { url ->
            val player = castPlayer

            val metadata: MediaMetadata? = castMetadata.title?.let { title ->
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setArtist(castMetadata.artist)
                    .build()
            }

            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .setMimeType("*/*")
                .setMediaMetadata(metadata ?: MediaMetadata.EMPTY)
                .build()

            // Negative positions other than C.TIME_UNSET become 0, so -500 starts at 0 and 90000
            // at 90 s. C.TIME_UNSET is passed through, which setMediaItems treats as the item's
            // default position.
            player.setMediaItems(listOf(mediaItem), 0, if(lastPosition < 0 && lastPosition != C.TIME_UNSET) 0 else lastPosition)

            castStateListeners.forEach { it.onCastPlayerAssigned() }
        }
    }

    // Removes the listener first, so that stopping and clearing do not send events back into this
    // instance.
    fun release(releaseRequest: ReleaseRequest?)
    {
        currentPlayer?.removeListener(playerListener)
        // With null, setCurrentPlayer skips its pause step, so the player that was current keeps
        // its playWhenReady; only the local player is stopped below.
        setCurrentPlayer(null)

        localPlayer?.stop()
        localPlayer?.clearMediaItems()
        localPlayer?.also { player -> ExoPlayerProvider.playerPool.release(player) }
        localPlayer = null

        cache?.also {
            CacheManager.release(it, currentMediaInfo?.url)
        }
        cache = null

        ///// reset view vars
        playerBinding.set { null }
        secondaryPlayerBinding.set { null }

        castPlayerBinding.set { null }

        ///// remove tracking
        sessionListeners.remove(sessionListener)
        castListeners.remove(castAssignmentListener)

        ///// reset variables
        playerEventListeners.clear()
        castStateListeners.clear()

        releaseRequest?.release(releaseCallback)

        // clear disposes the tickers but leaves the container usable for a later bind.
        compositeDisposable.clear()
    }

    fun removePlayerEventListener(listener: PlayerEventListener)
    {
        playerEventListeners.remove(listener)
    }

    // Returns early when the player is unchanged. It moves playerListener to the new player,
    // copies isPlaying and lastPosition into it, and only then pauses the old one. When
    // localPlayer is null, a null player matches the first branch, and its calls do nothing.
    fun setCurrentPlayer(player: Player?)
    {
        if(currentPlayer == player) return

        // remove from old player
        currentPlayer?.removeListener(playerListener)

        // attach to new player
        player?.addListener(playerListener)

        // apply current state of playback to the new player
        if(player == localPlayer)
        {
            localPlayer?.playWhenReady = isPlaying
            localPlayer?.seekTo(lastPosition)
        } else if(player == castPlayer) {
            castPlayer.playWhenReady = isPlaying

            // When not playing, the cast player becomes current but gets no new item until play().
            if(isPlaying)
            {
                loadOnCastPlayer()
            }
        }

        // pause the previous player whilst a switch is underway
        if(player != null)
        {
            // The old player is paused only after the new one is set up, and only when there is a
            // new one.
            currentPlayer?.playWhenReady = false
        }

        currentPlayer = player
    }

    // Pauses and seeks the current player to 0, whether it is local or not, when no session
    // exists.
    fun resetLocalPlayback()
    {
        // only pause and reset when not casting
        if(!isCastSessionAvailable)
        {
            currentPlayer?.playWhenReady = false

            currentPlayer?.seekTo(0L)
        }
    }
}
