package app.progress

/**
 * @property value value of the step
 * @property description description of the step
 * @property color color of the step
 */
data class Step(
        val value: Float,
        val description: String,
        val color: Int
)
