package app.json

import com.google.gson.stream.MalformedJsonException
import jb.a_2
import jb.c_2

/**
 * Reads a JSON array into a list, using the item adapter for each element.
 */
class ListTypeAdapter<T>(itemMapper: ListAdapter) : TypeAdapter<MutableList<T?>?> {
    val itemAdapter: TypeAdapter<T>
    val nullItem: T? = null

    init {
        this.itemAdapter = itemMapper as TypeAdapter<T>
    }

    override val returnType: Class<MutableList<T?>>
        get() = MutableList::class.java as Class<MutableList<T?>>

    @Throws(MalformedJsonException::class)
    override fun parse(`in`: a_2): MutableList<T?>? {
        // token ordinals: 0 starts an array, 8 is a null value
        when (`in`.b0()?.ordinal) {
            0 -> {
                val list: MutableList<T?> = java.util.ArrayList<T?>()
                `in`.a()
                while (`in`.t()) {
                    val item = itemAdapter.parse(`in`)
                    // Items parsed as null are dropped because nullItem is always null, so the
                    // list can be shorter than the array.
                    if (item != null) {
                        list.add(item)
                    } else if (nullItem != null) {
                        list.add(nullItem)
                    }
                }
                `in`.e()
                return list
            }

            8 -> {
                `in`.L()
                return null
            }
        }
        // Any other token is skipped and the result is null.
        `in`.n0()
        return null
    }

    /**
     * A null list is written as an empty array, not as null.
     */
    override fun serialize(out: MutableList<T?>?, jsonWriter: c_2): c_2 {
        jsonWriter.b()
        if (out != null) {
            for (item in out) {
                itemAdapter.serialize(item as T, jsonWriter)
            }
        }
        return jsonWriter.e()
    }
}
