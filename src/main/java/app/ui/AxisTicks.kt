/*
 * Computes the lower and upper bounds of an axis from the data minimum and maximum and an
 * AxisScale. The lower bound snaps to stepX multiples with padding, and the span is rounded up to
 * whole multiples of four stepY divisions. The scale is then shifted down toward the data, clamped
 * at zero for some types and capped, and the result is returned as Pair(lower, upper).
 */
package app.ui

object AxisTicks {

    private const val AXIS_DIVISION_COUNT = 4

    fun computeRange(
        minValueExtracted: Float,
        maxValueExtracted: Float,
        parameters: AxisScale,
    ): Pair<Float, Float> {
        var minValue = minValueExtracted
        var maxValue: Float

        // axis types 20, 22 and 24 are scaled from zero
        maxValue = if (parameters.type == 20 ||
            parameters.type == 22 ||
            parameters.type == 24
        ) {
            minValue = 0.0f
            maxValueExtracted
        } else {
            maxValueExtracted
        }

        val valueDiffer = maxValue - minValue

        //lower bound
        var lowerBound = (minValue / parameters.stepX).toInt() * parameters.stepX
        if (minValue < lowerBound)
            lowerBound -= parameters.stepX

        val stepY = parameters.stepY
        val gridBorderOffsetX = parameters.offsetX

        // Extra room is added below when the data is flat (range under 0.001, padded by stepY) or
        // when the minimum sits closer to the bound than offsetX times the range.
        if (valueDiffer < 0.001f || minValue - lowerBound < gridBorderOffsetX * valueDiffer) {
            val extractLower = if (valueDiffer < 0.001f) stepY else valueDiffer * gridBorderOffsetX
            lowerBound = ((minValue - extractLower) / parameters.stepX).toInt() * parameters.stepX
            if (minValue - extractLower < lowerBound)
                lowerBound -= parameters.stepX
        }

        //higher bound
        var higherBound: Float = maxValue
        if (maxValue - lowerBound < stepY) {
            higherBound += stepY
        }
        val paddedMax = higherBound

        //generate full scale
        var scaleSpan = higherBound - lowerBound
        // For example, with stepY 5 the unit is 20, and a raw span of 47 truncates to 40 and then
        // rounds up to 60.
        val scalePeak = AXIS_DIVISION_COUNT * stepY
        scaleSpan = (scaleSpan / scalePeak).toInt() * scalePeak
        if (higherBound - lowerBound > scaleSpan)
            scaleSpan += scalePeak
        higherBound = lowerBound + scaleSpan

        //compensate if too close
        val gridBorderOffsetY = parameters.offsetY
        if (valueDiffer < 0.001f || higherBound - paddedMax < gridBorderOffsetY * valueDiffer) {
            val extractHigher = if (valueDiffer < 0.001f) stepY else valueDiffer * gridBorderOffsetY
            scaleSpan = ((paddedMax + extractHigher - lowerBound) / scalePeak).toInt() * scalePeak
            if (paddedMax + extractHigher - lowerBound > scaleSpan)
                scaleSpan += scalePeak
            higherBound = lowerBound + scaleSpan
        }

        // shift the scale down while the upper divisions stay above the maximum
        if (parameters.showLabels && higherBound > parameters.minValue + 1e-07f) {
            val step = scaleSpan / AXIS_DIVISION_COUNT
            var negativeUnderZero = 0

            // Counts the divisions from the top whose tick is still above maxValue. For example,
            // with higher 60, step 15 and max 10, the ticks 45, 30 and 15 are above, so the count
            // is 3 and both bounds drop by 45.
            var c = higherBound
            for (i in 0 until AXIS_DIVISION_COUNT) {
                c -= step

                if (c <= maxValue)
                    break

                negativeUnderZero++
            }

            if (negativeUnderZero > 1) {
                lowerBound -= step * negativeUnderZero
                higherBound -= step * negativeUnderZero
            }

            if ((higherBound - step) - maxValue >= gridBorderOffsetY * valueDiffer) {
                lowerBound -= step
                higherBound -= step
            }
        }

        // axis types 20, 22 and 24 never go below zero
        if (parameters.type == 20 ||
            parameters.type == 22 ||
            parameters.type == 24
        ) {
            // Keeps the span and moves it up so the scale starts at zero.
            if (lowerBound < 0) {
                higherBound -= lowerBound
                lowerBound = 0.0f
            }
        }

        // Spans wider than 15000 are replaced by the fixed range -1000 to 14000.
        if (higherBound - lowerBound > 15000.0f) {
            lowerBound = -1000.0f
            higherBound = 14000.0f
        }

        return Pair(lowerBound, higherBound)
    }
}
