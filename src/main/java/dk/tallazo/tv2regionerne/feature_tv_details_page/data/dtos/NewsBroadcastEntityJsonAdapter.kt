/*
 * Reads and writes NewsBroadcastEntity as a JSON object with Moshi, by giving each property its
 * own adapter taken from the Moshi instance passed to the constructor. fromJson walks the object
 * key by key and stores each value in a local variable. After the object closes, it checks that
 * id, title and pages are present and builds the entity. toJson writes the ten keys back in a
 * fixed order through the same adapters. The adapters are made once in the constructor and only
 * read afterwards, so one instance can serve every call.
 */
package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsBroadcastEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsBroadcastEntity>() {
  /**
   * selectName returns a key's position in this list, so index 0 is id and index 9 is
   * resumeWatchingProgress; reordering these names without changing the when branches in fromJson
   * would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "titleLogo", "pages", "media", "themeColor", "shareUrl", "playAction",
      "resumeWatchingProgress")

  /**
   * This non-null String adapter serves both id and title, because both are required strings.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This nullable String adapter is shared by subtitle, titleLogo and shareUrl, so a JSON null for
   * any of them is kept as null.
   */
  private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  private val pagesAdapter: JsonAdapter<List<NewsBroadcastTabEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsBroadcastTabEntity::class.java),
      emptySet(), "pages")

  private val mediaAdapter: JsonAdapter<MediaEntity?> = moshi.adapter(MediaEntity::class.java,
      emptySet(), "media")

  private val themeColorAdapter: JsonAdapter<ColorEntity?> =
      moshi.adapter(ColorEntity::class.java, emptySet(), "themeColor")

  private val playActionAdapter: JsonAdapter<ActionEntity?> =
      moshi.adapter(ActionEntity::class.java, emptySet(), "playAction")

  /**
   * The boxed Float type lets a JSON null become a null resumeWatchingProgress instead of failing
   * as a primitive would.
   */
  private val resumeWatchingProgressAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "resumeWatchingProgress")

  /**
   * Every local starts as null, so a key that never appears stays null; if a key appears twice,
   * the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): NewsBroadcastEntity {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var titleLogo: String? = null
    var pages: List<NewsBroadcastTabEntity>? = null
    var media: MediaEntity? = null
    var themeColor: ColorEntity? = null
    var shareUrl: String? = null
    var playAction: ActionEntity? = null
    var resumeWatchingProgress: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails at once, while a key that is absent is
          // only caught after endObject.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        3 -> {
          titleLogo = subtitleAdapter.fromJson(reader)
        }
        4 -> {
          pages = pagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages",
              reader)
        }
        5 -> {
          media = mediaAdapter.fromJson(reader)
        }
        6 -> {
          themeColor = themeColorAdapter.fromJson(reader)
        }
        7 -> {
          shareUrl = subtitleAdapter.fromJson(reader)
        }
        8 -> {
          playAction = playActionAdapter.fromJson(reader)
        }
        9 -> {
          resumeWatchingProgress = resumeWatchingProgressAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped, or the next read would land on the
          // unknown key's value instead of the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked only now. For example, {"id":"a","pages":[]} reads cleanly
    // but throws a missing-property error for title here, while optional properties pass through
    // as null.
    return NewsBroadcastEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        titleLogo = titleLogo,
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
        media = media,
        themeColor = themeColor,
        shareUrl = shareUrl,
        playAction = playAction,
        resumeWatchingProgress = resumeWatchingProgress
    )
  }

  /**
   * A null entity is refused with NullPointerException, so callers that need null support wrap
   * this adapter with nullSafe(). Every key is written, and the writer's serializeNulls setting
   * decides whether keys with null values are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: NewsBroadcastEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("titleLogo")
    subtitleAdapter.toJson(writer, value_.titleLogo)
    writer.name("pages")
    pagesAdapter.toJson(writer, value_.pages)
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.name("themeColor")
    themeColorAdapter.toJson(writer, value_.themeColor)
    writer.name("shareUrl")
    subtitleAdapter.toJson(writer, value_.shareUrl)
    writer.name("playAction")
    playActionAdapter.toJson(writer, value_.playAction)
    writer.name("resumeWatchingProgress")
    resumeWatchingProgressAdapter.toJson(writer, value_.resumeWatchingProgress)
    writer.endObject()
  }

  /**
   * Returns a fixed label that names the adapted type.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("NewsBroadcastEntity").append(')')
  }
}
