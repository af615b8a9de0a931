package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MediaFragment : Fragment(R.layout.fragment_media) {
    private var binding: MediaBinding? = null

    private val mediaViewModel: MediaFragmentViewModel by viewModel {
        // An empty URL is passed when the fragment has no page URL argument.
        parametersOf(arguments?.getString("ARG_PAGE_URL") ?: "")
    }

    private val listenerImpl: PictureInPicture.Listener = MediaListener(this)

    // Set on pause when the video was playing, so that resume plays it again.
    private var shouldResume = false

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        private var scrolled = false
        // -1 means no prior event in this drag.
        var lastRawY = -1f
        private val threshold = ResourceColors.dpToPx(100)
        private var animator: Animator? = null

        override fun onDown(e: MotionEvent): Boolean {
            // A new gesture: its drag starts from its own first move.
            lastRawY = -1f
            scrolled = false
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Only a downward fling counts; it also cancels any running animation.
            if (velocityY > 0) {
                animator?.cancel()
                animator = null
                scrolled = false
                MediaPageUiIntegration.send(PlayerPageAction.SwipedDown)
            }
            // Consumes every fling so it goes no further.
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            animator?.cancel()
            animator = null

            // The first event of a gesture has no previous raw position to compare with
            val distance = if (lastRawY == -1f) -distanceY else (e2.rawY - lastRawY)
            val listener = getListener()
            if (listener != null) {
                var offset = listener.getTranslationY()
                // Dragging moves the host offset by the finger delta, kept at zero or above.
                val newVal = offset + distance
                listener.setTranslationY(if (newVal < 0f) 0f else newVal)
            }

            lastRawY = e2.rawY
            scrolled = true
            // Returns false so the touch is not reported as consumed.
            return false
        }

        /** The finger is lifted: a drag past the threshold closes the page, a shorter one slides back. */
        fun onRelease() {
            val listener = getListener()
            if (!scrolled || listener == null) return
            scrolled = false
            if (listener.getTranslationY() > threshold) {
                MediaPageUiIntegration.send(PlayerPageAction.SwipedDown)
            } else {
                animator = ValueAnimator.ofFloat(listener.getTranslationY(), 0f).apply {
                    addUpdateListener { listener.setTranslationY(it.animatedValue as Float) }
                    start()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        getListener()?.addListener(listenerImpl)
        val binding = MediaBinding.bind(view)
        binding.viewModel = viewModel
        // The detector sees every touch on the container, and the touch listener returns its
        // result.
        val gestureDetector = GestureDetectorCompat(requireContext(), gestureListener)

        binding.container.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                val handled = gestureDetector.onTouchEvent(event)
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    gestureListener.onRelease()
                }
                return handled
            }
        })

        this.binding = binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val mediaModel = viewModel.mediaModel.get()
        // The model is detached before the binding is released, so it drops its player.
        mediaModel?.detachPlayer()
        binding = null
        getListener()?.removeListener(listenerImpl)
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel.mediaModel.get()
        // Resumes only a model that was playing when paused.
        if (model == null || !shouldResume) return
        model.play()
    }

    override fun onPause() {
        super.onPause()
        val model = viewModel.mediaModel.get()
        if (model == null) return
        // Background playback stops unless the player is seen in picture-in-picture.
        if (activity?.isInPictureInPictureMode != true) {
            model.updateHasPlayer()
            shouldResume = model.playerHolder?.isPlaying == true || model.audioHolder?.isPlaying == true
            model.playerHolder?.pause()
            model.audioHolder?.pause()
        }
    }

    /**
     * Null when the parent does not implement Listener.
     */
    fun getListener(): Listener? {
        return activity as? Listener
    }

    val viewModel: MediaFragmentViewModel get() = mediaViewModel

    /** The host that the page drags (its translation) and that tells of picture-in-picture. */
    interface Listener {
        fun getTranslationY(): Float
        fun setTranslationY(value: Float)
        fun addListener(listener: PictureInPicture.Listener)
        fun removeListener(listener: PictureInPicture.Listener)
    }
}
