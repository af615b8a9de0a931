package unnamed

import android.animation.Animator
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
        parametersOf(A?.getString("ARG_PAGE_URL") ?: "")
    }

    private val listenerImpl: ListenerHost.Listener = MediaListener(this)

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        private var scrolled = false
        // -1 means no prior event in this drag.
        var lastRawY = -1f
        private val threshold = ResourceColors.dpToPx(100)
        private var animator: Animator? = null

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Only a downward fling counts; it also cancels any running animation.
            if (velocityY > 0) {
                animator?.cancel()
                animator = null
                EventBus.post(MediaEvent.SwipedDown)
            }
            // Consumes every fling so it goes no further.
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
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
                var offset = listener.offset()
                // Dragging moves the host offset by the finger delta, kept at zero or above.
                val newVal = offset + distance
                listener.setOffset(if (newVal < 0f) 0f else newVal)
            }

            lastRawY = e2.rawY
            scrolled = true
            // Returns false so the touch is not reported as consumed.
            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        getListener()?.addListener(listenerImpl)
        val binding = MediaBinding.bind(view)
        binding.viewModel = getViewModel()
        // The detector sees every touch on the container, and the touch listener returns its
        // result.
        val gestureDetector = GestureDetectorCompat(X(), gestureListener)

        binding.container.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })

        this.binding = binding
    }

    override fun I() {
        super.I()
        val value = getListener()
        val mediaModel = getViewModel().mediaModel.get()
        // The model is detached before the binding is released, so it drops its link to the
        // listener host.
        mediaModel?.detach(value)
        binding = null
        getListener()?.removeListener(listenerImpl)
    }

    override fun O() {
        super.O()
        val model = getViewModel().mediaModel.get()
        // Resumes only a model that flagged itself as needing it.
        if (model == null || !model.shouldResume) return
        model.resume()
    }

    override fun R() {
        super.R()
        val model = getViewModel().mediaModel.get()
        if (model == null) return
        // Background playback stops unless the player view is visible.
        if (model.playerHolder?.isVisible != true) {
            model.updateHasPlayer()
            model.playerHolder?.pause()
            model.audioHolder?.pause()
        }
    }

    /**
     * Null when the parent does not implement ScrollHost.
     */
    fun getListener(): ScrollHost? {
        return i() as? ScrollHost
    }

    fun getViewModel(): MediaFragmentViewModel = mediaViewModel

    interface ScrollHost : ListenerHost {
        fun offset(): Float
        fun setOffset(value: Float)
    }
}
