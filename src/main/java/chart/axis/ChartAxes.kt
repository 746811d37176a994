/*
 * Groups a chart's optional bottom, start and end axes with value equality. equals compares the
 * three axes, while hashCode and toString are written as if a fourth, top axis existed and were
 * always null.
 */
package chart.axis

class ChartAxes(
    val bottomAxis: Axis.BottomAxis? = null,
    val startAxis: Axis.StartAxis? = null,
    val endAxis: Axis.EndAxis? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartAxes) return false
        if (bottomAxis != other.bottomAxis) return false
        if (startAxis != other.startAxis) return false
        if (endAxis != other.endAxis) return false
        return true
    }

    override fun hashCode(): Int {
        // 961 = 31 * 31: the top axis is always null and adds nothing
        var result = (bottomAxis?.hashCode() ?: 0) * 961
        result = (result + (startAxis?.hashCode() ?: 0)) * 31
        return result + (endAxis?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ChartAxes(bottomAxis=$bottomAxis, topAxis=null, startAxis=$startAxis, endAxis=$endAxis)"

    /**
     * Holds only an optional end axis.
     */
    class ChartAxesBuilder(
        var endAxis: Axis.EndAxis? = null,
    )
}
