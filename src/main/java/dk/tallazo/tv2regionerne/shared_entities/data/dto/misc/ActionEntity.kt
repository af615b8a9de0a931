/*
 * Models navigation actions as Moshi-parsed entities and converts each one into the domain Action
 * type. Every subtype overrides unwrap, which maps its fields onto the matching Action, filling
 * defaults or resolving identifiers along the way. Unknown stands for any action that cannot be
 * represented and maps to Action.Unknown.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.misc

import com.squareup.moshi.JsonClass
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.OnboardingTypeEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

/**
 * Being sealed, every subtype is listed in this file, so a `when` over ActionEntity needs no else
 * branch.
 */
sealed class ActionEntity {
    abstract fun unwrap(): Action

    /**
     * Has no generated adapter, unlike every other subtype here; it carries no fields to parse.
     */
    object Unknown : ActionEntity() {
        override fun unwrap(): Action = Action.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class ModulePageEntity(
        val destinationTabIdentifier: String?,
        val url: String,
        val theme: String?
    ) : ActionEntity() {
        /**
         * The nullable theme string is resolved through ThemeEntity.unwrap rather than passed on
         * raw; the return type is narrowed to Action.ModulePage.
         */
        override fun unwrap(): Action.ModulePage = Action.ModulePage(destinationTabIdentifier, url, ThemeEntity.unwrap(theme))
    }

    @JsonClass(generateAdapter = true)
    data class ArticleEntity(
        val url: String,
        val destinationTabIdentifier: String?
    ) : ActionEntity() {
        /**
         * The Action constructor takes destinationTabIdentifier first, the reverse of this
         * entity's field order, so the arguments are deliberately swapped.
         */
        override fun unwrap(): Action = Action.Article(destinationTabIdentifier, url)
    }

    @JsonClass(generateAdapter = true)
    data class InfoEntity(
        val title: String?,
        val subtitle: String?,
        val description: String?
    ) : ActionEntity() {
        override fun unwrap(): Action {
            return Action.Info(
                title = title,
                subtitle = subtitle,
                description = description
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class WebViewEntity(val url: String, val openInApp: Boolean) : ActionEntity() {
        override fun unwrap(): Action = Action.WebView(url, openInApp)
    }


    @JsonClass(generateAdapter = true)
    data class TvSeries(
        val url: String,
        val destinationTabIdentifier: String?
    ) : ActionEntity() {
        /**
         * Same swapped argument order as ArticleEntity: the tab identifier goes first, then the
         * url.
         */
        override fun unwrap(): Action = Action.TvSeries(destinationTabIdentifier, url)
    }

    @JsonClass(generateAdapter = true)
    data class NewsBroadcast(
        val url: String,
        val destinationTabIdentifier: String?
    ) : ActionEntity() {
        override fun unwrap(): Action = Action.NewsBroadcast(destinationTabIdentifier, url)
    }

    @JsonClass(generateAdapter = true)
    data class PlayVideo(
        val videoUrl: String,
        val title: String?,
        val subtitle: String?,
        val isLive: Boolean?,
        val imageUrl: String?,
        val playFrom: Int? = 0
    ) : ActionEntity() {
        /**
         * The constructor default of 0 applies only when playFrom is absent from the JSON; an
         * explicit null stays null and is replaced by 0 here. A null isLive becomes false, and
         * imageUrl is passed as posterImageUrl.
         */
        override fun unwrap(): Action = Action.PlayVideo(
            videoUrl = videoUrl,
            title = title,
            subtitle = subtitle,
            isLive = isLive ?: false,
            posterImageUrl = imageUrl,
            playFrom = playFrom ?: 0
        )
    }

    @JsonClass(generateAdapter = true)
    data class PlayerPage(
        val url: String
    ) : ActionEntity() {
        override fun unwrap(): Action.PlayerPage = Action.PlayerPage(url = url)
    }

    @JsonClass(generateAdapter = true)
    data class SeriesListEntity(val destinationTabIdentifier: String?, val url: String) : ActionEntity() {
        override fun unwrap(): Action = Action.SeriesList(destinationTabIdentifier, url)
    }

    @JsonClass(generateAdapter = true)
    data class Onboarding(val onboardingId: String) : ActionEntity() {
        override fun unwrap(): Action {
            // The raw id is first resolved to an OnboardingTypeEntity; an id that resolves to
            // UNKNOWN produces Action.Unknown, the same result as the Unknown object.
            return when (OnboardingTypeEntity.unwrap(onboardingId)) {
                OnboardingTypeEntity.UNKNOWN -> Action.Unknown
                OnboardingTypeEntity.MY_NEWS -> Action.OnboardingMyNews
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Document(val url: String) : ActionEntity() {
        override fun unwrap(): Action.Document = Action.Document(url)
    }

    @JsonClass(generateAdapter = true)
    data class AppLink(val androidUrl: String) : ActionEntity() {
        /**
         * Only the Android-specific url is parsed and passed on.
         */
        override fun unwrap(): Action.AppLink = Action.AppLink(androidUrl)
    }
}
