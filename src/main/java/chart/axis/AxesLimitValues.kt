package chart.axis

/**
 * Null limits are kept as null when converted by toAxisLimits.
 */
data class AxesLimitValues(
    val minX: Float? = null,
    val maxX: Float? = null,
    val minY: Float? = null,
    val maxY: Float? = null
) {
    /**
     * The vertical limits of one chart axis, as the forecast charts pass them: (min, max, label
     * count). The label count is not kept here: the axes' item placers space the labels.
     */
    constructor(minValue: Float?, maxValue: Float?, @Suppress("UNUSED_PARAMETER") labelCount: Int) :
        this(minY = minValue, maxY = maxValue)
}
