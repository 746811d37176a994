package app.ui

import app.dashboard2.DashboardPresenter

/**
 * The dashboard's posted task that makes the user edit what the station still lacks. Kind 1: an admin
 * station whose weather-map visibility was never set opens its software install, where it is set
 * (as a home without a place does).
 */
fun forceUiEdit(presenter: DashboardPresenter, kind: Int): Runnable = Runnable {
    when (kind) {
        1 -> {
            val station = presenter.currentStationNotifier.validStation
            if (station != null) {
                presenter.view?.openSoftwareInstall(station.id())
            }
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
