/*
 * Loads past search queries stored as JSON text in private SharedPreferences under the key
 * "queries".
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.storage

import android.content.Context
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

internal class SearchStorage(
    context: Context,
    private val moshi: Moshi,
) {
    private val prefs = context.getSharedPreferences("config_prefs_file", Context.MODE_PRIVATE)

    /**
     * An absent key, unparseable text or a null result all fall back to an empty query list.
     */
    fun readPreviousSearchData(): PreviousSearchData = runCatching {
        moshi.adapter(PreviousSearchData::class.java).fromJson(prefs.getString("queries", null).orEmpty())
    }.getOrNull() ?: PreviousSearchData(emptyList())

    @JsonClass(generateAdapter = true)
    internal data class PreviousSearchData(val queries: List<String>)
}
