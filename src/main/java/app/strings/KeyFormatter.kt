package app.strings

/**
 * The string joining that feature.forecast.UnitFormatter calls: a formatted value followed by its
 * unit or sign ("21" + "º" gives "21º").
 */
object KeyFormatter {
    @JvmStatic
    fun concat(value: String?, suffix: String?): String = value + suffix
}
