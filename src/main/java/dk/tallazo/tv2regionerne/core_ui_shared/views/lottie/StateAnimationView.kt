package dk.tallazo.tv2regionerne.core_ui_shared.views.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * A LottieAnimationView with a state machine attached to it.
 */
class StateAnimationView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TintedLottieView(context, attrs) {
    var startState: State = StillState

    var onStateFinishedAnimating: (State, Int) -> Unit = { _, _ -> }

    private var currentState: State? = null

    private var queuedState: State? = null

    private var pendingJob: Disposable? = null

    private var skipVisibilityCheck: Boolean = false

    private val stateListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // Stop and Reset clear currentState, so an end or cancel event after them does not
            // advance the machine.
            val state = currentState ?: return
            // have we come to a stop?
            if (!isAnimating) {
                // state finished animating
                val stateCallback = onStateFinishedAnimating
                val animationEndFrame = maxFrame.toInt()

                stateCallback.invoke(state, animationEndFrame)

                applyQueued(this@StateAnimationView)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // A cancel is handled as an end, so the queue still advances when an animation is
            // interrupted.
            onAnimationEnd(animation)
        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    var trigger: State.Trigger? = null
        set(value) {
            field = value
            if (value != null) { // if a trigger is passed in
                // it's a trigger to clear the state machine if it's either
                if (value == State.Reset) {
                    // clear the current state
                    pendingJob?.dispose()
                    currentState = null
                    queuedState = null
                    // go back to start
                    requestState(startState)
                    // or stop
                } else if (value == State.Stop) {
                    //stop playing animation
                    pendingJob?.dispose()
                    currentState = null
                    queuedState = null
                    cancelAnimation()
                } else {
                    // attempt to go with the outgoing transition from the current state
                    currentState?.nextState(value)?.let {
                        requestState(it)
                    // or go with an outgoing transition from the start state
                    } ?: startState.nextState(value)?.let {
                        requestState(it)
                    }
                }
            }
        }

    init {
        addAnimatorListener(stateListener)
    }

    // The view is passed in because the listener calls this from inside its own anonymous object.
    private fun applyQueued(view: StateAnimationView) {
        val nextState = view.currentState?.nextState(null)
        // A queued state wins over the current state's own follow-up only when its priority is at
        // least as high; with no follow-up, any queued state is applied.
        if (view.queuedState != null && (nextState == null || view.queuedState!!.priority >= nextState.priority)) {
            // last wins if we got two or more queued, by choosing the latest in queue
            // always wins if priority is higher, or both queued and predefined are of same priority
            view.applyState(view.queuedState!!)
            view.currentState = view.queuedState
            view.queuedState = null
        } else {
            // With nothing queued, the current state's follow-up for a null trigger is applied;
            // when it is null, the machine rests in the current state.
            nextState?.let { queued ->
                view.applyState(queued)
                view.currentState = queued
            }
        }
    }

    override fun playAnimation() {
        // skip the next invocation of isShown
        skipVisibilityCheck = true
        super.playAnimation()
    }

    // playAnimation sets the flag and this override reads it once, so the next visibility check
    // skips the parent chain and asks only whether this view is attached and visible.
    override fun isShown(): Boolean {
        return if (skipVisibilityCheck) {
            skipVisibilityCheck = false
            isAttachedToWindow && visibility == View.VISIBLE
        } else {
            super.isShown()
        }
    }

    private fun requestState(state: State) {
        // A null current state counts as allowed, so the first request always applies immediately.
        if (currentState?.canTransitionTo(state) != false) {
            pendingJob?.dispose()
            currentState = state
            queuedState = null
            applyState(currentState!!)
        } else {
            // A blocked request is kept in the single queue slot and applied by applyQueued once
            // the current animation stops.
            when {
                // if a state is queued
                queuedState != null -> {
                    // just replace it if the new state's priority is at least as high
                    if (state.priority >= queuedState!!.priority) {
                        queuedState = state
                    }
                    // otherwise keep the queued one
                }
                else -> queuedState = state
            }
        }
    }

    private fun applyState(state: State) {
        when (val animation = state.animation) {
            is Animation.MarkerRange -> {
                speed = animation.speed
                if (animation.endMarker != null) {
                    setMinAndMaxFrame(animation.startMarker, animation.endMarker, false)
                } else {
                    setMinFrame(animation.startMarker)
                    // With no end marker, the maximum frame is set as high as possible so playback
                    // runs to the composition's end.
                    setMaxFrame(Int.MAX_VALUE-1)
                }
                playAnimation()
            }
            is Animation.Paused -> {
                // Zero speed keeps the animation still while playAnimation still starts it.
                speed = 0f
                setMinFrame(0)
                setMaxFrame(Int.MAX_VALUE-1)
                playAnimation()
            }
            is Animation.Delayed -> {
                // The zero-second timer moves applyQueued to a later main-thread pass rather than
                // running it inside applyState.
                pendingJob = Completable.timer(0L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onComplete = {
                        applyQueued(this)
                    })
            }
            // Idle starts no animation, so no end event follows and the queue advances only on a
            // later trigger.
            Animation.Idle -> Unit
        }
    }

    sealed class Animation {
        class MarkerRange(val startMarker: String, val endMarker: String?, val speed: Float): Animation()

        class Delayed : Animation()

        object Idle: Animation()

        class Paused : Animation()
    }

    /**
     * An interface describing a node in a state "machine" i.e.
     * this state "machine" can each node can transition to a new node
     */
    interface State {
        /**
         * Require implementation by a concrete state
         * describing the animation of this state
         */
        val animation: Animation

        /**
         * The priority of this state.
         */
        val priority: Int

        fun canTransitionTo(state: State): Boolean

        fun nextState(trigger: Trigger?): State?

        interface Trigger

        /**
         * Stops the current animation and clears the current and queued state.
         */
        object Stop: Trigger

        /**
         * Clears the current and queued state and goes back to the start state.
         */
        object Reset: Trigger
    }

    /**
     * A state with a default priority that can transition to any state
     */
    abstract class BaseState: State {
        /**
         * A state has the priority of 0 by default.
         */
        override val priority: Int = 0


        override fun canTransitionTo(state: State): Boolean {
            return true
        }
    }

    /**
     * A start state in which nothing is happening to the animation view
     * i.e. when this is the first state the view opened
     * the view will receive nothing and don't show a visible animation
     */
    object StillState: State {
        override val animation: Animation = Animation.Idle

        /**
         * A state has the priority of 0 by default.
         */
        override val priority: Int = 0

        override fun canTransitionTo(state: State): Boolean {
            return true
        }

        override fun nextState(trigger: State.Trigger?): State? {
            // Returning itself means, after any trigger, the start state falls back to itself.
            return this
        }
    }
}
