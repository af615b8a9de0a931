/*
 * Converts ConfigEntity to and from JSON with Moshi. fromJson walks the object's names in any
 * order and hands each value to a per-field adapter built from the Moshi instance. Only after the
 * closing brace does it check that both required fields were seen. toJson writes all four fields
 * in a fixed order.
 */
package dk.tallazo.tv2regionerne.feature_config.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ConfigEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigEntity>() {
    /**
     * The index order here matches the branches in fromJson: 0 navigation, 1 anonymousUserId, 2
     * privacyPolicy, 3 useImmersiveHeader.
     */
    private val options =
        JsonReader.Options.of(
            "navigation",
            "anonymousUserId",
            "privacyPolicy",
            "useImmersiveHeader",
        )

    private val navigationAdapter = moshi.adapter<NavigationEntity>(NavigationEntity::class.java, emptySet(), "navigation")
    private val anonymousUserIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "anonymousUserId")
    private val privacyPolicyAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "privacyPolicy")
    /**
     * The boxed Boolean class lets this adapter read and write a JSON null.
     */
    private val useImmersiveHeaderAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "useImmersiveHeader")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ConfigEntity {
        return reader.run {
            beginObject()
            var navigation: NavigationEntity? = null
            var anonymousUserId: String? = null
            var privacyPolicy: String? = null
            var useImmersiveHeader: Boolean? = null
            // If a name appears twice, the last value wins, because each branch simply reassigns
            // the local.
            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit null for a required field fails at once. An absent required
                    // field fails only after the whole object has been read.
                    0 -> navigation = navigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "navigation", "navigation", reader)
                    1 -> anonymousUserId =
                        anonymousUserIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "anonymousUserId", "anonymousUserId", reader)
                    // The optional fields stay null both when they are absent and when they are
                    // given as JSON null.
                    2 -> privacyPolicy = privacyPolicyAdapter.fromJson(reader)
                    3 -> useImmersiveHeader = useImmersiveHeaderAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // selectName leaves an unknown name unconsumed, so the name and then its
                        // value must both be skipped to reach the next entry.
                        reader.skipValue()
                    }
                }
            }
            endObject()
            // For example, {"anonymousUserId":"x"} reaches this point with navigation still null
            // and throws missingProperty for navigation.
            ConfigEntity(
                navigation = navigation ?: throw Util.missingProperty("navigation", "navigation", reader),
                anonymousUserId = anonymousUserId ?: throw Util.missingProperty("anonymousUserId", "anonymousUserId", reader),
                privacyPolicy = privacyPolicy,
                useImmersiveHeader = useImmersiveHeader
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ConfigEntity?) {
        if (value == null) {
            // A null root value is rejected; wrapping the adapter with nullSafe is how to write
            // one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { value ->
            writer.run {
                beginObject()
                name("navigation")
                navigationAdapter.toJson(writer, value.navigation)
                name("anonymousUserId")
                anonymousUserIdAdapter.toJson(writer, value.anonymousUserId)
                name("privacyPolicy")
                privacyPolicyAdapter.toJson(writer, value.privacyPolicy)
                name("useImmersiveHeader")
                // A null optional field still gets its name written, and the writer's
                // serializeNulls setting decides whether the pair appears in the output.
                useImmersiveHeaderAdapter.toJson(writer, value.useImmersiveHeader)
                endObject()
            }
        }
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ConfigEntity").append(')')
    }
}
