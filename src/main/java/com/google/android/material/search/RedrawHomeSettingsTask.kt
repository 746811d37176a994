package com.google.android.material.search

import app.home5.HomeSettingsPresenter

/**
 * The project's own posted task (not a class of the Material library). Kind 1 redraws
 * the home settings once the new room order was dispatched: the presenter reads the home again and
 * hands its cells to the navigator. Kind 2 is the dashboard presenter's image-failure task
 * (app.dashboard2.ImageFailureListener); it joins here once the dashboard presenter is in the build.
 */
class RedrawHomeSettingsTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as HomeSettingsPresenter).hideLoading()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
