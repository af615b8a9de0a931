/*
 * Models each navigation or playback request the app can make as one closed, Serializable
 * hierarchy, so a when over Action can cover every subtype. Subtypes that override
 * destinationTabId can carry a target tab, and the rest keep the base default of null. Object
 * subtypes rely on readResolve below to stay single instances after deserialization, and several
 * subtypes carry the LocalNavigation annotation.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.misc

import android.view.View
import java.io.Serializable

sealed class Action(open val destinationTabId: String? = null) : Serializable {

    /**
     * Objects deserialize as their one instance (readResolve), so "is" and reference compare alike.
     */
    object Unknown : Action()

    /**
     * Of all the subtypes, only this one pairs its url with a Theme.
     */
    data class ModulePage(
        override val destinationTabId: String? = null,
        val url: String,
        val theme: Theme
    ) : Action()

    data class Article(
        override val destinationTabId: String? = null,
        val url: String
    ) : Action()

    data class Info(
        val title: String?,
        val subtitle: String?,
        val description: String?
    ) : Action()

    /**
     * openInApp has no default, so every creator of this action must choose it explicitly.
     */
    data class WebView(
        val url: String,
        val openInApp: Boolean
    ) : Action()

    data class TvSeries(
        override val destinationTabId: String? = null,
        val url: String
    ) : Action()

    data class NewsBroadcast(
        override val destinationTabId: String? = null,
        val url: String
    ) : Action()

    /**
     * Bundles all playback inputs into one value, and playFrom is passed on as an Int with no unit
     * fixed here.
     */
    data class PlayVideo(
        val videoUrl: String,
        val title: String?,
        val subtitle: String?,
        val isLive: Boolean,
        val posterImageUrl: String?,
        val playFrom: Int
    ) : Action()

    data class PlayerPage(val url: String) : Action()

    data class SeriesList(
        override val destinationTabId: String? = null,
        val url: String
    ) : Action()

    object OnboardingMyNews : Action()

    data class Document(val url: String) : Action()

    data class AppLink(val url: String) : Action()

    @LocalNavigation
    object Settings : Action()

    @LocalNavigation
    data class Share(val content: String) : Action()

    @LocalNavigation
    data class OpenBrowser(val url: String) : Action()

    @LocalNavigation
    data class PlayFullScreenVideo(
        val posterImageUrl: String?,
        val isVideoPlaying: Boolean
    ) : Action()

    @LocalNavigation
    object PictureInPicture : Action()

    @LocalNavigation
    data class StartSearch(
        val searchView: View
    ) : Action()

    /** A deserialized object action is its one instance again; other actions stay as read. */
    protected fun readResolve(): Any = this::class.objectInstance ?: this

    companion object {
        /**
         * A fixed ID lets Java serialization match saved actions to this class without computing a
         * default ID from its current shape.
         */
        private const val serialVersionUID = 20180617104400L
    }
}
