/*
 * Reads and writes NewsBroadcastTabEntity, a title and a list of video items, as a JSON object
 * through Moshi. fromJson collects both values while walking the object and then requires both.
 * toJson writes them back in the same order. The item list is handled by a List<TvVideoEntity>
 * adapter that Moshi supplies, so each element is decoded by whatever adapter TvVideoEntity has.
 */
package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsBroadcastTabEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsBroadcastTabEntity>() {
  /**
   * Index 0 maps to title and 1 to items in fromJson's when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val itemsAdapter: JsonAdapter<List<TvVideoEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TvVideoEntity::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): NewsBroadcastTabEntity {
    var title: String? = null
    var items: List<TvVideoEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing title or items throws here; an empty items array is accepted and gives an empty
    // list.
    return NewsBroadcastTabEntity(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsBroadcastTabEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("NewsBroadcastTabEntity").append(')')
  }
}
