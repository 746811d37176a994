/*
 * Option restricted to a fixed array of choices, always created with isDefault false; equality and
 * hashing add an element-wise comparison of that array to the base fields.
 */
package app.config3

import java.util.Arrays

internal class ArrayOption<E : OptionValue>(
    uuid: String,
    category: String,
    title: String,
    val values: Array<E>,
    value: E
) : Option<E>(uuid, category, title, value, false) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Requires an exact ArrayOption class match, so an instance never equals a subclass
        // instance.
        if (obj == null || ArrayOption::class.java != obj.javaClass) {
            return false
        }
        if (!super.equals(obj)) {
            return false
        }
        val b = obj as ArrayOption<*>
        return Arrays.equals(values, b.values)
    }

    override fun hashCode(): Int {

        var h = super.hashCode()
        h = h * 31 + Arrays.hashCode(values)
        return h
    }
}
