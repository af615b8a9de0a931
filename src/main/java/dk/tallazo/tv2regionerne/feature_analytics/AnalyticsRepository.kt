/*
 * Defines every analytics event the app reports as a sealed hierarchy and sends each one to
 * Firebase Analytics. Each event maps to an event name through one exhaustive when. It carries a
 * Bundle of parameters that subclasses fill at construction through the truncating putParam
 * helper. Parameterless events are objects that keep the empty default Bundle. logEvent is the
 * single entry point: it writes a debug line, then passes the name and Bundle to a lazily created
 * FirebaseAnalytics instance.
 */
package dk.tallazo.tv2regionerne.feature_analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import unnamed.Logs

object AnalyticsRepository {
    sealed class AnalyticsEvent {

        /**
         * The when is exhaustive over the sealed subclasses, so a new event fails to compile until
         * it gets a name here. ArticleScreenView, SeriesScreenView and NewsBroadcastScreenView all
         * report as screen_view and differ only by their resource_type parameter.
         */
        val eventName: String
            get() = when (this) {
                is TabSelected -> "tab_selected"
                is MyNewsOnboardingStarted -> "my_news_onboarding_started"
                is MyNewsOnboardingCompleted -> "my_news_onboarding_completed"
                is ArticleScreenView -> "screen_view"
                is SeriesScreenView -> "screen_view"
                is NewsBroadcastScreenView -> "screen_view"
                is EditMyNewsSections -> "edit_my_news_sections"
                is EditMyNewsLocations -> "edit_my_news_locations"
                is Share -> "share"
                is BreakingNewsPushEnabled -> "breaking_news_push_enabled"
                is BreakingNewsPushDisabled -> "breaking_news_push_disabled"
                is ArticleOpenedFromPush -> "article_opened_from_push"
                is ViewArticle -> "view_article"
                is ViewSeries -> "view_series"
                is ViewNewsBroadcast -> "view_news_broadcast"
                is StartVideo -> "start_video"
                is StartChromecast -> "start_chromecast"
                is NotificationOpen -> "tv2_notification_open"
            }

        /**
         * Objects, and any subclass that doesn't override this, keep an empty Bundle, so their
         * events are logged with no parameters.
         */
        open val params: Bundle = Bundle()

        /**
         * This is a member extension, so it is callable only inside AnalyticsEvent and its
         * subclasses. For example, a 130-character headline is stored as its first 100 characters,
         * while keys and values under the limits pass unchanged.
         */
        fun Bundle.putParam(key: String, value: String) {
            // Key is cut to 25 characters and value to 100 characters
            putString(key.take(25), value.take(100))
        }

        data class TabSelected(
            val title: String,
        ) : AnalyticsEvent() {
            /**
             * Built once at construction from the constructor values and reused on every read of
             * params.
             */
            override val params: Bundle = Bundle().also {
                it.putParam("tab_name", title)
            }
        }

        object MyNewsOnboardingCompleted : AnalyticsEvent()

        data class MyNewsOnboardingStarted(
            val screen: MyNewsOnboardingScreen,
        ) : AnalyticsEvent() {
            /**
             * The title string, not the enum constant name, is what is sent as from_screen.
             */
            enum class MyNewsOnboardingScreen(val title: String) {
                MODULE_PAGE("module_page"),
                SETTINGS("settings"),
                MY_NEWS_EMPTY("my_news_empty"),
            }

            override val params: Bundle = Bundle().also {
                it.putParam("from_screen", screen.title)
            }
        }

        data class ArticleScreenView(
            val id: String,
            val headline: String,
        ) : AnalyticsEvent() {

            override val params: Bundle = Bundle().also {
                it.putParam("resource_type", "article")
                it.putParam("article_id", id)
                it.putParam("screen_name", headline)
            }
        }

        data class SeriesScreenView(
            val id: String,
            val title: String,
        ) : AnalyticsEvent() {

            override val params: Bundle = Bundle().also {
                it.putParam("resource_type", "series")
                it.putParam("series_id", id)
                it.putParam("screen_name", title)
            }
        }

        data class NewsBroadcastScreenView(
            val id: String,
            val title: String,
        ) : AnalyticsEvent() {

            override val params: Bundle = Bundle().also {
                it.putParam("resource_type", "news_broadcast")
                it.putParam("news_broadcast_id", id)
                it.putParam("screen_name", title)
            }
        }

        object EditMyNewsSections : AnalyticsEvent()

        object EditMyNewsLocations : AnalyticsEvent()

        data class Share(
            val resourceType: ResourceType,
            val title: String,
        ) : AnalyticsEvent() {

            /**
             * The title is sent as resource_type, matching the values the screen-view events send.
             */
            enum class ResourceType(val title: String) {
                ARTICLE("article"),
                SERIES("series"),
                NEWS_BROADCAST("news_broadcast"),
            }

            override val params: Bundle = Bundle().also {
                it.putParam("resource_type", resourceType.title)
                it.putParam("title", title)
            }
        }

        object BreakingNewsPushEnabled : AnalyticsEvent()

        object BreakingNewsPushDisabled : AnalyticsEvent()

        object ArticleOpenedFromPush : AnalyticsEvent()

        data class ViewArticle(
            val id: String,
            val title: String,
        ) : AnalyticsEvent() {

            override val params: Bundle = Bundle().also {
                it.putParam("article_id", id)
                it.putParam("title", title)
            }
        }

        data class ViewSeries(
            val id: String,
            val title: String,
        ) : AnalyticsEvent() {

            override val params: Bundle = Bundle().also {
                it.putParam("series_id", id)
                it.putParam("title", title)
            }
        }

        data class ViewNewsBroadcast(
            val id: String,
            val title: String,
        ) : AnalyticsEvent() {

            override val params: Bundle = Bundle().also {
                it.putParam("news_broadcast_id", id)
                it.putParam("title", title)
            }
        }

        data class StartVideo(
            val details: AnalyticsDetails,
        ) : AnalyticsEvent() {

            data class AnalyticsDetails(
                val title: String,
                val videoUrl: String,
                val inArticleHeader: Boolean,
                val inArticleBody: Boolean,
            )

            /**
             * Only one placement flag is added. inArticleHeader wins, so header true and body true
             * gives just in_header, and both false adds neither. The flags use putBoolean and
             * bypass the truncation in putParam.
             */
            override val params: Bundle = Bundle().apply {
                putParam("title", details.title)
                putParam("video_url", details.videoUrl)
                if (details.inArticleHeader) {
                    putBoolean("in_header", true)
                } else if (details.inArticleBody) {
                    putBoolean("in_body", true)
                }
            }
        }

        object StartChromecast : AnalyticsEvent()

        data class NotificationOpen(
            val title: String,
            val body: String,
        ) : AnalyticsEvent() {

            /**
             * Notification title and body are each cut to 100 characters by putParam.
             */
            override val params: Bundle = Bundle().also {
                it.putParam("title", title)
                it.putParam("body", body)
            }
        }
    }

    /**
     * Firebase.analytics is first read on the first logEvent call, not when the object is loaded.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * JvmStatic lets Java callers use AnalyticsRepository.logEvent without going through INSTANCE.
     */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        Logs.tag("Analytics")
        // Data-class events print their fields here, while object events print the default class
        // name and hash.
        Logs.debug("logging event: $event")
        firebaseAnalytics.logEvent(event.eventName, event.params)
    }
}
