/*
 * Holds a page's state, its error details and its one-shot events, and ties its Rx subscriptions
 * to the view model's lifetime. showError stores the error and then switches the state to ERROR.
 * onCleared drops every subscription added through addDisposable.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * View model of a page: its [state], the error shown in the ERROR state, events for the activity,
 * and the subscriptions that end with it.
 */
abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val state = ObservableField<State>()

    val errorInfo = ObservableField<ErrorInfo>()

    /**
     * A PublishSubject only delivers events emitted after a subscriber joins, so earlier events
     * are lost to late subscribers.
     */
    val viewEvents: PublishSubject<Any> = PublishSubject.create()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun setState(state: State) {
        this.state.set(state)
    }

    fun showError(errorInfo: ErrorInfo) {
        // The error is stored before the state changes, so observers reacting to ERROR already
        // find errorInfo set.
        this.errorInfo.set(errorInfo)
        setState(State.ERROR)
    }

    override fun onCleared() {
        // clear disposes the added subscriptions but keeps the container usable for later
        // additions.
        disposables.clear()
    }
}
