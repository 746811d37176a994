/*
 * Forwards the config view's events to the owning weather sheet, and ignores back presses.
 */
package com.dordatix.dordatix.dashboard.bottomsheet

import com.dordatix.android.kit.weather.models.DisplayPreference
import app.home.models.KeyedFlag

class BottomSheetCallbacks(
    private val owner: WeatherBottomSheetController
) : TemperatureConfigView.ConfigListener {

    override fun onLinkClicked(url: String) {
        owner.listener?.onInfoClicked(url)
    }

    override fun onOptionToggled(checked: Boolean) {
        // The flag value is the inverse of checked, so checked true dispatches false.
        owner.dispatcher.dispatch(KeyedFlag(DisplayPreference.ShowDewPoint, !checked), null)
    }

    override fun onBackPressed() {
    }
}
