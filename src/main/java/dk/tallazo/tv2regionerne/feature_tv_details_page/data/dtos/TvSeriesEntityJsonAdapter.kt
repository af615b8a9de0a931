/*
 * Reads and writes TvSeriesEntity as a JSON object with Moshi. fromJson scans the object once and
 * routes each known key by its position in the options list to an adapter, collecting values in
 * locals. After endObject it demands id, title and seasons and lets the other nine properties
 * default to null. toJson emits all twelve keys in the same order as the options list. Adapters
 * for nested types such as seasons, media and suggestedContent come from the Moshi instance, so
 * how those nested objects are decoded depends on the adapters registered there.
 */
package dk.tallazo.tv2regionerne.feature_tv_details_page.data.dtos

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ColorEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.SectionListEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TvSeriesEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TvSeriesEntity>() {
  /**
   * Each name's position is the number that selectName returns and that the when in fromJson
   * matches on, from 0 for id to 11 for suggestedContent; the list and the branches must stay in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "shareUrl", "title",
      "titleLogo", "shortDescription", "longDescription", "media", "themeColor", "seasons",
      "playAction", "resumeWatchingProgress", "suggestedContent")

  /**
   * The same non-null String adapter reads and writes both id and title.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This one nullable String adapter is reused for shareUrl, titleLogo, shortDescription and
   * longDescription.
   */
  private val shareUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareUrl")

  private val mediaAdapter: JsonAdapter<MediaEntity?> = moshi.adapter(MediaEntity::class.java,
      emptySet(), "media")

  private val themeColorAdapter: JsonAdapter<ColorEntity?> =
      moshi.adapter(ColorEntity::class.java, emptySet(), "themeColor")

  private val seasonsAdapter: JsonAdapter<List<TvSeriesTabEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TvSeriesTabEntity::class.java),
      emptySet(), "seasons")

  private val playActionAdapter: JsonAdapter<ActionEntity?> =
      moshi.adapter(ActionEntity::class.java, emptySet(), "playAction")

  /**
   * javaObjectType gives a boxed Float, so a JSON null maps to a null progress value.
   */
  private val resumeWatchingProgressAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "resumeWatchingProgress")

  private val suggestedContentAdapter: JsonAdapter<SectionListEntity?> =
      moshi.adapter(SectionListEntity::class.java, emptySet(), "suggestedContent")

  /**
   * Values land in nullable locals as their keys appear, in any order; a key repeated in the JSON
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): TvSeriesEntity {
    var id: String? = null
    var shareUrl: String? = null
    var title: String? = null
    var titleLogo: String? = null
    var shortDescription: String? = null
    var longDescription: String? = null
    var media: MediaEntity? = null
    var themeColor: ColorEntity? = null
    var seasons: List<TvSeriesTabEntity>? = null
    var playAction: ActionEntity? = null
    var resumeWatchingProgress: Float? = null
    var suggestedContent: SectionListEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          shareUrl = shareUrlAdapter.fromJson(reader)
        }
        2 -> {
          title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          titleLogo = shareUrlAdapter.fromJson(reader)
        }
        4 -> {
          shortDescription = shareUrlAdapter.fromJson(reader)
        }
        5 -> {
          longDescription = shareUrlAdapter.fromJson(reader)
        }
        6 -> {
          media = mediaAdapter.fromJson(reader)
        }
        7 -> {
          themeColor = themeColorAdapter.fromJson(reader)
        }
        8 -> {
          // An explicit null for seasons is rejected immediately, while an absent seasons key is
          // reported after the object ends.
          seasons = seasonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasons",
              "seasons", reader)
        }
        9 -> {
          playAction = playActionAdapter.fromJson(reader)
        }
        10 -> {
          resumeWatchingProgress = resumeWatchingProgressAdapter.fromJson(reader)
        }
        11 -> {
          suggestedContent = suggestedContentAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed together with its value so that the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is the only place where missing required keys are detected. For example,
    // {"id":"x","title":"T"} with no seasons throws a missing-property error for seasons, whereas
    // {"id":"x","title":"T","seasons":[]} builds an entity with an empty season list and null
    // optionals.
    return TvSeriesEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        shareUrl = shareUrl,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titleLogo = titleLogo,
        shortDescription = shortDescription,
        longDescription = longDescription,
        media = media,
        themeColor = themeColor,
        seasons = seasons ?: throw Util.missingProperty("seasons", "seasons", reader),
        playAction = playAction,
        resumeWatchingProgress = resumeWatchingProgress,
        suggestedContent = suggestedContent
    )
  }

  /**
   * Passing a null entity throws NullPointerException rather than writing JSON null. Nullable
   * properties are handed to their adapters as null, and the writer's serializeNulls setting
   * decides whether those keys appear in the output.
   */
  override fun toJson(writer: JsonWriter, value_: TvSeriesEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("shareUrl")
    shareUrlAdapter.toJson(writer, value_.shareUrl)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("titleLogo")
    shareUrlAdapter.toJson(writer, value_.titleLogo)
    writer.name("shortDescription")
    shareUrlAdapter.toJson(writer, value_.shortDescription)
    writer.name("longDescription")
    shareUrlAdapter.toJson(writer, value_.longDescription)
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.name("themeColor")
    themeColorAdapter.toJson(writer, value_.themeColor)
    writer.name("seasons")
    seasonsAdapter.toJson(writer, value_.seasons)
    writer.name("playAction")
    playActionAdapter.toJson(writer, value_.playAction)
    writer.name("resumeWatchingProgress")
    resumeWatchingProgressAdapter.toJson(writer, value_.resumeWatchingProgress)
    writer.name("suggestedContent")
    suggestedContentAdapter.toJson(writer, value_.suggestedContent)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("TvSeriesEntity").append(')')
  }
}
