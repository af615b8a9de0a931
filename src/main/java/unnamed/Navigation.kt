/*
 * Holds the navigation tabs as one value, compared by its tab list.
 */
package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.config.NavigationTab

data class Navigation(val tabs: List<NavigationTab>)
