package dk.tallazo.tv2regionerne.feature_config.data.dtos

import com.squareup.moshi.JsonClass

/**
 * DTO model used to map the config response.
 *
 * @param [navigation] The navigation tab items.
 * @param [anonymousUserId] The anonymous ID of the current user.
 *
 * @see NavigationEntity
 */
@JsonClass(generateAdapter = true)
data class ConfigEntity(
    val navigation: NavigationEntity,
    val anonymousUserId: String,
    val privacyPolicy: String?,
    val useImmersiveHeader: Boolean?
)
