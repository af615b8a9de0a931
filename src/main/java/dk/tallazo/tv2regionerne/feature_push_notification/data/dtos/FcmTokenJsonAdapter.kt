/*
 * Moshi adapter that reads and writes FcmToken as a JSON object with the string fields fcmToken,
 * platform and buildType. Reading matches names by their index in options, skips unknown names,
 * rejects JSON null for any field and requires fcmToken and buildType. The mask0 variable records
 * whether platform was read. If it was, the plain constructor is called. Otherwise the reflective
 * default-argument constructor, cached in constructorRef, is used so that the Kotlin default
 * "android" applies. Writing always emits all three fields in that order.
 */
package dk.tallazo.tv2regionerne.feature_push_notification.data.dtos

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ADAPTER FOR [FcmToken] */
internal class FcmTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FcmToken>() {
  /**
   * The name order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fcmToken", "platform", "buildType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fcmToken")

  @Volatile
  private var constructorRef: Constructor<FcmToken>? = null

  override fun fromJson(reader: JsonReader): FcmToken {
    var fcmToken: String? = null
    var platform: String? = null
    // All bits set means every defaultable parameter still uses its default; bit value 2 belongs
    // to platform, the second constructor parameter.
    var mask0 = -1
    var buildType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> fcmToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fcmToken", "fcmToken",
            reader)
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
          // -1 with bit value 2 cleared is -3, the value checked below.
          mask0 = mask0 and 2.inv()
        }
        2 -> buildType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildType", "buildType",
            reader)
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    return if (mask0 == -3) {
      FcmToken(
          fcmToken = fcmToken ?: throw Util.missingProperty("fcmToken", "fcmToken", reader),
          platform = platform as String,
          buildType = buildType ?: throw Util.missingProperty("buildType", "buildType", reader)
      )
    } else {
      // The constructor is looked up once and cached; two threads racing here can both look it up,
      // which only repeats the same lookup.
      val localConstructor: Constructor<FcmToken> = this.constructorRef
          ?: FcmToken::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor to use defaults for parameters whose bits are still set;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(
          fcmToken ?: throw Util.missingProperty("fcmToken", "fcmToken", reader),
          platform,
          buildType ?: throw Util.missingProperty("buildType", "buildType", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FcmToken?) {
    if (value == null) {
      // Null is rejected here; nullSafe() wraps the adapter to write JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fcmToken")
    stringAdapter.toJson(writer, value.fcmToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("buildType")
    stringAdapter.toJson(writer, value.buildType)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("FcmToken").append(')') }
}
