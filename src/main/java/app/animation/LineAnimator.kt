/*
 * Moves a value on a set of indexed renderer slots toward a target over 24 steps, where stepSize
 * holds the indices and steps the per-step increment. animateTo reads the current value from the
 * first index only and derives the increment from it. Each step call adds that increment to each
 * slot's current value. On the last step it writes the exact target, zeroes the slots when the
 * target is near zero, and calls stop. animateTo must run before step.
 */
package app.animation

import app.graph.input.GraphicsRenderer
import com.google.android.material.textfield.d0_2

class LineAnimator(
    listener: d0_2,
    val bridge: GraphicsRenderer
) : BaseAnimator(listener) {
    var targetValue: Float = 0f
    var remainingSteps: Int = 0
    var steps: Float = 0f
    var stepSize: ArrayList<Int> = ArrayList()

    override fun forceFinish() {
        if (targetValue < 1.0E-3f) {
            for (j in stepSize) {
                bridge.setDepthRangeIndexed(0.0f, j)
            }
        }
    }

    fun step() {
        var stepAmount = steps
        remainingSteps--
        if (remainingSteps == 0) {
            stepAmount = targetValue
        }
        for (key in stepSize) {
            val currentNum = bridge.getLightParam(key)
            bridge.setDepthRangeIndexed(if (remainingSteps == 0) stepAmount else (currentNum + stepAmount), key)
        }
        if (remainingSteps == 0) {
            if (targetValue < 1.0E-3f) {
                for (key in stepSize) {
                    bridge.setDepthRangeIndexed(0.0f, key)
                }
            }
            stop()
        }
    }

    fun animateTo(lineIndices: ArrayList<Int>, printerValue: Float) {
        start()
        if (lineIndices.isEmpty()) {
            stop()
            return
        }
        val key = lineIndices[0]
        val currentNum = bridge.getLightParam(key)
        var distance = printerValue - currentNum
        if (distance < 1.0E-3f && distance > -1.0E-3f) {
            stop()
        } else {
            this.stepSize = lineIndices
            this.targetValue = printerValue
            this.remainingSteps = 24
            // Example: going from 0.2 to 0.8 gives a distance of 0.6 and an increment of 0.025 per
            // step.
            this.steps = distance / this.remainingSteps
        }
    }
}
