package app.strings

/**
 * The string joining that feature.forecast.UnitFormatter calls: a formatted value followed by its
 * unit or sign ("21" + "º" gives "21º").
 */
object KeyFormatter {
    @JvmStatic
    fun concat(value: String?, suffix: String?): String = value + suffix

    /** chart.axis.VerticalAxesScale: the last axis label with its unit appended ("20" + "°"). */
    @JvmStatic
    fun withUnit(value: String, unit: String): String = concat(value, unit)
}
