/*
 * These objects hold the shared state of the settings view model's switch saves and the onboarding
 * card. A Ref holds the latest switch state not yet sent, and an AtomicInteger counts saves under
 * way. CounterConsumer raises the count before a save. IndexedMapper sends the state and lowers
 * the count on failure. CounterResultHandler lowers it on success and records the state.
 * RelayDisposeAction sends a state still held in the Ref.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

/** The settings screen's view state: [isFullScreen] on phones. */
class ViewState(@JvmField val isFullScreen: Boolean)

/** The My News onboarding card of the settings screen shows while the onboarding is still to be done. */
class IndexedConsumer(private val viewModel: MyNewsSettingsViewModel, private val kind: Int) : Consumer<Boolean> {
    /**
     * Setting isVisible fires the field SettingsFragment observes, which shows or hides the card.
     */
    override fun accept(required: Boolean) = viewModel.onboarding.isVisible.set(required)
}

/** Keeps the switch state not yet sent. */
class RefConsumer(private val latest: Ref.ObjectRef<PushEmailState?>, private val viewModel: MyNewsSettingsViewModel, private val kind: Int) :
    Consumer<PushEmailState> {
    override fun accept(state: PushEmailState) {
        // Each state overwrites the one before, so only the latest is kept.
        latest.element = state
    }
}

/** When the screen goes while a switch change waits out the debounce, the change is still sent. */
class RelayDisposeAction(private val latest: Ref.ObjectRef<PushEmailState?>, private val viewModel: MyNewsSettingsViewModel) : Action {
    override fun run() {
        // Null means nothing is waiting. Clearing it before saving means a second run sends
        // nothing again.
        val pending = latest.element ?: return
        latest.element = null
        // The subscription is not kept, so the save runs on after the screen is gone; a failure is
        // only logged.
        viewModel.settingsComponent.savePushEmail(pending).subscribe({}, { Logs.error(it) })
    }
}

/** Counts the saves under way. */
class CounterConsumer(private val inFlight: AtomicInteger, private val viewModel: MyNewsSettingsViewModel) : Consumer<PushEmailState> {
    override fun accept(state: PushEmailState) {
        // Each increment is matched by exactly one decrement: in IndexedMapper on failure, or in
        // CounterResultHandler on success.
        inFlight.incrementAndGet()
    }
}

/** Sends the switch state; it comes back once the server has it. A failed save is logged and dropped. */
class IndexedMapper(private val viewModel: MyNewsSettingsViewModel, private val inFlight: AtomicInteger, private val kind: Int) :
    Function<PushEmailState, Observable<PushEmailState>> {
    override fun apply(state: PushEmailState): Observable<PushEmailState> =
        viewModel.settingsComponent.savePushEmail(state).andThen(Observable.just(state))
            .onErrorResumeNext {
                Logs.error(it)
                inFlight.decrementAndGet()
                // A failed state never reaches CounterResultHandler, so the count is lowered here
                // instead.
                Observable.empty()
            }
}

/** A saved switch state is the screen's current one. */
class CounterResultHandler(private val inFlight: AtomicInteger, private val viewModel: MyNewsSettingsViewModel) : (PushEmailState) -> Unit {
    override fun invoke(state: PushEmailState) {
        inFlight.decrementAndGet()
        viewModel.currentState = state
    }
}
