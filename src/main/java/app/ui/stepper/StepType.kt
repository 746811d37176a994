package app.ui.stepper

/**
 * Where a step sits in the stepper (first, middle or last) and its state: selected (current),
 * done, or next step still to come.
 */
enum class StepType {
    INITIAL_SELECTED,
    INITIAL_DONE,
    MIDDLE_SELECTED,
    MIDDLE_DONE,
    MIDDLE_NEXT_STEP,
    FINAL_SELECTED,
    FINAL_DONE,
    FINAL_NEXT_STEP
}
