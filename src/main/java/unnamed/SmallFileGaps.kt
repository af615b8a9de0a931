/*
 * Bare contracts and holders. Most types have no members. The few with behaviour are thin. Each
 * provider object returns itself, and StateAnimatorOwner starts only its own animator.
 * TextBuilders and TextLengths do small string sums, Failures always throws, and
 * OverrideClickListener passes each click on unchanged.
 */
package unnamed

import android.animation.Animator
import android.view.View
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

/*
 * The base types and helpers the small unidentified files of package unnamed (and the app parts of
 * ViewBindingAdapters and ClickHandler) name, which the tree holds under no other name and no
 * served library ships. Each has only the members its users call.
 */

/** Told when an animation starts and ends (AnimatorEndStartListener). */
interface AnimationCallback {
    fun onStart()
    fun onEnd()
}

/** A transform (BaseTransform). */
interface Transform

/** A call chain: its first link, the entries after it, a flag and a count (ChainedCall). */
open class BaseInterceptorChain(
    @JvmField val first: Any?,
    @JvmField val entries: Array<out Any?>?,
    @JvmField val flag: Boolean,
    @JvmField val count: Int
)

/** What owns a chained call (ChainedCall). */
interface Provider

/** A handler (DefaultHandler). */
open class AbstractHandler

/** Holder of defaults (Defaults). */
open class BaseDefaults

/** An extension's base contract (ExtensionContract). */
interface ExtensionBase

/** A session (HasSession). */
interface Session

/** A callback of values of type [T] (IntegerCallback). */
interface Callback<T>

/** An item of a list; [Leading] items sort first (ItemTypeComparator). */
interface ListItem {
    /**
     * A marker: items are told apart only by whether they implement this type.
     */
    interface Leading : ListItem
}

/** A source of values (IterableSource). */
interface Source

/** The outer object an IterableSource belongs to. */
interface ContainingClass

/** The receiver of a builder lambda (NullResultFunction). */
interface BuilderScope

/** A provider made from a set of providers (PlatformSpecificProvider). */
open class BaseProvider(@JvmField val providers: Any?)

/** The providers of platform 1. */
object PrimaryProviders {
    /**
     * This returns the object itself, so every call gives the same instance, typed as Any.
     */
    @JvmStatic
    fun create(): Any = PrimaryProviders
}

/** The providers of platform 2. */
object AltProviders {
    @JvmStatic
    fun create(): Any = AltProviders
}

/** The providers of any other platform. */
object DefaultProviders {
    @JvmStatic
    fun create(): Any = DefaultProviders
}

/** An element of a shape (ShapeSource). */
interface ShapeElement

/** How a shape is filled. */
interface FillSettings

/** How a shape is stroked. */
interface StrokeSettings

/** Run when a state animator starts. */
fun interface StartCallback {
    fun run()
}

/** Run when a state animator ends. */
fun interface EndCallback {
    fun run()
}

/**
 * One animator of a queue (StateAnimatorListener): its callbacks, the animator running now and the
 * one to start after it.
 */
open class StateAnimatorOwner {
    @JvmField
    var startCallback: StartCallback? = null

    @JvmField
    var endCallback: EndCallback? = null

    /**
     * startNext does not follow this link; whoever owns the queue must start the next one.
     */
    @JvmField
    var nextAnimator: StateAnimatorOwner? = null

    @JvmField
    var activeAnimator: Animator? = null

    /** Starts this animator, if it has one. */
    open fun startNext() {
        // With no active animator, this does nothing.
        activeAnimator?.start()
    }
}

/** The value a TimedSource gives. */
interface SourceValue

/** Texts joined in a builder of a given capacity (TwoSlotHolder). */
object TextBuilders {
    /**
     * StringBuilder appends a null String as the text "null". capacity is only the starting size;
     * a longer result grows. join(8, "a", ", ", "b") gives "a, b".
     */
    @JvmStatic
    fun join(capacity: Int, first: String?, separator: String, second: String?): String =
        StringBuilder(capacity).append(first).append(separator).append(second).toString()
}

/** A text's length plus a count (TwoSlotHolder). */
object TextLengths {
    /**
     * A null text counts as "null", length 4. plus(null, 2) is 6 and plus("abc", 2) is 5.
     */
    @JvmStatic
    fun plus(text: String?, count: Int): Int = text.toString().length + count
}

/** A task of a guide that may be mandatory (UnknownLengthTask). */
abstract class BaseTask(@JvmField val dynamicGuide: String, @JvmField val isMandatory: Boolean) {
    abstract fun getDuration(): Long
}

/** What a task tells of its progress. */
interface TaskHost {
    fun update(done: Boolean, state: Int, progress: Int)
}

/** What a theme animation redraws (ViewInvalidationListener). */
interface AnimationTarget

/** A theme animation over the views of [outer]. */
class ThemeAnimationTarget(@JvmField val outer: RootHolder) : AnimationTarget

/** Holds a root view. */
class RootHolder(@JvmField val root: View)

/** Throws what a failed task gave (TaskRunnable). */
object Failures {
    @JvmStatic
    fun fail(failure: Any?): Nothing = throw (failure as? Throwable ?: IllegalStateException(failure.toString()))
}

/** Gives the defaults a request asks for (ViewBindingAdapters.createDefault). */
interface DefaultFactory {
    /**
     * Both the request and its options may be null, and so may the result.
     */
    fun createDefault(request: DefaultRequest?, options: DefaultOptions?): DefaultResult?
}

/** A request for defaults. */
class DefaultRequest

/** The options of a request for defaults. */
class DefaultOptions

/** The defaults given. */
class DefaultResult

/** An action on a view for each theme (the "action" binding adapter with "theme"). */
class ThemedAction(@JvmField val light: ((View) -> Unit)?, @JvmField val dark: ((View) -> Unit)?)

/** The click listener the "onClick" binding adapter sets: it hands each click to [listener]. */
class OverrideClickListener(@JvmField val listener: View.OnClickListener) : View.OnClickListener {
    /**
     * The same view is passed on to the wrapped listener.
     */
    override fun onClick(view: View) = listener.onClick(view)
}

/** Something that carries an action. */
fun interface ActionHolder {
    fun getAction(): Action?
}

/** A control whose click dispatches its holder's action (ClickHandler kind 2; the carousel's play and see-more). */
abstract class ActionButtonHost(@JvmField val actionHolder: ActionHolder) {
    abstract fun dispatch(action: Action?)
}

/** A panel whose button carries the action its click runs (ClickHandler kind 3; a horizontal list's decoration). */
open class ActionPanel(@JvmField val actionButton: ActionHolder)

/** Where an info action comes from. */
fun interface InfoSource {
    fun getInfoAction(): Action?
}

/** Runs the info action of its source (ClickHandler's default kind). */
abstract class InfoActionHandler(@JvmField val infoSource: InfoSource) {
    abstract fun handleAction(action: Action?)
}
