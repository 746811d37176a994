/*
 * Reads and writes a JSON array by handing each element to the item adapter it is given.
 */
package app.json

import com.google.gson.stream.MalformedJsonException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ListTypeAdapter<T>(itemMapper: ListAdapter) : TypeAdapter<MutableList<T?>?> {
    val itemAdapter: TypeAdapter<T>
    val nullItem: T? = null

    init {
        // Only the TypeAdapter part of this cast is checked at runtime, because T is erased.
        this.itemAdapter = itemMapper as TypeAdapter<T>
    }

    override fun getReturnType(): Class<MutableList<T?>?> =
        MutableList::class.java as Class<MutableList<T?>?>

    @Throws(MalformedJsonException::class)
    override fun parse(`in`: JsonReader): MutableList<T?>? {
        // token ordinals: 0 starts an array, 8 is a null value
        when (`in`.peek()?.ordinal) {
            0 -> {
                val list: MutableList<T?> = java.util.ArrayList<T?>()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    val item = itemAdapter.parse(`in`)
                    // nullItem is always null, so an element parsed as null is left out: three
                    // elements with one parsed as null yield a two-element list.
                    if (item != null) {
                        list.add(item)
                    } else if (nullItem != null) {
                        list.add(nullItem)
                    }
                }
                `in`.endArray()
                return list
            }

            8 -> {
                `in`.nextNull()
                return null
            }
        }
        // Any other token, such as an object or a number, is skipped and read as null.
        `in`.skipValue()
        return null
    }

    override fun serialize(out: MutableList<T?>?, jsonWriter: JsonWriter): JsonWriter {
        jsonWriter.beginArray()
        // A null list is written as an empty array, not as JSON null, so it reads back as an empty
        // list.
        if (out != null) {
            for (item in out) {
                itemAdapter.serialize(item as T, jsonWriter)
            }
        }
        return jsonWriter.endArray()
    }
}
