package dk.tallazo.tv2regionerne.shared_entities.domain.modules

/**
 * An overall collection containing many sections.
 *
 * @property pagination the pagination configuration for this instance. `null` if not used
 * @property sections the sections contained in this section list
 */
data class SectionList(
    val pagination: Pagination?,
    val sections: List<Section>,
)
