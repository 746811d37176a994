/*
 * Inflates the stepper row layout into this linear layout and keeps its StepDraw and description
 * text view so callers can fill them in.
 */
package com.dordatix.android.netatui.ui.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dordatix.dordatix.R

class StepItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayoutCompat(context, attrs, defStyle) {

    val stepDraw: StepDraw
    val stepDescription: AppCompatTextView

    init {
        val inflater = LayoutInflater.from(context)

        // Inflate the step layout into this view
        inflater.inflate(R.layout.nui_view_stepper_item, this)

        // requireViewById throws if the inflated layout lacks either id, so a mismatched layout
        // fails at construction.
        stepDraw = requireViewById(R.id.step_draw)
        stepDescription = requireViewById(R.id.step_description)
    }
}
