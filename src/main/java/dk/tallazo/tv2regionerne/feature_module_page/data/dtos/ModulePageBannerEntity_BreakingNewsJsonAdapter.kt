package dk.tallazo.tv2regionerne.feature_module_page.data.dtos

import dk.tallazo.tv2regionerne.feature_module_page.data.dtos.ModulePageBannerEntity.BreakingNews
import unnamed.bn3
import unnamed.f02
import unnamed.fd1
import unnamed.kc1
import unnamed.li0
import unnamed.ok3
import unnamed.wc1

/**
 * Reads and writes BreakingNews, where "news" is required and "overline" and
 * "scrollIntervalSeconds" may be absent or null.
 */
internal class ModulePageBannerEntity_BreakingNewsJsonAdapter(moshi: f02) :
        kc1<BreakingNews>() {
    /**
     * The index order here must match the branch numbers used in fromJson.
     */
    private val options: wc1.a = wc1.a.a("overline", "scrollIntervalSeconds",
            "news")
    private val overlineAdapter: kc1<String?> = moshi.d(String::class.java,
            li0.u, "overline")
    private val scrollIntervalSecondsAdapter: kc1<Int?> =
            moshi.d(Int::class.javaObjectType, li0.u, "scrollIntervalSeconds")
    private val newsAdapter: kc1<List<BreakingNews.BreakingNewsItem>> =
            moshi.d(ok3.e(List::class.java,
            BreakingNews.BreakingNewsItem::class.java), li0.u, "news")

    override fun fromJson(reader: wc1): BreakingNews {
        reader.d()
        var overline: String? = null
        var scrollIntervalSeconds: Int? = null
        var news: List<BreakingNews.BreakingNewsItem>? = null
        while (reader.k()) {
            when (reader.e0(options)) {
                0 -> overline = overlineAdapter.fromJson(reader)
                1 -> scrollIntervalSeconds = scrollIntervalSecondsAdapter.fromJson(reader)
                // An explicit null for "news" is rejected at once, naming the field and reader
                // position.
                2 -> news = newsAdapter.fromJson(reader)
                        ?: throw bn3.n("news", "news", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.g0()
                    // Skips the value of an unrecognised key so the loop resumes at the next name.
                    reader.h0()
                }
            }
        }
        reader.i()
        // A "news" key that never appeared fails here, after the whole object has been consumed.
        return BreakingNews(
            overline = overline,
            scrollIntervalSeconds = scrollIntervalSeconds,
            news = news ?: throw bn3.h("news", "news", reader)
        )
    }

    /**
     * Writes every property, including nulls, in the same order as the options.
     */
    override fun toJson(writer: fd1, value: BreakingNews?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("overline")
        overlineAdapter.toJson(writer, value.overline)
        writer.r("scrollIntervalSeconds")
        scrollIntervalSecondsAdapter.toJson(writer, value.scrollIntervalSeconds)
        writer.r("news")
        newsAdapter.toJson(writer, value.news)
        writer.j()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModulePageBannerEntity.BreakingNews)"
}
