package chart.axis

/**
 * Null limits are kept as null when converted by toAxisLimits.
 */
data class AxesLimitValues(
    val minX: Float? = null,
    val maxX: Float? = null,
    val minY: Float? = null,
    val maxY: Float? = null
)
