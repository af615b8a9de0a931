/*
 * Wraps Rx loads with a BaseViewModel's page state and subscribes to them with logged failures.
 * The observe wrappers only add side effects, so values and errors still reach the subscriber. The
 * retry given to the error info builds a new View on the application context for onRetry.
 */
@file:JvmName("FlowExtensions")

package unnamed

import android.view.View
import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A page's load: LOADING while it runs (unless [ignoreLoading]), CONTENT once it gives a value, and
 * on failure the error with a Retry that runs [onRetry] (unless [ignoreError]).
 */
@JvmOverloads
fun <T : Any> BaseViewModel.observe(source: Observable<T>, onRetry: (View) -> Unit, ignoreLoading: Boolean = false, ignoreError: Boolean = false): Observable<T> =
    source.doOnSubscribe { if (!ignoreLoading) setState(State.LOADING) }
        .doOnNext { setState(State.CONTENT) }
        .doOnError { if (!ignoreError) showError(ErrorInfo(it) { onRetry(View(ResourceColors.context())) }) }

/**
 * A Single goes through the Observable wrapper and back with singleOrError, so it gets the same
 * LOADING, CONTENT and error handling.
 */
@JvmOverloads
fun <T : Any> BaseViewModel.observe(source: Single<T>, onRetry: (View) -> Unit, ignoreLoading: Boolean = false, ignoreError: Boolean = false): Single<T> =
    observe(source.toObservable(), onRetry, ignoreLoading, ignoreError).singleOrError()

/** Subscribes for the values; a failure is logged here, the page shows it through [observe]. */
fun <T : Any> bindTo(source: Observable<T>, onNext: (T) -> Any?): Disposable = source.subscribe({ onNext(it) }, { Logs.error(it) })

/**
 * Works like the Observable form but for one value. Giving an error consumer keeps failures away
 * from RxJava's global error handler.
 */
fun <T : Any> bindTo(source: Single<T>, onSuccess: (T) -> Any?): Disposable = source.subscribe({ onSuccess(it) }, { Logs.error(it) })
