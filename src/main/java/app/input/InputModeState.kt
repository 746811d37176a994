/*
 * Keeps the input mode in parcelable snapshot state; the mode property reads its integer from
 * modeState, and onModeChange starts as null.
 */
package app.input

import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.compose.runtime.SnapshotStates

class InputModeState(onRequestInputModeChange: InputModeChangeHandler, initialMode: Int) : InputModeProvider {
    val modeState: ParcelableSnapshotMutableState<InputMode> = SnapshotStates.mutableState(InputMode(initialMode))
    override val mode: Int
        get() = modeState.value.mode

    var onModeChange: ((InputMode) -> Boolean)? = null
}
