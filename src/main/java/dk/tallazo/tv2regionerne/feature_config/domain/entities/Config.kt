/*
 * Holds app configuration that Moshi converts to and from JSON through ConfigJsonAdapter, where
 * only privacyPolicy may be missing.
 */
package dk.tallazo.tv2regionerne.feature_config.domain.entities

import com.squareup.moshi.JsonClass
import unnamed.Navigation

@JsonClass(generateAdapter = true)
data class Config(
    val navigation: Navigation,
    val anonymousUserId: String,
    val privacyPolicy: String?,
    val useImmersiveHeader: Boolean
)
