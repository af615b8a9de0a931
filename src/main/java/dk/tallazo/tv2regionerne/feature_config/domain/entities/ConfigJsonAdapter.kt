/*
 * Converts Config to and from a JSON object for Moshi. Reading walks the object's keys once and
 * holds each value in a nullable local. Each value is parsed by a per-field adapter that Moshi
 * supplies when this adapter is constructed, and unknown keys are skipped. The Config is built
 * only after the closing brace. Writing emits all four keys in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_config.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Navigation
import com.squareup.moshi.internal.Util

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {

  /**
   * The position of each name is the index selectName returns. It must match the when branches in
   * fromJson: navigation 0, anonymousUserId 1, privacyPolicy 2, useImmersiveHeader 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("navigation", "anonymousUserId",
      "privacyPolicy", "useImmersiveHeader")

  private val navigationAdapter: JsonAdapter<Navigation> =
      moshi.adapter(Navigation::class.java, emptySet(), "navigation")

  private val anonymousUserIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "anonymousUserId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "privacyPolicy")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
          "useImmersiveHeader")

  override fun fromJson(reader: JsonReader): Config {
    reader.beginObject()
    var navigation: Navigation? = null
    var anonymousUserId: String? = null
    var privacyPolicy: String? = null
    var useImmersiveHeader: Boolean? = null
    while (reader.hasNext()) {
      // On -1 the name is still unread, so skipName runs before skipValue. A repeated key
      // overwrites the earlier value. For
      // {"navigation":{...},"x":5,"anonymousUserId":"u","useImmersiveHeader":true} the indices are
      // 0, -1, 1, 3, and privacyPolicy stays null.
      when (reader.selectName(options)) {
        0 -> navigation = navigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "navigation", "navigation", reader)
        1 -> anonymousUserId = anonymousUserIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "anonymousUserId", "anonymousUserId", reader)
        // No null check here, so a JSON null and an absent key both leave privacyPolicy null.
        2 -> privacyPolicy = nullableStringAdapter.fromJson(reader)
        3 -> useImmersiveHeader = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "useImmersiveHeader", "useImmersiveHeader", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // An explicit null for a required field fails inside the loop. An absent key is caught only
    // below, by missingProperty.
    reader.endObject()
    return Config(
        navigation = navigation ?: throw Util.missingProperty("navigation", "navigation", reader),
        anonymousUserId = anonymousUserId ?: throw Util.missingProperty("anonymousUserId",
            "anonymousUserId", reader),
        privacyPolicy = privacyPolicy,
        useImmersiveHeader = useImmersiveHeader ?: throw Util.missingProperty("useImmersiveHeader",
            "useImmersiveHeader", reader)
    )
  }

  /**
   * A null Config is rejected; callers need nullSafe() for that. privacyPolicy is always named,
   * and the writer's serializeNulls setting decides whether its null is emitted.
   */
  override fun toJson(writer: JsonWriter, value: Config?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("navigation")
    navigationAdapter.toJson(writer, value.navigation)
    writer.name("anonymousUserId")
    anonymousUserIdAdapter.toJson(writer, value.anonymousUserId)
    writer.name("privacyPolicy")
    nullableStringAdapter.toJson(writer, value.privacyPolicy)
    writer.name("useImmersiveHeader")
    booleanAdapter.toJson(writer, value.useImmersiveHeader)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Config)"
}
