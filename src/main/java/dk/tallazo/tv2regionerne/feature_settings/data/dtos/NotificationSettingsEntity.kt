/*
 * Holds the two notification flags as nullable values; toSettings maps each null to false, so
 * breakingNews = null gives breakingNews false in NotificationSettings.
 */
package dk.tallazo.tv2regionerne.feature_settings.data.dtos

import com.squareup.moshi.JsonClass
import unnamed.NotificationSettings

@JsonClass(generateAdapter = true)
data class NotificationSettingsEntity(
    val breakingNews: Boolean?,
    val newPlayContent: Boolean?
) {

    constructor(settings: NotificationSettings) : this(
        breakingNews = settings.breakingNews,
        newPlayContent = settings.newPlayContent
    )

    fun toSettings(): NotificationSettings = NotificationSettings(
        breakingNews = breakingNews ?: false,
        newPlayContent = newPlayContent ?: false
    )
}
