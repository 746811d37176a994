/*
 * Holds one step's type and text, and builds the full step list from a selected index. Both
 * properties are lateinit, so hashCode, toString, and equals against another instance throw until
 * both are assigned; the factory sets both on every model it creates.
 */
package com.dordatix.android.netatui.ui.stepper

import app.ui.stepper.StepType

class StepperViewModel {

    lateinit var stepType: StepType
    lateinit var description: String

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is StepperViewModel)
            return false

        if (stepType != other.stepType) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stepType.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "StepperViewModel(stepType=$stepType, description=$description)"
    }

    /**
     * The StepModelFactory takes a selection position and a list of
     * strings that describe the steps in human readable form and
     * creates an ArrayList of all the steps that will be fed to
     * the StepperView's StepAdapter.
     */
    object StepModelFactory {
        /**
         * An empty list gives an empty result. A selectedStep outside the indices selects nothing:
         * at or past the size every step counts as done, and at -1 the first item is neither done
         * nor selected, so it becomes MIDDLE_NEXT_STEP.
         */
        fun createSteps(selectedStep: Int, descriptions: List<String>): ArrayList<StepperViewModel> {
            val items = ArrayList<StepperViewModel>()

            descriptions.forEachIndexed { index, description ->
                val selected = index == selectedStep
                val done = !selected && index < selectedStep
                val last = index == descriptions.size - 1

                // The first index is checked before the last, so a one-item list with selection 0
                // gives INITIAL_SELECTED. With three items and selection 1 the result is
                // INITIAL_DONE, MIDDLE_SELECTED, FINAL_NEXT_STEP.
                val state = if (index == 0 && selected) {
                    StepType.INITIAL_SELECTED
                } else if (index == 0 && done) {
                    StepType.INITIAL_DONE
                } else if (last && selected) {
                    StepType.FINAL_SELECTED
                } else if (last && done) {
                    StepType.FINAL_DONE
                } else if (last && !done && !selected) {
                    StepType.FINAL_NEXT_STEP
                } else if (selected) {
                    StepType.MIDDLE_SELECTED
                } else if (done) {
                    StepType.MIDDLE_DONE
                } else {
                    StepType.MIDDLE_NEXT_STEP
                }

                StepperViewModel().also {
                    it.stepType = state
                    it.description = description

                    items.add(it)
                }
            }

            return items
        }
    }
}
