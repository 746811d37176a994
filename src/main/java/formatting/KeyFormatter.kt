package formatting

/**
 * Inserts values into a string template with %1$s-style placeholders.
 */
object KeyFormatter {
    @JvmStatic
    fun format(template: String, vararg values: Any?): String = String.format(template, *values)
}
