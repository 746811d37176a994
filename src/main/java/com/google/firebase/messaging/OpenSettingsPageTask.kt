package com.google.firebase.messaging

import app.module.intents.ModuleIntentFactory
import app.weather.indoor.IndoorActivityWrapper
import app.weather.indoor.IndoorModulePresenter
import com.dordatix.dordatix.R

/**
 * The project's own posted task (not a Firebase class).
 * Kind 1: a calibration settings page of the indoor module (IndoorModulePresenter) opens in the web
 * view, if the screen is still attached when it runs (as the outdoor and rain gauge screens do:
 * app.velreto.OutdoorResultTask kind 0, cyvilor.CalibrationLinkLauncher). No other kind has a caller.
 */
class OpenSettingsPageTask(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val presenter = target as IndoorModulePresenter
                val view = presenter.view ?: return
                val context = presenter.context
                val title = context.getString(R.string.KW__DASHBOARD_CO2_CALIBRATING)
                val intent = ModuleIntentFactory.createWebViewIntent(context, argument as String, title)
                (view as IndoorActivityWrapper).activity.startActivity(intent)
            }
            else -> throw IllegalArgumentException("OpenSettingsPageTask: no task of kind $kind in this build")
        }
    }
}
