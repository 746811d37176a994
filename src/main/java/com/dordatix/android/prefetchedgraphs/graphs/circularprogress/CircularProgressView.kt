/*
 * Compound gauge view that inflates a layout holding an arc graph, a centre value or icon, a chip,
 * and min/max labels. Assigning progressValue pushes the model into each child: the arc, the
 * centre content, chip colors, text theme and labels. Assigning null shows the loading spinner
 * instead of the data. The inflate must run before the child lookups below, because they depend on
 * the inflated views.
 */
package com.dordatix.android.prefetchedgraphs.graphs.circularprogress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dordatix.android.prefetchedgraphs.chip.ChipTextView
import com.dordatix.dordatix.R
import kotlin.math.roundToInt
import app.progress.MaxMinLabelsBehaviour
import app.progress.ProgressViewModel
import app.progress.ScaleMode as StyleMode

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this inflate
        // happens before the findViewById calls that follow; moved below them, those lookups would
        // find nothing.
        LayoutInflater.from(context).inflate(R.layout.circular_value_indicator, this)
    }

    private val graph = findViewById<CircularValueGraph>(R.id.circular_graph)
    private val valueIndicator = findViewById<AppCompatTextView>(R.id.value_indicator)
    private val chipText = findViewById<ChipTextView>(R.id.chip_text)
    private val description = findViewById<AppCompatTextView>(R.id.description)
    private val imageIndicator = findViewById<AppCompatImageView>(R.id.image_indicator)
    private val minValue = findViewById<AppCompatTextView>(R.id.min_value)
    private val maxValue = findViewById<AppCompatTextView>(R.id.max_value)
    private val graphDataHolder = findViewById<View>(R.id.holder_graph_data)
    private val loadProgress = findViewById<CircularProgressIndicator>(R.id.load_progress_circular)


    /**
     * A non-null model is stored and fully applied. Null leaves the field at the previous model,
     * so the getter still returns it, and only swaps the data holder for the spinner.
     */
    var progressValue: ProgressViewModel? = null
        set(value) {
            value?.let {
                field = it
                graph.progressValue = it

                // An icon replaces the numeric centre: it is tinted with the nearest step's color
                // and shown, while the description and value text are hidden. Without an icon, the
                // reverse applies.
                val image = it.icon
                if (image != null) {
                    val step = it.nearestStep()
                    DrawableCompat.setTint(image, ContextCompat.getColor(context, step.color))
                    imageIndicator.setImageDrawable(image)
                    imageIndicator.visibility = View.VISIBLE
                    description.visibility = View.GONE
                    valueIndicator.visibility = View.GONE
                } else {
                    // String templates turn a null valueName into the text "null" rather than an
                    // empty label.
                    description.text = "${it.valueName}"
                    val valueString = it.valueString
                    if (valueString != null) {
                        valueIndicator.text = valueString
                    } else {
                        // Without a preformatted string, the value is rounded to the nearest
                        // integer, so 42.6 shows as "43".
                        valueIndicator.text = "${it.value.roundToInt()}"
                    }
                    imageIndicator.visibility = View.GONE
                    description.visibility = View.VISIBLE
                    valueIndicator.visibility = View.VISIBLE
                }

                // The chip is rebound and made visible on every assignment, whichever centre
                // content is used.
                chipText.apply {
                    bindProgressValue(it)
                    visibility = View.VISIBLE
                }

                // DARK_MODE uses black text on an nui_10 track, and Light uses white text on a
                // translucent white track.
                when (it.styleMode) {
                    StyleMode.DARK_MODE -> {
                        description.setTextColor(ContextCompat.getColor(context, R.color.nui_black))
                        valueIndicator.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.nui_black
                            )
                        )
                        minValue.setTextColor(ContextCompat.getColor(context, R.color.nui_black))
                        maxValue.setTextColor(ContextCompat.getColor(context, R.color.nui_black))
                        graph.backgroundColor =
                            ContextCompat.getColor(context, R.color.nui_10)
                    }
                    StyleMode.Light -> {
                        description.setTextColor(ContextCompat.getColor(context, R.color.nui_white))
                        valueIndicator.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.nui_white
                            )
                        )
                        minValue.setTextColor(ContextCompat.getColor(context, R.color.nui_white))
                        maxValue.setTextColor(ContextCompat.getColor(context, R.color.nui_white))
                        graph.backgroundColor =
                            ContextCompat.getColor(context, R.color.nui_white_30)
                    }
                    // These modes change no colors, so text and track keep whatever an earlier
                    // model or the layout set.
                    StyleMode.None, StyleMode.AUTO, null -> {

                    }
                }

                when (val behaviour = it.maxMinLabelsBehaviour) {
                    MaxMinLabelsBehaviour.HiddenLabels -> {
                        minValue.visibility = View.GONE
                        maxValue.visibility = View.GONE
                    }
                    // ShownLabels prints the model's range ends rounded to integers, and
                    // CustomLabels uses its own strings as given.
                    MaxMinLabelsBehaviour.ShownLabels -> {
                        minValue.text = "${it.minValue().roundToInt()}"
                        maxValue.text = "${it.maxValue().roundToInt()}"
                        minValue.visibility = View.VISIBLE
                        maxValue.visibility = View.VISIBLE
                    }
                    is MaxMinLabelsBehaviour.CustomLabels -> {
                        minValue.text = behaviour.minLabel
                        maxValue.text = behaviour.maxLabel
                        minValue.visibility = View.VISIBLE
                        maxValue.visibility = View.VISIBLE
                    }
                }

                // The data holder is revealed and the spinner hidden only after every child is
                // updated, so a half-bound gauge never shows.
                graphDataHolder.visibility = View.VISIBLE
                loadProgress.visibility = View.GONE
                invalidate()
            } ?: run {
                graphDataHolder.visibility = View.GONE
                loadProgress.visibility = View.VISIBLE
            }
        }
}
