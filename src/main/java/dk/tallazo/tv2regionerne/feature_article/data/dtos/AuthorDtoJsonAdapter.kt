/*
 * Maps JSON author objects to AuthorDto and back, with String adapters from Moshi. Only name is
 * required: a null name fails at once and a missing one fails after the object ends. imageUrl and
 * title default to null, and unknown keys are skipped.
 */
package dk.tallazo.tv2regionerne.feature_article.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AuthorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "name", "title")

  /**
   * Serves both imageUrl and title, the two nullable String fields.
   */
  val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): AuthorDto? {
    reader.beginObject()
    var imageUrl: String? = null
    var name: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown property: skip its name and value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> imageUrl = imageUrlAdapter.fromJson(reader)
        1 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        // title reads through imageUrlAdapter because both are optional Strings; 2 is its position
        // in options.
        2 -> title = imageUrlAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"imageUrl":null,"title":"Reporter"} reaches this point with name still null and
    // fails as a missing property.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    return AuthorDto(
        imageUrl = imageUrl,
        name = name,
        title = title
    )
  }

  /**
   * Throws on a null author and otherwise writes the three keys in the order of options.
   */
  override fun toJson(writer: JsonWriter, value: AuthorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value.imageUrl)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("title")
    imageUrlAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AuthorDto)"
}
