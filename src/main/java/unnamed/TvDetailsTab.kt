/*
 * Supports the TV details tabs: a view model per tab with its item layout binding, an adapter
 * listing the chosen tab's videos, and the actions behind the page's buttons. Every play, share or
 * video tap becomes an ActionRequest for ActionDispatcher. HeaderImageContext carries the header
 * image view through a Context parameter to loadImage.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_shared.views.ProgressBarView
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/** One tab of the TV details page: a season's episodes or a news broadcast page's videos. */
class TvDetailsTabViewModel(val tab: TabData) {
    val title: String get() = tab.title
    val videos: List<TvVideo> get() = tab.videos
}

/** Each tab is drawn by the tv_details_tab layout. */
object TvDetailsTabBindings : OnItemBind<TvDetailsTabViewModel> {
    /** The tab's view model variable in the tv_details_tab layout. */
    const val VARIABLE_VIEW_MODEL = 1

    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: TvDetailsTabViewModel) {
        // Every tab, whatever its position, uses the same variable and layout.
        itemBinding.set(VARIABLE_VIEW_MODEL, R.layout.tv_details_tab)
    }
}

/**
 * The videos of the chosen tab (tv_video_item layout): title, subtitle and duration, watch
 * progress; a tap runs the video's action. [fullWidth] is false on tablets.
 */
class TabAdapter(val fullWidth: Boolean) : RecyclerView.Adapter<TabAdapter.Holder>() {

    private var videos: List<TvVideo> = emptyList()

    /**
     * A null tab empties the list. notifyDataSetChanged redraws all rows, since the whole list may
     * differ.
     */
    fun submit(tab: TvDetailsTabViewModel?) {
        videos = tab?.videos.orEmpty()
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.subtitle)!!
        val progress: ProgressBarView = view.findViewById(R.id.progress)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.tv_video_item, parent, false))

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        holder.title.text = video.title
        val duration = (video.duration as? Duration.DurationText)?.text
        // Only a DurationText duration is shown. For example, subtitle "Episode 2" with text "42
        // min" gives "Episode 2 · 42 min", and with neither the text is empty.
        holder.subtitle.text = listOfNotNull(video.subtitle, duration).joinToString(" · ")
        holder.progress.visibility = if (video.progress == null) View.GONE else View.VISIBLE
        // Holders are reused across rows, so a video without progress still sets 0 rather than
        // keeping the previous row's value.
        holder.progress.progress = video.progress ?: 0f
        // Taps on a video without an action do nothing.
        holder.itemView.setOnClickListener { video.action?.let { TvDetailsPageActions.run(it) } }
    }
}

/** What the page's buttons do: play the page's video, share the page. */
class TvDetailsPageActions(private val page: PageData, private val viewModel: TvDetailsPageViewModel) {

    fun play() {
        page.action?.let { run(it) }
    }

    fun share() {
        // Without a share URL, nothing is shared.
        val shareUrl = page.shareUrl ?: return
        run(Action.Share(shareUrl))
    }

    /** Loads the page's image into the header's image view (the [HeaderImageContext] given), as the module teasers do. */
    fun loadImage(context: Context) {
        // The cast throws ClassCastException for any other Context, so callers must pass a
        // HeaderImageContext, as bindPage does.
        ImageBindingAdapters.loadImage((context as HeaderImageContext).imageView, page.imageUrl)
    }

    companion object {
        @JvmStatic
        fun run(action: Action) {
            ActionDispatcher.dispatch(ActionRequest(action))
        }
    }
}

/** The context the page header gives the view model's image loader: its own, with its image view to load into. */
class HeaderImageContext(val imageView: ImageView) : ContextWrapper(imageView.context)

/** Sends a screen's analytics events. */
class AnalyticsEventDispatcher(val screen: Int) {
    fun dispatch(event: AnalyticsRepository.AnalyticsEvent) {
        AnalyticsRepository.logEvent(event)
    }
}
