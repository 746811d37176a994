/*
 * Chooses how a gauge treats its min and max labels: shown, hidden, or replaced by given text.
 */
package app.progress

sealed class MaxMinLabelsBehaviour {
    object ShownLabels : MaxMinLabelsBehaviour()
    object HiddenLabels : MaxMinLabelsBehaviour()
    class CustomLabels(
            val minLabel: String,
            val maxLabel: String
    ) : MaxMinLabelsBehaviour()
}
