package com.google.android.material.checkbox

import app.velreto.ActivityModule
import app.velreto.OutdoorPresenter

/**
 * The project's own posted task (not a class of the
 * Material library). Kind 1: the outdoor module that the management screen shows is no longer in
 * the products store (OutdoorProductListener), so the screen closes, as the cyvilor screen does
 * (cyvilor.ForecastRefresher kind 0). No other kind has a caller in the tree.
 */
class CloseOutdoorScreenTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as OutdoorPresenter).view?.let { (it as ActivityModule).activity.finish() }
            else -> throw IllegalArgumentException("CloseOutdoorScreenTask: no task of kind $kind in this build")
        }
    }
}
