/*
 * Stores and reads measurement series in a cache reached through HolderCache, TypeCache and
 * ScaleCache down to a ScaleCache2 whose entries are keyed by window position, which is timestamp
 * / windowSeconds. putEntry cuts an incoming blob into per-window blobs, and findEntry stitches
 * consecutive windows back into one blob for a time range. findTimestamps gives a padded,
 * window-aligned range, findEntries builds a blob from raw points, and removeEntry converts units
 * in place. The window length comes from bridge only when a ScaleCache2 is first created. All
 * state lives in the shared HolderCache object, so every instance sees the same entries.
 */
package app.measures.cache

import android.content.Context
import app.graph.input.GraphicsRenderer
import app.graph.model.Measure2
import app.graph3.GraphDisplayState
import app.graph3.ValueAtTime
import app.measure.SeriesPoint
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale
import java.util.LinkedList

class CachedBlobRepository(
    private val context: Context,
    private val graphSettings: GraphDisplayState,
    private val bridge: GraphicsRenderer
) : MeasureCache {

    /**
     * Empties the shared singleton, dropping every holder's data, not only data written through
     * this instance.
     */
    override fun clear() {
        HolderCache.holderCaches.clear()
    }

    /**
     * Splits blob into window-aligned blobs and stores each under its position, overwriting any
     * entry already there. Example with windowSeconds 3600, beginTimeSec 7200 and endTimeSec
     * 10000: positions 2 and 3 are visited, covering (7200, 10800] and (10800, 14400].
     */
    override fun putEntry(
        measureHolderId: String,
        measureType: Measure2,
        measureScale: MeasureScale,
        blob: CacheBlob
    ) {
        val blobCache = HolderCache.getHolderCache(measureHolderId)
            .getOrCreate(measureType)
            .getOrCreate(bridge.getWindowSeconds(measureScale.value()), measureScale)

        val windowSeconds = blobCache.windowSeconds
        var firstBlobPos = blob.beginTimeSec / windowSeconds
        // The +1 also visits the window after the one holding endTimeSec.
        val lastBlobPos = (blob.endTimeSec / windowSeconds) + 1L

        if (firstBlobPos <= lastBlobPos) {
            // Shared across windows, so each source value is read once. The value that ended a
            // window is not stepped past, so it is examined again as the first candidate of the
            // next window.
            var measureValueIndex = 0

            while (firstBlobPos <= lastBlobPos) {
                val currentBlobBeginTimeSec = firstBlobPos * windowSeconds
                val currentBlobEndTimeSec = (windowSeconds * (firstBlobPos + 1))

                // Reads index 0, so measuresTimeArray must not be empty. A window is written only
                // if the first measurement is at or before its start, so a window the data begins
                // partway through is never stored.
                if (blob.measuresTimeArray[0].timestamp <= currentBlobBeginTimeSec) {

                    val measureTimesToStore: LinkedList<ValueAtTime> = LinkedList<ValueAtTime>()
                    var minMeasureValue: Float? = null
                    var maxMeasureValue: Float? = null
                    var blobFull = false

                    while (measureValueIndex < blob.measuresTimeArray.size) {
                        val measureTimeInSec = blob.measuresTimeArray[measureValueIndex].timestamp
                        // A value past the window end marks this window as complete, because later
                        // data exists.
                        if (measureTimeInSec > currentBlobEndTimeSec) {
                            blobFull = true
                            break
                        }

                        // A value exactly at the window start belongs to the previous window, so
                        // each window covers (begin, end].
                        if (measureTimeInSec > currentBlobBeginTimeSec) {
                            if (minMeasureValue == null) {
                                minMeasureValue = blob.measuresTimeArray[measureValueIndex].value
                            } else if (!(minMeasureValue < blob.measuresTimeArray[measureValueIndex].value)) {
                                minMeasureValue = blob.measuresTimeArray[measureValueIndex].value
                            }
                            if (maxMeasureValue == null) {
                                maxMeasureValue = blob.measuresTimeArray[measureValueIndex].value
                            } else if (!(maxMeasureValue > blob.measuresTimeArray[measureValueIndex].value)) {
                                maxMeasureValue = blob.measuresTimeArray[measureValueIndex].value
                            }

                            measureTimesToStore.add(
                                ValueAtTime(
                                    measureTimeInSec,
                                    blob.measuresTimeArray[measureValueIndex].value
                                )
                            )
                        }
                        measureValueIndex++
                    }

                    // A window that received no values gets 0 for both bounds.
                    if (minMeasureValue == null || maxMeasureValue == null) {
                        minMeasureValue = 0.0F
                        maxMeasureValue = 0.0F
                    }
                    val newBlob = CacheBlob(
                        currentBlobBeginTimeSec,
                        currentBlobEndTimeSec,
                        minMeasureValue,
                        maxMeasureValue,
                        measureTimesToStore.toTypedArray(),
                        blobFull
                    )

                    blobCache.entries[firstBlobPos] = newBlob
                }

                firstBlobPos += 1L
            }

        } else {
            // Reached only when beginTimeSec lies more than one window after endTimeSec.
            Logger.warn(" first_blob_pos > last_blob_pos, skip action ...")
        }
    }

    /**
     * Returns [begin, end]: the window-aligned span around startTime and endTime, widened by three
     * hours on each side. Example with windowSeconds 3600, startTime 7300 and endTime 9000:
     * positions 2 and 3, so begin = 7200 - 10800 = -3600 and end = 10800 + 10800 = 21600. The
     * lookup still creates empty cache levels for an unseen holder, type or scale.
     */
    override fun findTimestamps(
        startTime: Long,
        endTime: Long,
        measureType: Measure2,
        measureScale: MeasureScale,
        measureHolderId: String
    ): Array<Long> {

        val blobCache = HolderCache.getHolderCache(measureHolderId)
            .getOrCreate(measureType)
            .getOrCreate(bridge.getWindowSeconds(measureScale.value()), measureScale)

        val windowSeconds = blobCache.windowSeconds
        val firstBlobPos = startTime / windowSeconds
        val lastBlobPos = (endTime / windowSeconds) + 1L

        val offset = 3 * 60 * 60

        val begin = (firstBlobPos * windowSeconds) - offset
        val end = (lastBlobPos * windowSeconds) + offset

        return arrayOf(begin, end)
    }


    /**
     * Concatenates the cached windows covering the range and keeps values in (startTime, endTime].
     * Returns null if any window in the range is missing or if no value falls inside. Reading a
     * window stops at its first value beyond endTime, so values within a window are expected in
     * ascending time.
     */
    override fun findEntry(
        startTime: Long,
        endTime: Long,
        measureType: Measure2,
        measureScale: MeasureScale,
        measureHolderId: String
    ): CacheBlob? {

        val blobCache = HolderCache.getHolderCache(measureHolderId)
            .getOrCreate(measureType)
            .getOrCreate(bridge.getWindowSeconds(measureScale.value()), measureScale)

        val windowSeconds = blobCache.windowSeconds
        var firstBlobPos = startTime / windowSeconds
        // Because of the +1, the window after endTime's window must also be cached. For example,
        // endTime 9000 with windowSeconds 3600 needs positions up to 3.
        val lastBlobPos = (endTime / windowSeconds) + 1L

        if (firstBlobPos <= lastBlobPos) {
            val values = LinkedList<ValueAtTime>()
            var isFull = false
            var minValue: Float? = null
            var maxValue: Float? = null

            while (firstBlobPos <= lastBlobPos) {
                val blobMeasures = blobCache.entries[firstBlobPos]
                if (blobMeasures != null) {

                    for ((timestamp, value) in blobMeasures.measuresTimeArray) {
                        if (timestamp > endTime) {
                            // Each kept value resets isFull, so it ends true only if a value
                            // beyond endTime was seen after the last kept value.
                            isFull = true
                            break
                        }

                        if (timestamp <= startTime)
                            continue

                        if (minValue == null || !(minValue < value)) {
                            minValue = value
                        }
                        if (maxValue == null || !(maxValue > value)) {
                            maxValue = value
                        }
                        values.add(ValueAtTime(timestamp, value))
                        isFull = false
                    }
                } else {
                    Logger.debug("blob wasn't cached")
                    // A single gap aborts the whole lookup.
                    return null
                }
                firstBlobPos += 1L
            }
            // An empty result also means minValue and maxValue are still null, so returning here
            // keeps the !! below from failing.
            if (values.size == 0) {
                return null
            }
            return CacheBlob(
                startTime,
                endTime,
                minValue!!,
                maxValue!!,
                values.toTypedArray(),
                isFull
            )
        }
        // Reached only when startTime lies more than one window after endTime.
        Logger.warn("firstBlobPos > lastBlobPos, skip action ...")
        return null
    }


    /**
     * Builds one uncached blob from raw points, dropping NaN values and dividing millisecond
     * timestamps by 1000 to get seconds. blobFull is always false.
     */
    override fun findEntries(data: List<SeriesPoint>): CacheBlob {
        val values: ArrayList<ValueAtTime> = ArrayList()

        val nonNullData = ArrayList<SeriesPoint>()
        for (value in data) {
            if (!java.lang.Float.isNaN(value.value.toFloat())) {
                nonNullData.add(value)
            }
        }

        // The bounds start at the extremes, so empty or all-NaN input returns min Float.MAX_VALUE,
        // max -Float.MAX_VALUE and both times 0.
        var max = -Float.MAX_VALUE
        var min = Float.MAX_VALUE

        var endTimeSec = 0L
        var startTimeSec = 0L
        for (value in nonNullData) {
            // Set from the first kept point. If that point falls in second 0, the next point sets
            // it instead.
            if (startTimeSec == 0L) startTimeSec = value.timestamp / 1000
            // Tracks the last point, so the span follows input order rather than the largest
            // timestamp.
            endTimeSec = value.timestamp / 1000
            values.add(ValueAtTime(endTimeSec, value.value.toFloat()))
            min = min.coerceAtMost(value.value.toFloat())
            max = max.coerceAtLeast(value.value.toFloat())
        }

        val array: Array<ValueAtTime> = values.toTypedArray();
        val blob = CacheBlob(
            startTimeSec, endTimeSec, min, max, array, false
        )
        return blob
    }

    // Converts the blob's values and bounds to the display unit of the measure type
    override fun removeEntry(blob: CacheBlob, measureType: Measure2) {
        // Mutates the blob in place, so calling this twice converts twice. Each wind, temperature
        // and pressure type uses the formatter of its base type, and SumRain uses the Rain2
        // formatter.
        for (value in blob.measuresTimeArray) {
            value.value = when (measureType) {
                is Measure2.Wind2,
                is Measure2.WindStrengthLow,
                is Measure2.GustStrength,
                is Measure2.WindStrengthHigh -> {
                    graphSettings.getFormatter(context, Measure2.Wind2()).convert(value.value)
                }

                is Measure2.Temperature2,
                is Measure2.Setpoint,
                is Measure2.MinTemperature,
                is Measure2.MaxTemperature,
                is Measure2.SetPointTemperature -> {
                    graphSettings.getFormatter(context, Measure2.Temperature2()).convert(value.value)
                }

                is Measure2.Pressure2 -> {
                    graphSettings.getFormatter(context, Measure2.Pressure2()).convert(value.value)
                }

                is Measure2.SumRain -> {
                    graphSettings.getFormatter(context, Measure2.Rain2()).convert(value.value)
                }

                else -> {
                    // Any other type returns at the first value, leaving values and bounds
                    // untouched. With an empty array the loop is skipped and the warning below is
                    // logged instead.
                    return
                }
            }
        }

        // Bounds go through the same formatter chosen for the values, so min and max stay in the
        // values' unit.
        when (measureType) {
            is Measure2.Temperature2,
            is Measure2.Setpoint,
            is Measure2.MinTemperature,
            is Measure2.MaxTemperature,
            is Measure2.SetPointTemperature -> {
                blob.max = graphSettings.getFormatter(context, Measure2.Temperature2()).convert(blob.max)
                blob.min = graphSettings.getFormatter(context, Measure2.Temperature2()).convert(blob.min)
            }

            is Measure2.Pressure2 -> {
                blob.max = graphSettings.getFormatter(context, Measure2.Pressure2()).convert(blob.max)
                blob.min = graphSettings.getFormatter(context, Measure2.Pressure2()).convert(blob.min)
            }

            is Measure2.SumRain -> {
                blob.max = graphSettings.getFormatter(context, Measure2.Rain2()).convert(blob.max)
                blob.min = graphSettings.getFormatter(context, Measure2.Rain2()).convert(blob.min)
            }

            is Measure2.Wind2,
            is Measure2.WindStrengthLow,
            is Measure2.GustStrength,
            is Measure2.WindStrengthHigh -> {
                blob.max = graphSettings.getFormatter(context, Measure2.Wind2()).convert(blob.max)
                blob.min = graphSettings.getFormatter(context, Measure2.Wind2()).convert(blob.min)
            }

            else -> {
                Logger.warn("MeasureType not supported: " + measureType)
            }
        }
    }
}
