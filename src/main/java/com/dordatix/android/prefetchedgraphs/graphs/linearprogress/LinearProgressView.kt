/*
 * Shows a progress reading as a chip, a value label with units placed along the bar, min and max
 * labels and a LinearValueGraph, all bound from one ProgressViewModel. The layout is inflated and
 * its child views are looked up once in init. After that, every assignment to progressValue pushes
 * the model into those children and requests a redraw.
 */
package com.dordatix.android.prefetchedgraphs.graphs.linearprogress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.progress.MaxMinLabelsBehaviour
import app.progress.ProgressViewModel
import com.dordatix.android.prefetchedgraphs.chip.ChipTextView
import com.dordatix.dordatix.R
import kotlin.math.roundToInt

class LinearProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var progressValue: ProgressViewModel? = null
        set(value) {
            // A null assignment is ignored, so the previous model and all bound views stay as they
            // were.
            value?.let {
                field = it
                chipText.bindProgressValue(it)
                chipText.isVisible = true

                (measureValueContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    params.horizontalBias = value.fraction
                    measureValueContainer.layoutParams = params
                    // The container takes on this view's own current visibility.
                    measureValueContainer.visibility = visibility
                }
                // A preformatted string wins; otherwise the raw value is rounded, so 42.6 is shown
                // as "43".
                measureValue.text = value.valueString ?: value.value.roundToInt().toString()
                // Missing units clear the units label instead of leaving older text in it.
                measureUnits.text = value.valueUnits ?: ""
                // The bar gets the same model, so its gradient, indicator position and colour
                // match the labels.
                linearGraph.progressValue = value

                // Min/max labels are hidden only for HiddenLabels. ShownLabels shows the rounded
                // bounds (e.g. 9.5 gives "10"), and CustomLabels shows the given strings.
                when (val behaviour = value.maxMinLabelsBehaviour) {
                    MaxMinLabelsBehaviour.HiddenLabels -> {
                        minValue.isVisible = false
                        maxValue.isVisible = false
                    }
                    MaxMinLabelsBehaviour.ShownLabels -> {
                        minValue.text = value.minValue().roundToInt().toString()
                        maxValue.text = value.maxValue().roundToInt().toString()
                        minValue.isVisible = true
                        maxValue.isVisible = true
                    }
                    is MaxMinLabelsBehaviour.CustomLabels -> {
                        minValue.text = behaviour.minLabel
                        maxValue.text = behaviour.maxLabel
                        minValue.isVisible = true
                        maxValue.isVisible = true
                    }
                }

                invalidate()
            }
        }

    private val chipText: ChipTextView

    private val measureValueContainer: View
    private val measureValue: TextView
    private val measureUnits: TextView

    private val linearGraph: LinearValueGraph

    private val minValue: TextView
    private val maxValue: TextView

    init {
        // Inflating with this as the root adds the layout's views as children, so the lookups
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.linear_value_indicator, this)

        chipText = findViewById(R.id.chip_text)

        measureValueContainer = findViewById(R.id.measure_value_container)
        measureValue = findViewById(R.id.measure_value)
        measureUnits = findViewById(R.id.measure_units)

        linearGraph = findViewById(R.id.linear_graph)

        minValue = findViewById(R.id.min_value)
        maxValue = findViewById(R.id.max_value)
    }
}
