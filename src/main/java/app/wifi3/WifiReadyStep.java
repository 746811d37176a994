package app.wifi3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import app.keys.FeatureKeys;
import app.workflow.Block;

import com.dordatix.logger.Logger;

/**
 * Run again after a WAC run failed while looking for the station on the network (WacError code
 * 4: the Bonjour search on the station's access point or on the requested network): the phone has
 * been moved between networks by the run, so the step waits until it is back on a Wi-Fi network
 * before the WAC error page (WacStepPresenter) offers the retry. Goes on at once when the phone
 * already is on Wi-Fi.
 */
public final class WifiReadyStep extends Block {

    public ConnectivityManager.NetworkCallback callback = null;

    public WifiReadyStep() {
        addOutput(FeatureKeys.applicationContext);
    }

    @Override
    public void start() {
        Context appContext = (Context) requireParameter(FeatureKeys.applicationContext);
        final ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null || isOnWifi(connectivity)) {
            done();
            return;
        }
        Logger.debug("WifiReadyStep: waiting for the phone's Wi-Fi");
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connectivity.unregisterNetworkCallback(this);
                if (WifiReadyStep.this.callback == this) {
                    WifiReadyStep.this.callback = null;
                    if (!WifiReadyStep.this.canceled) {
                        done();
                    }
                }
            }
        };
        connectivity.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), this.callback);
    }

    /** Whether the phone's active network is a Wi-Fi network. */
    public static boolean isOnWifi(ConnectivityManager connectivity) {
        Network active = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = active == null ? null : connectivity.getNetworkCapabilities(active);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
