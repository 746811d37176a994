/*
 * Describes one query for measures, made of a measure type, a scale, a start and end time, and an
 * inclusive flag. Equality and hashing cover all five fields, so two requests built with the same
 * values are treated as the same key.
 */
package app.graph3

import com.dordatix.measures.MeasureScale
import app.graph.model.Measure2

class MeasureRequest {
    val measureType: Measure2
    val measureScale: MeasureScale
    val startTime: Long
    val endTime: Long
    /**
     * Defaults to false, and the four-argument constructor leaves it at that value.
     */
    var inclusive: Boolean = false

    constructor(measureType: Measure2, inclusive: Boolean, measureScale : MeasureScale, startTime : Long, endTime : Long) {
        this.measureType = measureType
        this.inclusive = inclusive
        this.measureScale = measureScale
        this.startTime = startTime
        this.endTime = endTime
    }

    constructor(measureType: Measure2, measureScale : MeasureScale, startTime : Long, endTime : Long) {
        this.measureType = measureType
        this.measureScale = measureScale
        this.startTime = startTime
        this.endTime = endTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a null or an object of any other class is unequal.
        if (other?.javaClass != MeasureRequest::class.java) return false
        val other = other as MeasureRequest
        return measureType == other.measureType && measureScale == other.measureScale &&
                startTime == other.startTime && endTime == other.endTime && inclusive == other.inclusive
    }

    override fun hashCode(): Int {
        // Each field's hash is scaled by 31 and the results are summed. Because the same five
        // fields feed equals, equal requests always produce equal hashes.
        var result = measureType.hashCode() * 31
        result += measureScale.hashCode() * 31
        result += startTime.hashCode() * 31
        result += endTime.hashCode() * 31
        result += inclusive.hashCode()
        return result
    }

}
