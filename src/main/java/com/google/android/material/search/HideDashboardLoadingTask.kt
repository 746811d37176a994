package com.google.android.material.search

import app.dashboard2.DashboardPresenter

/**
 * The project's own posted task (not a class of the
 * Material library). Kind 1: the dashboard's station selection was reloaded, so its loading view goes.
 */
class HideDashboardLoadingTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as DashboardPresenter).view?.setLoading(false)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
