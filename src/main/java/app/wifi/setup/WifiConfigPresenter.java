package app.wifi.setup;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.threading.MainThreadExecutorHolder;
import app.workflow2.Context2;

import steps.StepBuilder;

/**
 * Asks whether to keep the Wi-Fi configuration the station already has (the app.workflow twin of
 * the kit's AskKeepExistingNetworkConfiguration): the page (WifiConfirmView) names the station's
 * network (selectedWifi) and its buttons answer through ConfirmCallback: KEEP_CONFIG or
 * RESET_CONFIG (a new network choice).
 */
public final class WifiConfigPresenter extends StepBuilder {

    public enum Action {
        KEEP_CONFIG,
        RESET_CONFIG
    }

    /** What the page's buttons reach: the step that shows the page. */
    public static final class ConfirmCallback implements WifiConfirmListener {
        public final WifiConfigPresenter owner;

        public ConfirmCallback(WifiConfigPresenter owner) {
            this.owner = owner;
        }
    }

    @Override
    public Class<?> getViewClass() {
        return WifiConfirmView.class;
    }

    @Override
    public Action[] getCases() {
        return Action.values();
    }

    @Override
    public void startWith(Context2 context) {
        final WifiConfirmView page = (WifiConfirmView) this.view;
        WifiNetwork network = (WifiNetwork) getParameter(SetupKeys.selectedWifi);
        final String ssid = network == null ? null : network.ssid;
        page.setListener(new ConfirmCallback(this));
        MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                page.setSelectedSsid(ssid);
            }
        });
    }

    /** The user's answer on the page. */
    public void onAction(Action action) {
        evaluate(action);
    }
}
