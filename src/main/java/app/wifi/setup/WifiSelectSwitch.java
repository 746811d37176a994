package app.wifi.setup;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.threading.MainThreadExecutorHolder;
import app.workflow2.Context2;

import steps.StepBuilder;

import java.util.List;

/**
 * Waits for the user's choice on the network list (the app.workflow twin of the kit's
 * SelectOrSkipWifi): the networks the station found (AVAILABLE_WIFI) are shown; a network tapped
 * is stored as selectedWifi (SELECTED_WIFI); a network named by hand is stored as selectedWifi for
 * the station to probe (PROBE_WIFI); refresh asks for a new scan (SEARCH_WIFI); cancel goes on
 * without Wi-Fi (WITHOUT_WIFI).
 */
public final class WifiSelectSwitch extends StepBuilder implements NetworkListListener {

    public enum Choice {
        SEARCH_WIFI,
        SELECTED_WIFI,
        WITHOUT_WIFI,
        PROBE_WIFI
    }

    /** The networks shown, read when the step starts. */
    public List<WifiNetwork> networks;

    public WifiSelectSwitch() {
        addOutput(SetupKeys.AVAILABLE_WIFI);
        addInput(SetupKeys.selectedWifi);
    }

    @Override
    public Class<?> getViewClass() {
        return NetworkListView.class;
    }

    @Override
    public Choice[] getCases() {
        return Choice.values();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void startWith(Context2 context) {
        this.networks = (List<WifiNetwork>) getParameter(SetupKeys.AVAILABLE_WIFI);
        final NetworkListView list = (NetworkListView) this.view;
        list.setNetworkListListener(this);
        final List<WifiNetwork> shown = this.networks;
        MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                list.showNetworks(shown);
            }
        });
    }

    @Override
    public void onNetworkSelected(String ssid) {
        if (this.networks != null) {
            for (WifiNetwork network : this.networks) {
                if (network.ssid.equals(ssid)) {
                    setParameter(SetupKeys.selectedWifi, network);
                    evaluate(Choice.SELECTED_WIFI);
                    return;
                }
            }
        }
    }

    @Override
    public void onNetworkFound(WifiNetwork wifiNetwork) {
        setParameter(SetupKeys.selectedWifi, wifiNetwork);
        evaluate(Choice.PROBE_WIFI);
    }

    @Override
    public void onRefresh() {
        evaluate(Choice.SEARCH_WIFI);
    }

    @Override
    public void onNetworkListCancel() {
        evaluate(Choice.WITHOUT_WIFI);
    }
}
