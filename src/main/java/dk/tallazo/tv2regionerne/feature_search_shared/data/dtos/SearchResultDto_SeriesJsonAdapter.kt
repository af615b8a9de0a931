/*
 * Converts JSON objects to and from SearchResultDto.Series for Moshi. fromJson walks the object's
 * keys in any order, matches each against the options list by index, stores the decoded value in a
 * nullable local, and builds the Series only after endObject. Title and imageUrl must be present
 * and non-null, while subtitle and action may be absent or null. toJson always writes all four
 * keys in a fixed order, including nulls for the optional ones.
 */
package dk.tallazo.tv2regionerne.feature_search_shared.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchResultDto_SeriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultDto.Series>() {
  /**
   * selectName returns the position in this list, so the order here fixes the branch numbers in
   * fromJson: 0 title, 1 subtitle, 2 imageUrl, 3 action.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "imageUrl",
      "action")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  private val actionAdapter: JsonAdapter<ActionEntity?> = moshi.adapter(ActionEntity::class.java,
      emptySet(), "action")

  public override fun fromJson(reader: JsonReader): SearchResultDto.Series {
    var title: String? = null
    var imageUrl: String? = null
    var subtitle: String? = null
    var action: ActionEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull. A key that never appears is caught
        // later by missingProperty when the Series is built.
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> subtitle = subtitleAdapter.fromJson(reader)
        // Reuses titleAdapter because imageUrl is also a non-null String, so no separate adapter
        // is needed.
        2 -> imageUrl = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)

        3 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the key and its whole value, including nested objects or arrays, so the loop
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResultDto.Series(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        action = action
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchResultDto.Series?) {
    // Null is rejected here rather than written as JSON null; callers must use nullSafe() for
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("imageUrl")
    titleAdapter.toJson(writer, value_.imageUrl)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"SearchResultDto.Series"})"
}
