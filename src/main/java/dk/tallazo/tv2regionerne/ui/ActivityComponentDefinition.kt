/*
 * Gives Koin a factory that builds the ActivityComponent for one MainActivity.
 */
package dk.tallazo.tv2regionerne.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ActivityComponent

/**
 * Koin definition of the main activity's component.
 */
class ActivityComponentDefinition(private val activity: MainActivity) : (Scope, ParametersHolder) -> ActivityComponent {
    /**
     * Scope and parameters go unused; each call wraps the activity held since construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ActivityComponent(activity)
}
