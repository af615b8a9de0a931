/*
 * Closed set of search-hit kinds. SearchItemAdapter.forResults matches on it exhaustively, so a
 * new subclass will not compile there until it is handled.
 */
package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Duration
import java.time.LocalDateTime

sealed class SearchResult {
    data class Episode(val title: String, val subtitle: String?, val imageUrl: String, val duration: Duration?, val action: Action?) : SearchResult()
    data class Series(val title: String, val subtitle: String?, val imageUrl: String, val action: Action?) : SearchResult()
    data class NewsBroadcast(val title: String, val date: LocalDateTime?, val imageUrl: String, val duration: Duration?, val action: Action?) : SearchResult()
}
