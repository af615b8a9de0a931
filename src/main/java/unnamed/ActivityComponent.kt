package unnamed

import dk.tallazo.tv2regionerne.ui.MainActivity

/**
 * The main activity, for components that navigate or show dialogs in it.
 */
class ActivityComponent(val activity: MainActivity)
