/*
 * RecyclerView adapter over a fixed list of Row values. The two factories build rows from search
 * results or from recent query strings. Each bind sets both texts, hides an empty subtitle and
 * colours both texts with the theme chosen at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import java.time.format.DateTimeFormatter

/**
 * The rows of the search screens (search_item layout): a title, an optional subtitle, a tap; their
 * text in the colour of [theme] (the screen theme by default).
 */
class SearchItemAdapter(private val rows: List<Row>, private val theme: Theme = ThemeColors.currentTheme()) : RecyclerView.Adapter<SearchItemAdapter.Holder>() {

    class Row(val title: String, val subtitle: String?, val onClick: () -> Unit)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a missing id in the inflated layout fail as soon as the holder is created.
         */
        val title: TextView = view.findViewById(R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.subtitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.subtitle.text = row.subtitle
        // Holders are reused, so visibility is set in both directions on every bind; otherwise a
        // recycled hidden subtitle would stay hidden.
        holder.subtitle.visibility = if (row.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        listOf(holder.title, holder.subtitle).forEach { it.setTextColor(ThemeColors.themeColor(theme)) }
        // The listener is replaced on every bind, so a recycled holder runs the current row's
        // action.
        holder.itemView.setOnClickListener { row.onClick() }
    }

    companion object {
        /**
         * Unpadded day and month, a four-digit year, then 24-hour hours and minutes separated by a
         * dot.
         */
        private val dateFormat = DateTimeFormatter.ofPattern("d/M/yyyy HH.mm")

        /** Episodes, series and news broadcasts; a tap hands the result to [onClick]. */
        @JvmStatic
        fun forResults(results: List<SearchResult>, onClick: (SearchResult) -> Unit) = SearchItemAdapter(results.map { result ->
            when (result) {
                is SearchResult.Episode -> Row(result.title, result.subtitle) { onClick(result) }
                is SearchResult.Series -> Row(result.title, result.subtitle) { onClick(result) }
                is SearchResult.NewsBroadcast -> Row(result.title, result.date?.format(dateFormat)) { onClick(result) }
            }
        })

        /** Recent queries; a tap hands the query to [onClick]. */
        @JvmStatic
        fun forQueries(queries: List<String>, onClick: (String) -> Unit) =
            SearchItemAdapter(queries.map { query -> Row(query, null) { onClick(query) } })
    }
}
