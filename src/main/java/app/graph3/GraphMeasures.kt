/*
 * Holds one holder's measure samples along with their type, scale and value range. equals and
 * hashCode compare the array's contents, not its reference as the generated data-class methods
 * would, so two copies holding equal samples count as equal.
 */
package app.graph3

import app.graph.model.Measure2
import com.dordatix.measures.MeasureScale

data class GraphMeasures(var measuresArray: Array<ValueAtTime>,
                         val measureHolderId: String,
                         val measureType: Measure2,
                         val measureScale: MeasureScale,
                         var max: Float, var min: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GraphMeasures

        if (!measuresArray.contentEquals(other.measuresArray)) return false
        if (measureHolderId != other.measureHolderId) return false
        if (measureType != other.measureType) return false
        if (measureScale != other.measureScale) return false
        return max == other.max && min == other.min
    }

    /**
     * Hashes the same fields equals compares. Because measuresArray, max and min are var, changing
     * them alters the hash of an instance already stored as a map key or set element.
     */
    override fun hashCode(): Int {
        var result = measuresArray.contentHashCode()
        result = 31 * result + measureHolderId.hashCode()
        result = 31 * result + measureType.hashCode()
        result = 31 * result + measureScale.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + min.hashCode()
        return result
    }
}
