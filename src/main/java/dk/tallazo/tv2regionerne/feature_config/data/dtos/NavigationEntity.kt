package dk.tallazo.tv2regionerne.feature_config.data.dtos

import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.shared_entities.data.dto.config.NavigationTabEntity

/**
 * DTO model used to represent the navigation data.
 *
 * The navigation uses a tab bar model, therefore this class is only really a wrapper around the
 * [NavigationTabEntity]
 *
 * @param [tabBar] The tab bar items.
 *
 * @see NavigationTabEntity
 */
@JsonClass(generateAdapter = true)
class NavigationEntity(
    val tabBar: List<NavigationTabEntity>
)
