package adapters

import app.json.TypeAdapter
import com.google.common.collect.ImmutableMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a JSON object into an ImmutableMap of its names to the values that valueAdapter reads
 * (PublicMeasuresAdapter's "res" and "module_types"), and writes such a map back. Null values are
 * left out; JSON null gives null and any other token is skipped.
 */
class GraphBridge<V>(private val valueAdapter: TypeAdapter<V>) : TypeAdapter<ImmutableMap<String, V>> {

    @Suppress("UNCHECKED_CAST")
    override fun getReturnType(): Class<ImmutableMap<String, V>> =
        ImmutableMap::class.java as Class<ImmutableMap<String, V>>

    override fun parse(reader: JsonReader): ImmutableMap<String, V>? {
        return when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val builder = ImmutableMap.builder<String, V>()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    valueAdapter.parse(reader)?.let { builder.put(name, it) }
                }
                reader.endObject()
                builder.build()
            }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> {
                reader.skipValue()
                null
            }
        }
    }

    override fun serialize(map: ImmutableMap<String, V>?, writer: JsonWriter): JsonWriter {
        if (map == null) {
            return writer.nullValue()
        }
        writer.beginObject()
        for ((name, value) in map) {
            writer.name(name)
            valueAdapter.serialize(value, writer)
        }
        return writer.endObject()
    }
}
