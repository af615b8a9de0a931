/*
 * Builds Moshi adapter factories for sealed DTO hierarchies and creates one for each sealed base.
 * Reading peeks at the object's type label. It then returns a singleton subtype or the fallback,
 * or lets the subtype's own adapter read the object. Writing puts the type first and the subtype's
 * fields after it in the same object.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.DurationEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.MediaEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ProgressEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.ModuleBodyEntity
import dk.tallazo.tv2regionerne.shared_entities.data.dto.modules.ModuleHeaderEntity

/**
 * A sealed DTO is read from a JSON object whose "type" names the subtype: the subtype's class name
 * without its "Entity" or "Dto" suffix, first letter lower-cased ("modulePage", "plainText").
 * An unknown or missing type gives the fallback object.
 */
fun <T : Any> polymorphicFactory(base: Class<T>, fallback: T?): JsonAdapter.Factory =
    JsonAdapter.Factory { type, annotations, moshi ->
        if (type != base || annotations.isNotEmpty()) return@Factory null
        // Built once per adapter through Kotlin reflection; if two subtypes share a label, the
        // later one wins.
        val subtypes = base.kotlin.sealedSubclasses.associateBy { typeLabel(it.java) }
        object : JsonAdapter<T>() {
            override fun fromJson(reader: JsonReader): T? {
                if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
                // peekJson reads ahead without consuming, so the value is still there for the
                // subtype's adapter. A non-object value, or a missing or non-string type, gives a
                // null label.
                val label = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get("type") as? String
                val subtype = subtypes[label]
                val instance = subtype?.objectInstance
                // Singleton subtypes and unknown labels are read by skipping the value; with a
                // null fallback, an unknown label reads as null.
                if (subtype == null || instance != null) {
                    reader.skipValue()
                    return base.cast(instance ?: fallback)
                }
                // The subtype's adapter reads the same object, type field included.
                return base.cast(moshi.adapter<Any>(subtype.java).fromJson(reader))
            }

            override fun toJson(writer: JsonWriter, value: T?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                writer.beginObject().name("type").value(typeLabel(value.javaClass))
                // Singletons write only the type. Other subtypes' fields are flattened into the
                // same object, so DurationEntity.Text("1:30") writes
                // {"type":"text","text":"1:30"}.
                if (value::class.objectInstance == null) {
                    val token = writer.beginFlatten()
                    moshi.adapter<Any>(value.javaClass).toJson(writer, value)
                    writer.endFlatten(token)
                }
                writer.endObject()
            }
        }.nullSafe()
    }

/**
 * Example: DurationEntity.Text has the simple name Text and gives "text"; NavigationTabEntity
 * gives "navigationTab".
 */
fun typeLabel(subtype: Class<*>): String =
    subtype.simpleName.removeSuffix("Entity").removeSuffix("Dto").replaceFirstChar { it.lowercaseChar() }

/**
 * Each factory is tied to one base class and falls back to that base's Unknown object.
 */
val actionAdapterFactory: JsonAdapter.Factory = polymorphicFactory(ActionEntity::class.java, ActionEntity.Unknown)
val durationAdapterFactory: JsonAdapter.Factory = polymorphicFactory(DurationEntity::class.java, DurationEntity.Unknown)
val progressAdapterFactory: JsonAdapter.Factory = polymorphicFactory(ProgressEntity::class.java, ProgressEntity.Unknown)
val mediaAdapterFactory: JsonAdapter.Factory = polymorphicFactory(MediaEntity::class.java, MediaEntity.Unknown)
val moduleBodyAdapterFactory: JsonAdapter.Factory = polymorphicFactory(ModuleBodyEntity::class.java, ModuleBodyEntity.Unknown)
val moduleHeaderAdapterFactory: JsonAdapter.Factory = polymorphicFactory(ModuleHeaderEntity::class.java, ModuleHeaderEntity.Unknown)
