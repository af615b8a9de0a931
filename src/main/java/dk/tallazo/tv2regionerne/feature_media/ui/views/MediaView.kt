package dk.tallazo.tv2regionerne.feature_media.ui.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.cast.framework.CastContext
import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView.MediaViewModel.MediaPlayerState.MediaPlayerEvent
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Media
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import org.koin.core.component.get
import org.koin.core.qualifier.named
import unnamed.AppTheme
import unnamed.CastPlayerViewModel
import unnamed.ImageBinding
import unnamed.MediaInfo
import unnamed.PlaceholderDrawables
import unnamed.PlayerBinding
import unnamed.PlayerListener
import unnamed.PlayerOwner
import unnamed.ResourceColors
import unnamed.StateDrawable
import unnamed.ThemeColors
import unnamed.ThemeHolder
import unnamed.ThemedColors
import unnamed.VideoBinding
import unnamed.describe
import unnamed.image
import unnamed.layoutInflater
import unnamed.log
import unnamed.player
import unnamed.poster
import unnamed.runOnMainThread
import unnamed.view

/**
 * Shows one child at a time, chosen by the model: an image binding, a video binding or an audio
 * player binding. Setting viewModel swaps the child and releases what the other kinds held. Window
 * attach and detach rebuild and tear down that child while the model stays in the field.
 */
