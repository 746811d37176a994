/*
 * Click listener for three views, chosen by kind: 0 forwards to the module manager of a weather
 * station activity, 1 asks a DialogErrorView's listener to retry, and any other kind opens system
 * settings for a DefaultShowSettingActivationView's activation type. Each branch casts the stored
 * view to its expected class, so a mismatched kind throws ClassCastException. Each branch does
 * nothing when the view has no listener.
 */
package app.weather5

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.home2.HomeApiCallback
import com.dordatix.android.kit.weather.management.product.station.WeatherStationActivityListener
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementView
import com.dordatix.base.kit.ui.DialogErrorView
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationView
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingFragment

class ClickListener(val view: LinearLayout, val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; every branch works on the LinearLayout given at construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = with(this.view as WeatherStationManagementView) {
                    listener
                }
                if (target != null) {
                    // The listener must be a WeatherStationActivityListener, and its activity's
                    // moduleManager handles the delete click.
                    val presenter = (target as WeatherStationActivityListener).activity.moduleManager

                    presenter.onDeleteClicked()
                }
            }

            1 -> {
                val dialogErrorView = this.view as DialogErrorView
                val listener = dialogErrorView.listener
                if (listener != null) {
                    listener.onRetry()
                }
            }

            else -> {
                val defaultShowSettingActivationView = this.view as DefaultShowSettingActivationView
                val listener2 = defaultShowSettingActivationView.listener
                if (listener2 != null) {
                    val fragment = (listener2 as HomeApiCallback).fragment as DefaultShowSettingFragment
                    val activationType = fragment.activationType
                    // A null activation type makes the click do nothing.
                    if (activationType != null) {
                        val intent = Intent()
                        val it = activationType.ordinal
                        // Ordinal 0 opens Bluetooth settings, 1 opens location source settings,
                        // and any other ordinal throws.
                        if (it != 0) {
                            if (it != 1) {
                                throw NoWhenBranchMatchedException()
                            }
                            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS")
                        } else {
                            intent.setAction("android.settings.BLUETOOTH_SETTINGS")
                        }
                        fragment.startSettings(intent)
                    }
                }
            }
        }
    }
}
