/*
 * Provides one click listener that routes on an integer code. It casts the held object to the type
 * that code expects and runs one action on it. If the object has a different type, the click
 * throws ClassCastException.
 */
package app.ui2

import android.view.View
import com.dordatix.base.kit.keysharing.DefaultKeychainConfigurationView
import com.dordatix.installer.request.android.block.device.configure.DefaultConfigureProductView
import com.dordatix.dordatix.widget.ConfigurationView

class ClickListener(private val activity: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The finished page's Next: its presenter is the install step behind it (MigrationPresenter).
                ((activity as MigrationFragment).presenter as activation.ActivationStep<*>?)?.next()
            }
            1 -> {
                (activity as DefaultKeychainConfigurationView).let { keyChain ->
                    keyChain.listener?.onDismiss()
                }
            }
            2 -> {
                (activity as DefaultConfigureProductView).nameInput.getName()
            }
            else -> {
                // Every code other than 0, 1 and 2, negatives included, opens the interval dialog
                // for the clicked view.
                ConfigurationView.openIntervalDialog(activity as ConfigurationView, view)
            }
        }
    }
}
