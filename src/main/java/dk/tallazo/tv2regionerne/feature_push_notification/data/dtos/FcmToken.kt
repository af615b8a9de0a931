/*
 * Moshi-serialized payload of a push token, a build type and a platform defaulting to "android".
 */
package dk.tallazo.tv2regionerne.feature_push_notification.data.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FcmToken(
    val fcmToken: String,
    val platform: String = "android",
    val buildType: String,
)
