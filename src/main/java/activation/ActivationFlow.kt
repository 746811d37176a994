/*
 * Builds a workflow sequence that checks the requested activation types: a Bluetooth branch first,
 * then a location branch, each added only when its type is in the constructor list. Each branch
 * opens with a named label. It then uses a switch whose positive result leads to SimpleExitTask
 * and whose default runs a status step.
 */
package activation

import app.bluetooth2.BluetoothEnableCheck
import com.google.common.collect.ImmutableList
import bluetoothstate.BluetoothEnableSwitch as FirmwareSwitch
import app.location.LocationSwitch
import app.shutdown.SimpleExitTask
import app.workflow.SequenceBlock

class ActivationFlow(activationTypes: ImmutableList<ActivationType>) : SequenceBlock() {
    init {
        // Check bluetooth.
        if (activationTypes.contains(ActivationType.Bluetooth)) {
            val d = SequenceBlock()
            d.appendNamedBlock("LABEL_CHECK_BT_STATUS")

            val d2 = SequenceBlock()
            val a = BluetoothActivationStep()
            a.backLabel = "LABEL_TOUCH_STATION"
            d2.append(a)
            d2.append(BluetoothEnableCheck())
            val d3 = SequenceBlock()
            val a2 = ActivationStatusStep(ActivationType.Bluetooth)
            a2.backLabel = "LABEL_CHECK_BT_STATUS"
            d3.append(a2)
            d2.append(wrapInSwitch(d3))
            // Uses the same label string as the named block that starts this branch, so the two
            // strings must stay identical.
            d2.appendFlaggedBlock("LABEL_CHECK_BT_STATUS", false)
            d.append(wrapInSwitch(d2))
            append(d)
        }

        // Check location.
        if (activationTypes.contains(ActivationType.Location)) {
            val d = SequenceBlock()
            d.appendNamedBlock("LABEL_CHECK_LOCATION_STATUS")
            val l = LocationSwitch()
            l.addBranch(LocationSwitch.Result.ON, SimpleExitTask())

            val a = ActivationStatusStep(ActivationType.Location)
            a.backLabel = "LABEL_TOUCH_STATION"
            l.defaultBranch = a
            // The parent is set by hand after assigning defaultBranch, the same way wrapInSwitch
            // does for its wrapped block.
            a.parent = l
            d.append(l)
            append(d)
        }
    }

    companion object {
        /**
         * Wraps a block in a [FirmwareSwitch].
         *
         * The given block runs when the switch state is not [FirmwareSwitch.FirmwareState.ON].
         *
         * @param s the block to wrap
         * @return the new sequence with wrapped block
         */
        @JvmStatic
        fun wrapInSwitch(s: SequenceBlock): SequenceBlock {
            val d = SequenceBlock()
            val f = FirmwareSwitch()
            f.addBranch(true, SimpleExitTask())
            f.defaultBranch = s
            s.parent = f
            d.append(f)
            return d
        }
    }
}
