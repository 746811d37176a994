/*
 * Wraps a String in an inline value class whose toString returns the raw string.
 */
package value.text

@JvmInline
value class StringValue(val value: String) {

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun of(string: String) = StringValue(string)
    }
}
