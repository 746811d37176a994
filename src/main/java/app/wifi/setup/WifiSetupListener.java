package app.wifi.setup;

/**
 * The Wi-Fi setup view's confirm listener (WifiSetupView.setConfirmListener): the presenter's
 * WifiSetupPresenter.ConfirmListener, which the view's back press and connect button cast to reach
 * the presenter.
 */
public interface WifiSetupListener {
}
