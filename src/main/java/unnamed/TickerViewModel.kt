/*
 * Presents a ticker module as a list of item view models, with its title, an optional auto-scroll
 * interval and a looping animation. The private AnimationState objects form a cycle with a
 * TransitionState between play states. stateListener moves animationState one step along that
 * cycle each time it is invoked. Scrolling to a new first visible item pushes IdleState into
 * stateObservable.
 */
package unnamed

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.BR
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.StateAnimationView.Animation
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.StateAnimationView.BaseState
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.StateAnimationView.State
import dk.tallazo.tv2regionerne.core_ui_shared.views.lottie.StateAnimationView.State.Trigger
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody
import me.tatarka.bindingcollectionadapter2.ItemBinding

class TickerViewModel(
    module: ModuleBody.Ticker,
    style: Style,
) : ModuleViewModel(
    style = style
) {

    override fun layoutRes(): Int = layoutId

    /**
     * First visible item position from the previous scroll callback, starting at 0.
     */
    private var lastScrollPosition = 0

    /**
     * Starts at Reset; the scroll listener replaces it with IdleState.
     */
    val stateObservable = ObservableField<Trigger>(State.Reset)

    val visibleRange = PixelRange(0, 30.dpToPxInt())

    private sealed class AnimationState : BaseState() {

        // IdleState is only a Trigger, not an AnimationState, so it carries no animation or
        // successor.
        object IdleState : Trigger

        object FirstPlayState : AnimationState() {
            override val animation: Animation = Animation.MarkerRange(
                startMarker = "play_1",
                endMarker = "play_2",
                speed = 2.5f
            )

            override fun nextState(trigger: Trigger?): State? {
                return TransitionState(SecondPlayState)
            }
        }

        object SecondPlayState : AnimationState() {
            override val animation: Animation = Animation.MarkerRange(
                startMarker = "play_2",
                endMarker = "play_3",
                speed = 2.5f
            )

            override fun nextState(trigger: Trigger?): State? {
                return TransitionState(ThirdPlayState)
            }
        }

        object ThirdPlayState : AnimationState() {
            override val animation: Animation = Animation.MarkerRange(
                startMarker = "play_3",
                endMarker = null,
                speed = 2.5f
            )

            override fun nextState(trigger: Trigger?): State? {
                return TransitionState(FirstPlayState)
            }
        }

        // Plays Animation.Idle, then yields next; with the play states this gives the loop
        // Transition(First), First, Transition(Second), Second, Transition(Third), Third,
        // Transition(First).
        class TransitionState(
            private val next: AnimationState,
        ) : AnimationState() {
            override val animation: Animation = Animation.Idle

            override fun nextState(trigger: Trigger?): State? {
                return next
            }
        }
    }

    override fun spanSize(): SpanSize {
        return FixedSpanSize(1)
    }

    val layoutId = R.layout.ticker
    val title = module.title
    val decoration = ThemeColors.ticker

    val scrollIntervalMillis: Long? = module.scrollIntervalMillis

    /**
     * Derived from the same value as scrollIntervalMillis, so the two never disagree.
     */
    val autoScrollEnabled: Boolean = module.scrollIntervalMillis != null

    val items = ObservableArrayList<TickerItemViewModel>().apply {
        addAll(module.items.map { TickerItemViewModel(it, style) })
    }

    val itemBinding: ItemBinding<TickerItemViewModel> =
        ItemBinding.of<TickerItemViewModel> { binding, _, _ ->
            binding.set(BR.viewModel, R.layout.ticker_item)
        }

    /**
     * Sized from the item count at construction; later changes to items do not update this
     * argument.
     */
    val adapter = ItemAdapter<TickerItemViewModel>(items.size)

    internal val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a change of the first visible item counts as a scroll; e.g. moving from item 2
            // to 3 sets IdleState, while scrolling within item 2 does not.
            val currentScrollPosition = recyclerView.findFirstVisibleItemPosition()
            val hasScrolled = currentScrollPosition != lastScrollPosition
            if (hasScrolled) {
                stateObservable.set(AnimationState.IdleState)
            }
            lastScrollPosition = currentScrollPosition
        }
    }

    internal var currentStateIndex: Int = 0

    /**
     * Starts with a transition into FirstPlayState, so the first play follows an idle step.
     */
    internal var animationState: State =
        AnimationState.TransitionState(AnimationState.FirstPlayState)

    val stateListener: (State, Int) -> Unit = { newState, index ->

        val nextState = newState.nextState(null)
        if (nextState != null) {
            animationState = nextState
        }

        currentStateIndex = index
    }

    // summed heights of the two measured text lines, computed once
    private val measuredHeight =
        measureTextHeight(" ", 13f, typeface = appFonts().regular) +
            measureTextHeight(ResourceColors.string(2131951859), 24f, typeface = appFonts().regular)

    override fun height(): Int {
        return measuredHeight
    }
}
