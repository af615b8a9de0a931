/*
 * Converts JSON to and from SearchStorage.PreviousSearchData for Moshi, whose only field is a
 * required list of query strings. fromJson reads keys in any order, keeps the "queries" array, and
 * skips any other key with its value. A missing key raises missingProperty, and an explicit null
 * raises unexpectedNull. SearchStorage catches both, so stored data of either shape is read as no
 * queries. toJson writes a single-key object in the same shape that fromJson accepts.
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SearchStorage_PreviousSearchDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchStorage.PreviousSearchData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queries")

  /**
   * Decodes a JSON array of strings through Moshi's List<String> adapter.
   */
  private val queriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "queries")

  public override fun fromJson(reader: JsonReader): SearchStorage.PreviousSearchData {
    var queries: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> queries = queriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queries", "queries",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchStorage.PreviousSearchData(
        queries = queries ?: throw Util.missingProperty("queries", "queries", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchStorage.PreviousSearchData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("queries")
    queriesAdapter.toJson(writer, value_.queries)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"SearchStorage.PreviousSearchData"})"
}
