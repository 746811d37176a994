/*
 * Base option in which only id is left non-transient, so serializers that honour the transient
 * modifier store just the id, while equality and hashing still cover all five constructor values.
 */
package app.config3

import java.util.Objects

@Suppress("UNCHECKED_CAST")
internal abstract class Option<T>(
    val id: String,
    @field:Transient val category: String,
    @field:Transient val title: String,
    @field:Transient val value: T,
    @field:Transient private val isDefault: Boolean
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val g = o as Option<*>
        // Uses the same fields as hashCode, which keeps the two consistent.
        return isDefault == g.isDefault && id == g.id && category == g.category && title == g.title && value == g.value
    }

    override fun hashCode(): Int {
        return Objects.hash(id, category, title, value, isDefault)
    }
}
