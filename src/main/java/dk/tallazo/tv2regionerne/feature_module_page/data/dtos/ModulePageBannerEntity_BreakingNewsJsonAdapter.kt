/*
 * Reads and writes the BreakingNews banner as a JSON object with the keys overline,
 * scrollIntervalSeconds and news. fromJson gathers each key into a local as it appears, in any
 * order, then builds the object once the closing brace is consumed. toJson writes the three keys
 * in a fixed order. The per-field adapters are looked up from the Moshi instance once, at
 * construction, and reused for every call.
 */
package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity.BreakingNews
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader

internal class ModulePageBannerEntity_BreakingNewsJsonAdapter(moshi: Moshi) :
        JsonAdapter<BreakingNews>() {
    /**
     * The key order here fixes the indices selectName returns: 0 overline, 1
     * scrollIntervalSeconds, 2 news. Reordering it requires updating the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("overline", "scrollIntervalSeconds",
            "news")
    private val overlineAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "overline")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null is read as null instead of
     * failing as a primitive int.
     */
    private val scrollIntervalSecondsAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "scrollIntervalSeconds")
    private val newsAdapter: JsonAdapter<List<BreakingNews.BreakingNewsItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BreakingNews.BreakingNewsItem::class.java), emptySet(), "news")

    override fun fromJson(reader: JsonReader): BreakingNews {
        reader.beginObject()
        var overline: String? = null
        var scrollIntervalSeconds: Int? = null
        var news: List<BreakingNews.BreakingNewsItem>? = null
        // A key repeated in the input overwrites its earlier value, since each branch simply
        // reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> overline = overlineAdapter.fromJson(reader)
                1 -> scrollIntervalSeconds = scrollIntervalSecondsAdapter.fromJson(reader)
                // News may not be null: an explicit JSON null throws at once, while a missing key
                // throws only after the loop.
                2 -> news = newsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("news", "news", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BreakingNews(
            overline = overline,
            scrollIntervalSeconds = scrollIntervalSeconds,
            news = news ?: throw Util.missingProperty("news", "news", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BreakingNews?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overline")
        overlineAdapter.toJson(writer, value.overline)
        writer.name("scrollIntervalSeconds")
        scrollIntervalSecondsAdapter.toJson(writer, value.scrollIntervalSeconds)
        writer.name("news")
        newsAdapter.toJson(writer, value.news)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModulePageBannerEntity.BreakingNews)"
}
