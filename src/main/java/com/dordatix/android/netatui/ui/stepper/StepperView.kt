/*
 * Shows the steps as a vertical RecyclerView list. Assigning steps or selectedPosition rebuilds
 * every model through StepModelFactory, hands the new list to the adapter and refreshes it
 * wholesale; selecting also scrolls to the chosen row.
 */
package com.dordatix.android.netatui.ui.stepper

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.stepper.StepAdapter

class StepperView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attributeSet, defStyleAttr) {

    private val stepAdapter: StepAdapter

    var selectedPosition: Int = 0
        set(value) {
            // Only update the position if the steps list is not empty
            if (steps.isNotEmpty()) {
                // When there are no steps, the assignment is dropped and the previous position is
                // kept.
                val items = StepperViewModel.StepModelFactory.createSteps(value, steps)
                stepAdapter.steps = items
                stepAdapter.notifyDataSetChanged()
                smoothScrollToPosition(value)
                field = value
            }
        }

    var steps: List<String> = ArrayList()
        set(value) {
            // New steps are always built with the first one selected. The property's initial
            // ArrayList bypasses this setter, so it does not touch stepAdapter before init assigns
            // it.
            val items = StepperViewModel.StepModelFactory.createSteps(0, value)
            stepAdapter.steps = items
            stepAdapter.notifyDataSetChanged()
            field = value
        }

    init {
        stepAdapter = StepAdapter(context)
        this.layoutManager = LinearLayoutManager(context)
        setAdapter(stepAdapter)
    }
}
