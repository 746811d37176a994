/*
 * Models a gauge reading against a list of steps. The min and max step values set the range; with
 * no steps the range defaults to 0–100. The value's position in that range is computed once, at
 * construction, as a clamped 0–1 fraction. nearestStep picks the step whose value lies closest.
 */
package app.progress

import android.graphics.drawable.Drawable
import kotlin.math.abs

data class ProgressViewModel(
        val value: Float,
        val steps: List<Step>,
        val valueName: String? = "",
        val icon: Drawable? = null,
        val maxMinLabelsBehaviour: MaxMinLabelsBehaviour = MaxMinLabelsBehaviour.ShownLabels,
        val chipStyle: GaugeColorMode = GaugeColorMode.COLORED_WITH_WHITE_TEXT,
        val styleMode: ScaleMode? = ScaleMode.AUTO,
        val valueString: String? = null,
        val valueUnits: String? = null,
) {

    /**
     * Computed when the object is built, from the steps and value. For steps 0, 50 and 100, a
     * value of 75 gives 0.75, and a value of 150 gives 1.
     */
    val fraction: Float = normalize(value)

    // Closest step to the value; on equal distance the later step wins
    fun nearestStep(): Step {
        var nearest: Step? = null
        // No step is compared against the starting 0, because the first step is always taken while
        // nearest is still null.
        var distance = 0f
        for (step in steps) {
            val stepDistance = abs(value - step.value)
            if (nearest != null && !(stepDistance <= distance)) {
                continue
            }
            distance = stepDistance
            nearest = step
        }
        // Only reached when steps is empty.
        return nearest ?: Step(0f, "", 0x00)
    }

    fun maxValue(): Float = steps.maxOfOrNull { step -> step.value } ?: 100f
    fun minValue(): Float = steps.minOfOrNull { step -> step.value } ?: 0f

    fun normalize(pointValue: Float): Float {
        // With steps 20 and 80, a point at 35 gives (35 - 20) / 60 = 0.25.
        val fraction = (pointValue - minValue()) / (maxValue() - minValue())
        return when {
            fraction < 0f -> 0f
            fraction > 1f -> 1f
            else -> fraction
        }
    }
}
