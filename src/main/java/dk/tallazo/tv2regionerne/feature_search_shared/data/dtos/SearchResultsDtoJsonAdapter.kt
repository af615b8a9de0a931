/*
 * Converts JSON to and from SearchResultsDto for Moshi, which has a single required "results"
 * array. Each element is decoded by whatever adapter Moshi resolves for SearchResultDto, and keys
 * other than "results" are skipped. For example, {"results": []} gives an empty list, {} fails
 * with missingProperty, and {"results": null} fails with unexpectedNull. toJson writes one object
 * holding just the "results" key.
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SearchResultsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Built from the parameterized List<SearchResultDto> type, so each element is decoded with
   * Moshi's SearchResultDto adapter.
   */
  private val resultsAdapter: JsonAdapter<List<SearchResultDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResultDto::class.java), emptySet(), "results")

  public override fun fromJson(reader: JsonReader): SearchResultsDto {
    var results: List<SearchResultDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResultsDto(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchResultsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"SearchResultsDto"})"
}