class MediaView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    /**
     * After a non-null model is set, at most one of these three is non-null, because each branch
     * of the setter clears or releases the other two.
     */
    private var imageBinding: ImageBinding? = null
    private var videoBinding: VideoBinding? = null
    private var playerBinding: PlayerBinding? = null

    /**
     * Tears down every kind of child, not only the image. The image binding is dropped, the video
     * and audio bindings go back to their pools, and all children are removed.
     */
    private fun clearImage() {
        imageBinding?.let { imageBinding ->
            imageBinding.image?.let { imageView ->
                val activity = context as? Activity
                // When the context is not an Activity, activity is null and null == false is
                // false, so the Glide clear is skipped; the release methods below use != true and
                // clear in that case.
                if (activity?.isDestroyed == false) {Glide.with(this).clear(imageView)}
            }
        }
        imageBinding = null
        releaseVideo()
        releaseAudio()
        children.forEach { removeView(it) }
    }

    private fun releaseVideo() {
        // The cast manager comes from the context only when it implements ThemeColors; otherwise
        // the player is detached from the views without being untracked.
        videoBinding?.let { videoBinding ->
            videoBinding.player.player?.let { player ->
                (context as? ThemeColors)?.castManager()?.let { castManager ->
                    castManager.log("untrack $player")
                    castManager.untrack(player)
                    // The match is by identity (===), so only the listener registered for this
                    // exact player instance is removed from it and from the manager's list.
                    castManager.listeners.find { it.player === player }?.let { listener ->
                        player.removeListener(listener)
                        castManager.listeners.remove(listener)
                    }
                }
            }
            // Both player references are cleared before the binding goes back to the pool, so a
            // reused binding does not keep this player.
            videoBinding.player.player = null
            videoBinding.view.player = null
            (context as? ThemeHolder)?.videoBindingPool()?.release(videoBinding)
            if ((context as? Activity)?.isDestroyed != true) {Glide.with(this).clear(videoBinding.poster)}
        }
        videoBinding = null
    }

    private fun releaseAudio() {
        // Same release path as video, with no cast bookkeeping.
        playerBinding?.let { playerBinding ->
            playerBinding.player.player = null
            (context as? ThemeHolder)?.audioBindingPool()?.release(playerBinding)
            if ((context as? Activity)?.isDestroyed != true) {Glide.with(this).clear(playerBinding.poster)}
        }
        playerBinding = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Assigns the field back to the setter so the child binding cleared in
        // onDetachedFromWindow is rebuilt; with a null model this only runs clearImage.
        viewModel = viewModel
        viewModel?.onAttach?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The bindings are released but the model field is kept, so the next attach can restore
        // the same content.
        clearImage()
        viewModel?.onDetach?.invoke()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is intercepted unless the model has a video player holder, which includes
        // the case with no model; only video content passes touches to its children.
        return viewModel?.playerHolder == null
    }

    var viewModel: MediaViewModel? = null
    set(value) {
        // A null model only clears the views; the previous model is kept.
        if (value == null) {
            clearImage()
            return
        }
        var view: View? = null
        // Order decides the kind: imageUrl wins over playerHolder, which wins over audioHolder. A
        // model with both an image URL and a player holder therefore shows the image.
        when {
            value.imageUrl != null -> {
                releaseVideo()
                releaseAudio()
                // An existing image binding is reused as is; only a fresh inflate first removes
                // the old children.
                val binding = imageBinding ?: run {
                    children.forEach { removeView(it) }
                    ImageBinding.inflate(context.layoutInflater, this, false)
                }
                imageBinding = binding
                binding.setViewModel(value)
                view = binding.root
            }

            value.playerHolder != null -> {
                imageBinding = null
                releaseAudio()
                val binding = videoBinding ?: run {
                    children.forEach { removeView(it) }
                    // A placeholder model takes a pooled binding. If the context is not a
                    // ThemeHolder or the pool gives nothing, the binding is null, the field
                    // becomes null and no view is added.
                    if (value.isPlaceholder) {
                        (context as? ThemeHolder)?.videoBindingPool()?.acquire() as VideoBinding?
                    } else {
                        // The binding is inflated without a parent; it is attached by addView
                        // below.
                        VideoBinding.inflate(context.layoutInflater, null, false)
                    }
                }
                videoBinding = binding
                binding?.setViewModel(value)
                view = binding?.root
            }

            value.audioHolder != null -> {
                imageBinding = null
                releaseVideo()
                val binding = playerBinding ?: run {
                    children.forEach { removeView(it) }
                    if (value.isPlaceholder) {
                        (context as? ThemeHolder)?.audioBindingPool()?.acquire() as PlayerBinding?
                    } else {
                        PlayerBinding.inflate(context.layoutInflater, null, false)
                    }
                }
                playerBinding = binding
                binding?.setViewModel(value)
                view = binding?.root
            }

            else -> {
                // No content of any kind: everything is cleared, yet the model is still stored at
                // the end.
                clearImage()
            }
        }
        // A reused binding's root is already a child, so the parent check keeps it from being
        // added twice.
        if (view != null && view.parent == null) {
            addView(view)
        }
        field = value
    }

    /**
     * Holds the observable UI flags the layouts bind to, and runs a MediaPlayerState machine fed
     * by player and cast callbacks. Each accepted event replaces playerState, and applyState
     * copies the new state's flags into the observables.
     */
    class MediaViewModel(
        val isAudio: Boolean,
        val isVideo: Boolean,
        val isLive: Boolean,
        isLightTheme: Boolean,
        val theme: ObservableField<Theme>,
        val imageUrl: String?,
        val posterWidth: Int?,
        val videoUrl: String?,
        val posterUrl: String?,
        val duration: Duration?,
        val playerHolder: CastPlayerViewModel?,
        val audioHolder: CastPlayerViewModel?,
        autoAttach: Boolean,
        private val subtitleFlag: Boolean,
        private val liveFlag: Boolean,
        private val startPosition: Long,
        private val title: String?,
        private val subtitle: String?
    ) {
        /**
         * Stays null until attachPlayer's main-thread block runs; until then applyEvent drops
         * every event.
         */
        private var playerState: MediaPlayerState? = null
        /**
         * Written by play and recomputed by updateHasPlayer from the holders' isPlaying.
         */
        private var attached: Boolean = false

        // Whether the view takes its binding from the context's binding pool instead of inflating one.
        var isPlaceholder: Boolean = true

        private val isNotVideo = !isVideo

        /**
         * With isLightTheme, both drawables are looked up through get by a named qualifier;
         * otherwise both come from StateDrawable's own placeholder helpers.
         */
        val placeholders: PlaceholderDrawables = PlaceholderDrawables(
            if (isLightTheme) {
                StateDrawable.get<Drawable>(named("QUALIFIER_LIGHT_PLACEHOLDER_SMALL"))
            } else {
                StateDrawable.lightPlaceholder()
            },
            if (isLightTheme) {
                StateDrawable.get<Drawable>(named("QUALIFIER_DARK_PLACEHOLDER_SMALL"))
            } else {
                StateDrawable.darkPlaceholder()
            }
        )
        val colors: ThemedColors = ThemedColors(
            ResourceColors.color(2131100386),
            ResourceColors.color(2131100374)
        )
        /**
         * These observables all start false and are written only by applyState.
         */
        val playerVisible: ObservableBoolean = ObservableBoolean()
        val isPlayingVisible: ObservableBoolean = ObservableBoolean()
        val subtitleVisible: ObservableBoolean = ObservableBoolean()
        val cacheVisible: ObservableBoolean = ObservableBoolean()
        val bufferingVisible: ObservableBoolean = ObservableBoolean()
        /**
         * Filled by onPlayerError before the ERROR event is applied.
         */
        val errorText: ObservableField<String> = ObservableField<String>()
        val errorVisible: ObservableBoolean = ObservableBoolean()
        val pipVisible: ObservableBoolean = ObservableBoolean()
        /**
         * Non-null only for a DurationText duration; applyState hides the duration whenever this
         * is null.
         */
        val titleText: String? = (duration as? Duration.DurationText)?.text
        val durationVisible: ObservableBoolean = ObservableBoolean()
        val liveVisible: ObservableBoolean = ObservableBoolean()
        val placeholderColors: ThemedColors = StateDrawable.defaultColors

        /**
         * Turns each cast callback into one event. It is registered only on playerHolder, so the
         * audio holder never produces cast events.
         */
        private val castListener = object : CastPlayerViewModel.CastStateListener {
            override fun onCastUnavailable() {
                applyEvent(MediaPlayerEvent.CAST_SESSION_UNAVAILABLE)
            }

            override fun onCastAvailable() {
                applyEvent(MediaPlayerEvent.CAST_SESSION_AVAILABLE)
            }

            override fun onCastDetached() {
                applyEvent(MediaPlayerEvent.CASTING_ENDED)
            }

            override fun onCastPlayerAssigned() {
                applyEvent(MediaPlayerEvent.CASTING_STARTED)
            }
        }

        /**
         * Registered on both holders, so events from either one drive the same state machine.
         */
        private val playerListener = object : PlayerListener {
            override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
                if (isInPictureInPictureMode) {
                    applyEvent(MediaPlayerEvent.PIP_ON)
                } else {
                    applyEvent(MediaPlayerEvent.PIP_OFF)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                log("playback state: $playbackState")
                // Values 1, 2 and 3 map to IDLE, BUFFERING and READY; any other value produces no
                // event.
                when (playbackState) {
                    1 -> applyEvent(MediaPlayerEvent.IDLE)
                    2 -> applyEvent(MediaPlayerEvent.BUFFERING)
                    3 -> applyEvent(MediaPlayerEvent.READY)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // The text is set before the event, so it is already in place when the state
                // change shows the error.
                errorText.set(ResourceColors.string(2131952045).format(error.errorCodeName))
                applyEvent(MediaPlayerEvent.ERROR)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                log("isPlaying: $isPlaying")
                // A false value only updates hasPlayer and sends no event, so a pause leaves the
                // state machine where it was.
                hasPlayer = isPlaying
                if (isPlaying) {
                    applyEvent(MediaPlayerEvent.PLAY)
                }
            }
        }

        /**
         * The view invokes these with safe calls, so setting them to null disables the callback.
         */
        var onAttach: (() -> Unit)? = {}
        var onDetach: (() -> Unit)? = {}

        val onPlayClick: View.OnClickListener = View.OnClickListener { play() }

        /**
         * Declared before the init block; initializers run in text order, so the value computed in
         * init is not overwritten afterwards.
         */
        private var hasPlayer: Boolean = false

        /**
         * Both listeners and all observables are declared above this block, so they are
         * initialized before attachPlayer registers or sets them during construction.
         */
        init {
            if (autoAttach) {
                attachPlayer()
            }

            hasPlayer = playerHolder?.isPlaying == true || audioHolder?.isPlaying == true
        }

        fun attachPlayer() {
            // Without a video URL, nothing is attached and playerState stays null.
            videoUrl?.let { videoUrl ->
                runOnMainThread {
                    // Audio models start in Idle, wrapped in CastAvailable when a cast session
                    // already exists; every other model starts in Preview.
                    val state = if (isAudio) {
                        if (CastContext.getSharedInstance()?.sessionManager?.currentCastSession != null) {
                            MediaPlayerState.CastAvailable(MediaPlayerState.Idle())
                        } else {
                            MediaPlayerState.Idle()
                        }
                    } else {
                        MediaPlayerState.Preview
                    }
                    playerState = state
                    log("current media player state: ${state.describe()}")
                    // If runOnMainThread defers this block, listener registration and bind below
                    // run first, and any event fired before it is dropped because playerState is
                    // still null.
                    playerState?.let { applyState(it) }
                }
                playerHolder?.addCastStateListener(castListener)
                playerHolder?.addPlayerEventListener(playerListener)
                audioHolder?.addPlayerEventListener(playerListener)
                // Only the video holder gets title and subtitle; the audio holder below gets a
                // MediaInfo with both null.
                playerHolder?.bind(MediaInfo(videoUrl, title, subtitle), liveFlag, startPosition, subtitleFlag)
                audioHolder?.let { holder ->
                    holder.preparePlayer(MediaInfo(videoUrl, null, null), true, true, true, isLive)
                    holder.isInline = true
                    // Drops the inline audio holder from the shared lookup maps by its id and tag.
                    CastPlayerViewModel.instancesById.remove(holder.id)
                    CastPlayerViewModel.instancesByTag.remove(holder.tag)
                }
            }
        }

        fun play() {
            // The event goes in before the holders start, so the UI switches state before playback
            // callbacks arrive.
            applyEvent(MediaPlayerEvent.PLAY)
            playerHolder?.play()
            audioHolder?.play()
            attached = true
        }

        fun detachPlayer(owner: PlayerOwner? = null) {
            // The cast listener is removed straight from the holder's list, while it was added
            // through addCastStateListener.
            playerHolder?.castStateListeners?.remove(castListener)
            playerHolder?.removePlayerEventListener(playerListener)
            audioHolder?.removePlayerEventListener(playerListener)
            // A retained video holder is left alive; the audio holder is always released.
            playerHolder?.let { if(!it.isRetained) it.release(owner) }
            audioHolder?.release(owner)
        }

        fun applyEvent(event: MediaPlayerEvent) {
            log("event: $event")
            // An event with no transition from the current state changes nothing. For example,
            // BUFFERING in Preview returns null, and neither the state nor any observable changes.
            playerState?.let {
                it.next(event)?.let { state ->
                    playerState = state
                    log("current media player state: ${state.describe()}")
                    applyState(state)
                }
            }
        }

        fun updateHasPlayer() {
            // Despite its name, this recomputes attached, not hasPlayer.
            attached = playerHolder?.isPlaying == true || audioHolder?.isPlaying == true
        }

        private fun applyState(state: MediaPlayerState) {
            // Each observable takes one flag of the state, and some also depend on the content.
            // For example, Idle with a posterUrl and a DurationText duration sets errorVisible,
            // pipVisible and durationVisible true and the rest false.
            errorVisible.set(posterUrl != null && state.showsPoster)
            pipVisible.set(posterUrl != null && state.showsPlayButton)
            playerVisible.set(state.showsPlayer)
            isPlayingVisible.set(state.isPlaying)
            subtitleVisible.set(state.showsCasting)
            cacheVisible.set(state.showsBuffering)
            durationVisible.set(state.showsDuration && titleText != null)
            liveVisible.set(state.showsDuration && duration is Duration.DurationLive)
            bufferingVisible.set(state.showsError)
        }

        /**
         * Each state lists its exits as event-to-state pairs; next looks the event up and returns
         * null when the state has no exit for it.
         */
        sealed class MediaPlayerState {
            open val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = { emptyMap() }
            /**
             * Lazy because a subclass's transitions override is not yet initialized while this
             * base constructor runs. The map is built once on the first next call, so a later
             * change to a subclass's previous does not alter entries already built.
             */
            private val transitionMap by lazy { transitions() }

            open val showsCasting: Boolean get() = false
            open val showsError: Boolean get() = false
            open val showsBuffering: Boolean get() = false
            open val showsPlayer: Boolean get() = false
            open val isPlaying: Boolean get() = false
            open val showsPlayButton: Boolean get() = false
            open val showsPoster: Boolean get() = false
            open val showsDuration: Boolean get() = false

            // Returns the state reached by the event, or null when the event is ignored.
            open fun next(event: MediaPlayerEvent): MediaPlayerState? = transitionMap[event]

            enum class MediaPlayerEvent {
                IDLE,
                PLAY,
                BUFFERING,
                READY,
                CAST_SESSION_AVAILABLE,
                CAST_SESSION_UNAVAILABLE,
                CASTING_STARTED,
                CASTING_ENDED,
                ERROR,
                PIP_ON,
                PIP_OFF
            }

            /**
             * A fresh Idle is created wherever a session starts or ends, so each carries its own
             * hadError.
             */
            class Idle : MediaPlayerState() {
                // Set when the last event was an error, so that a following play shows the error.
                var hadError: Boolean = false
                override val showsPoster = true
                override val showsPlayButton = true
                override val showsDuration = true
                /**
                 * The targets capture this Idle, so leaving cast availability, casting or
                 * picture-in-picture can come back to the same instance.
                 */
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.PLAY to Playing,
                        MediaPlayerEvent.CAST_SESSION_AVAILABLE to CastAvailable(this),
                        MediaPlayerEvent.CASTING_STARTED to Casting(this),
                        MediaPlayerEvent.PIP_ON to LocalPip(this)
                    )
                }

                override fun next(event: MediaPlayerEvent): MediaPlayerState? {
                    // Trace: ERROR sets hadError and finds no entry, so the state stays Idle. A
                    // following PLAY then yields Failed instead of Playing. Any other event first
                    // resets hadError to false.
                    return if (hadError && event == MediaPlayerEvent.PLAY) {
                        Failed
                    } else {
                        hadError = event == MediaPlayerEvent.ERROR
                        super.next(event)
                    }
                }
            }

            /**
             * A single shared object; the cast and PiP targets wrap it as the state to return to.
             */
            object Playing : MediaPlayerState() {
                override val showsPlayer = true
                override val isPlaying = true
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.BUFFERING to Buffering,
                        MediaPlayerEvent.ERROR to Failed,
                        MediaPlayerEvent.CAST_SESSION_AVAILABLE to CastAvailable(Playing),
                        MediaPlayerEvent.CASTING_STARTED to Casting(Playing),
                        MediaPlayerEvent.PIP_ON to LocalPip(Playing)
                    )
                }

                // Built anew for each event, so the mutable target states are not shared between sessions.
                override fun next(event: MediaPlayerEvent): MediaPlayerState? = transitions()[event]
            }

            /**
             * READY is the only way back to Playing; while buffering, PiP remembers Buffering
             * rather than Playing.
             */
            object Buffering : MediaPlayerState() {
                override val showsPlayer = true
                override val isPlaying = true
                override val showsBuffering = true
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.READY to Playing,
                        MediaPlayerEvent.ERROR to Failed,
                        MediaPlayerEvent.CAST_SESSION_AVAILABLE to CastAvailable(Playing),
                        MediaPlayerEvent.CASTING_STARTED to Casting(Playing),
                        MediaPlayerEvent.PIP_ON to LocalPip(Buffering)
                    )
                }

                // Built anew for each event, so the mutable target states are not shared between sessions.
                override fun next(event: MediaPlayerEvent): MediaPlayerState? = transitions()[event]
            }

            /**
             * PLAY and CASTING_STARTED both begin casting; losing the session returns to the
             * wrapped state.
             */
            class CastAvailable(var previous: MediaPlayerState) : MediaPlayerState() {
                override val showsPoster = true
                override val showsPlayButton = true
                override val showsDuration = true
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.PLAY to Casting(previous),
                        MediaPlayerEvent.CASTING_STARTED to Casting(previous),
                        MediaPlayerEvent.CAST_SESSION_UNAVAILABLE to previous,
                        MediaPlayerEvent.PIP_ON to CastPip(this)
                    )
                }

                override fun next(event: MediaPlayerEvent): MediaPlayerState? {
                    // An error is forwarded to the wrapped state. For example, with Playing
                    // wrapped, ERROR turns previous into Failed while this state stays, since it
                    // has no ERROR entry; a later CAST_SESSION_UNAVAILABLE then leads to Failed.
                    if (event == MediaPlayerEvent.ERROR) {
                        previous = previous.next(event) ?: previous
                    }
                    return super.next(event)
                }
            }

            class Casting(var previous: MediaPlayerState) : MediaPlayerState() {
                override val showsPoster = true
                override val showsCasting = true
                /**
                 * Ending the cast or going idle starts over from a fresh Idle and drops previous;
                 * only losing the session returns to it.
                 */
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.BUFFERING to CastBuffering(this),
                        MediaPlayerEvent.ERROR to Failed,
                        MediaPlayerEvent.CASTING_ENDED to CastAvailable(Idle()),
                        MediaPlayerEvent.IDLE to CastAvailable(Idle()),
                        MediaPlayerEvent.CAST_SESSION_UNAVAILABLE to previous,
                        MediaPlayerEvent.PIP_ON to CastPip(this)
                    )
                }

                override fun next(event: MediaPlayerEvent): MediaPlayerState? {
                    if (event == MediaPlayerEvent.ERROR) {
                        previous = previous.next(event) ?: previous
                    }
                    return super.next(event)
                }
            }

            /**
             * READY returns to the same Casting instance; losing the session skips past it to that
             * Casting's previous.
             */
            class CastBuffering(var previous: Casting) : MediaPlayerState() {
                override val showsPoster = true
                override val showsCasting = true
                override val showsBuffering = true
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.READY to previous,
                        MediaPlayerEvent.ERROR to Failed,
                        MediaPlayerEvent.CASTING_ENDED to CastAvailable(Idle()),
                        MediaPlayerEvent.CAST_SESSION_UNAVAILABLE to previous.previous,
                        MediaPlayerEvent.PIP_ON to CastPip(this)
                    )
                }
            }

            /**
             * Has no exits, so every event returns null and the model stays here until
             * attachPlayer sets a new starting state.
             */
            object Failed : MediaPlayerState() {
                override val showsError = true
            }

            /**
             * Entered only by attachPlayer for models that are not audio; both PLAY and READY move
             * to PreviewPlaying.
             */
            object Preview : MediaPlayerState() {
                override val showsPoster = true
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(
                        MediaPlayerEvent.PLAY to PreviewPlaying,
                        MediaPlayerEvent.READY to PreviewPlaying
                    )
                }
            }

            /**
             * Sets no flags, so every flagged view is hidden; only ERROR returns to Preview.
             */
            object PreviewPlaying : MediaPlayerState() {
                override val transitions: () -> Map<MediaPlayerEvent, MediaPlayerState> = {
                    mapOf(MediaPlayerEvent.ERROR to Preview)
                }
            }

            // While in picture-in-picture, events other than PiP and errors only update the state to return to.
            abstract class PictureInPicture(var previous: MediaPlayerState) : MediaPlayerState() {
                override fun next(event: MediaPlayerEvent): MediaPlayerState? {
                    // For example, LocalPip(Playing) with BUFFERING changes previous to Buffering
                    // and stays; PIP_OFF then returns Buffering, while PIP_ON is ignored and ERROR
                    // exits to Failed at once.
                    return when (event) {
                        MediaPlayerEvent.PIP_OFF -> previous
                        MediaPlayerEvent.PIP_ON -> null
                        MediaPlayerEvent.ERROR -> Failed
                        else -> {
                            previous.next(event)?.let { previous = it }
                            null
                        }
                    }
                }
            }

            /**
             * Picture-in-picture for local playback keeps the player visible.
             */
            class LocalPip(bufferedState: MediaPlayerState) : PictureInPicture(bufferedState) {
                override val showsPlayer = true
            }

            /**
             * Picture-in-picture while a cast session is available or active shows the poster
             * instead of the player.
             */
            class CastPip(bufferedState: MediaPlayerState) : PictureInPicture(bufferedState) {
                override val showsPoster = true
            }
        }
    }

    companion object {
        fun create(
            value: Media,
            isLightTheme: Boolean,
            isVideo: Boolean = true,
            isLive: Boolean = false,
            posterWidth: Int? = null,
            isPlaceholder: Boolean = false,
            theme: ObservableField<Theme> = AppTheme.theme,
            onAttach: (() -> Unit)? = null,
            onDetach: (() -> Unit)? = null,
            showSubtitle: Boolean = true,
            liveFlag: Boolean = false,
            startFlag: Boolean = false,
            startPosition: Long = 0L,
            title: String? = null,
            subtitle: String? = null
        ) : MediaViewModel {
            // The parameters feed differently named fields: isLightTheme chooses isAudio and which
            // holder is built, isPlaceholder feeds the model's isLightTheme, showSubtitle becomes
            // autoAttach, liveFlag becomes subtitleFlag and startFlag becomes liveFlag. The
            // returned model keeps isPlaceholder true.
            return MediaViewModel(
                isAudio = isLightTheme && value is Media.Video,
                isVideo = isVideo,
                isLive = isLive,
                isLightTheme = isPlaceholder,
                theme = theme,
                imageUrl = when(value){
                    is Media.Image -> value.imageUrl
                    else -> null
                },
                posterWidth = posterWidth,
                videoUrl = value.takeVideoUrl(),
                posterUrl = value.takePosterImageUrl(),
                duration = (value as? Media.Video)?.duration,
                playerHolder = when {
                    // Trace: a Video with isLightTheme true gets isAudio true and this video
                    // holder, and audioHolder is null. With isLightTheme false it gets only the
                    // audio holder below. An Image gets only imageUrl.
                    value is Media.Video -> {
                        if (isLightTheme) {
                            CastPlayerViewModel().apply {
                                posterUrl = value.posterImageUrl
                                isLiveStream = value.duration is Duration.DurationLive
                                // onDetach and onAttach reach only this holder; the model's own
                                // onAttach and onDetach keep their no-op defaults.
                                detachListener = onDetach
                                attachListener = onAttach
                            }
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                },
                audioHolder = when {
                    value is Media.Video -> {
                        if (!isLightTheme) {
                            CastPlayerViewModel()
                        } else {
                            null
                        }
                    }
                    // A RunningGraphic always gets an audio holder, whatever isLightTheme is, and
                    // never a video holder.
                    value is Media.RunningGraphic -> {
                        CastPlayerViewModel()
                    }
                    else -> {
                        null
                    }
                },
                autoAttach = showSubtitle,
                subtitleFlag = liveFlag,
                liveFlag = startFlag,
                startPosition = startPosition,
                title = title,
                subtitle = subtitle
            )
        }
    }
}
