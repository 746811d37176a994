/*
 * Holds one cached span of measurements: its begin and end second, the min and max of its values,
 * the values themselves, and whether data past the end was seen. Equality and hashing compare the
 * array by content, so two blobs with equal fields match even when they hold distinct array
 * instances.
 */
package app.measures.cache

import app.graph3.ValueAtTime
import java.io.Serializable

class CacheBlob(
    val beginTimeSec: Long,
    val endTimeSec: Long,
    var min: Float,
    var max: Float,
    var measuresTimeArray: Array<ValueAtTime>,
    val blobFull: Boolean
) : Serializable {

    /**
     * Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches Float.hashCode below.
     */
    override fun equals(cacheBlob: Any?): Boolean {
        if (this === cacheBlob) {
            return true
        } else if (cacheBlob !is CacheBlob) {
            return false
        } else if (this.beginTimeSec != cacheBlob.beginTimeSec) {
            return false
        } else if (this.endTimeSec != cacheBlob.endTimeSec) {
            return false
        } else if (this.min.compareTo(cacheBlob.min) != 0) {
            return false
        } else if (this.max.compareTo(cacheBlob.max) != 0) {
            return false
        } else if (!this.measuresTimeArray.contentEquals(cacheBlob.measuresTimeArray)) {
            return false
        } else {
            return this.blobFull == cacheBlob.blobFull
        }
    }

    /**
     * Combines the same six fields that equals compares, each step multiplying by 31.
     */
    override fun hashCode(): Int = ((((((((((this.beginTimeSec.hashCode() * 31) + this.endTimeSec.hashCode()) * 31) + this.min.hashCode()) * 31) + this.max.hashCode()) * 31) + this.measuresTimeArray.contentHashCode()) * 31) + this.blobFull.hashCode())

    override fun toString(): String {
        val kArrays = this.measuresTimeArray.contentToString()
        return "CacheBlobUnit(bgnTimeSec=" + this.beginTimeSec + ", endTimeSec=" + this.endTimeSec + ", min=" + this.min + ", max=" + this.max + ", measuresTimeArray=" + kArrays + ", blobFull=" + this.blobFull + ")"
    }
}
