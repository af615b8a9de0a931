/*
 * Gives every subclass one subscription container, emptied in onDestroy before the superclass
 * tears the activity down.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Activity whose subscriptions in [disposables] end with it.
 */
abstract class BaseActivity : AppCompatActivity() {

    val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Clearing rather than disposing leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }
}
