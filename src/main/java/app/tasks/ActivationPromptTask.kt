/*
 * Runnable that shows an activation-related error, chosen by kind. Kind 0 treats the target as a
 * product details activity: it shows a short load-error toast and closes the activity. Any other
 * kind treats the target as the settings fragment and shows a permission error that matches its
 * activation type.
 */
package app.tasks

import android.widget.Toast
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingFragment
import com.dordatix.dordatix.R

internal class ActivationPromptTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // If the target's runtime type does not match the kind, the cast throws ClassCastException
        // when run executes.
        when (kind) {
            0 -> {
                target as ProductDetailsActivity
                Toast.makeText(target, target.getString(R.string.mm_product_details_load_error), Toast.LENGTH_SHORT).show()
                target.finish()
            }
            else -> {
                val causeClass = target as DefaultShowSettingFragment
                // First activation type asks for Bluetooth, the second for location access
                when (causeClass.activationType?.ordinal) {
                    // A null activationType, or any ordinal other than 0 and 1, matches no branch,
                    // so nothing is shown.
                    0 -> {
                        val timer = causeClass.activity
                        // The strings are resolved through the controller's activity, so no prompt is
                        // shown while it returns null.
                        if (timer != null) {
                            // If activationView is null, the safe call skips the prompt, even
                            // though the strings were resolved.
                            causeClass.activationView?.showPermissionError(timer.getString(R.string.LIA__ACTIVATE_BLUETOOTH_INSTALL_TITLE), timer.getString(R.string.LIA__BT_ACTIVATEBLUETOOTH_STC_2), timer.getString(R.string.LIA__COM_SET_BLUETOOTH))
                        }
                    }
                    1 -> {
                        val timer = causeClass.activity
                        if (timer != null) {
                            causeClass.activationView?.showPermissionError(timer.getString(R.string.LIA__GRANT_LOCATION_ACCESS_TITLE), timer.getString(R.string.LIA__GRANT_LOCATION_ACCESS_MESSAGE), timer.getString(R.string.LIA__GRANT_LOCATION_STEP_LOCATION_ON))
                        }
                    }
                }
            }
        }
    }
}
