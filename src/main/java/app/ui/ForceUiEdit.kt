package app.ui

import app.dashboard2.DashboardPresenter

/**
 * The dashboard's posted task that makes the user edit what the station still lacks. Kind 1: an admin
 * station whose weather-map visibility was never set opens the share-on-map screen, where it is set.
 */
fun forceUiEdit(presenter: DashboardPresenter, kind: Int): Runnable = Runnable {
    when (kind) {
        1 -> {
            if (presenter.currentStationNotifier.validStation != null) {
                presenter.view?.openTorveBex()
            }
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
