package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

/** Run a server-sent [action]: switch to its destination tab, then open its screen. */
class NavigationAction(@JvmField val action: Action) : Destination
