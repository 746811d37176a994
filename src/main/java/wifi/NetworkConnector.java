/*
 * On Android Q and later, holds the network request currently registered, as a pair of device name
 * and network callback, along with the listener through which NetworkRequestCallback and
 * DisconnectTask reach the connector. disconnect unregisters that callback, posts a DisconnectTask
 * ten seconds later and forgets the pair; with no current request it does nothing.
 */
package wifi;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.util.Pair;

import com.dordatix.logger.Logger;

/**
 * Handle network requests on Android Q and above. This object will handle wifi connectivity,
 * until the disconnection process.
 */
@TargetApi(VERSION_CODES.Q)
public final class NetworkConnector  {

    static {
        NetworkSupport.init();
        WifiSupport.init();
    }

    public final ConnectivityManager connectivityManager;
    public final Handler handler;

    public Pair<String, ConnectivityManager.NetworkCallback> currentNetwork;
    public ConnectionListener listener;

    public NetworkConnector(final ConnectivityManager connectivityManager, final Handler handler) {
        this.connectivityManager = connectivityManager;
        this.handler = handler;
    }

    public final void disconnect() {
        if (currentNetwork != null) {
            Logger.debug("e1", "disconnecting phone from device");
            Logger.verbose("e1", "Device name: " + currentNetwork.first);
            this.connectivityManager.unregisterNetworkCallback(currentNetwork.second);

            handler.postDelayed(new DisconnectTask(this, currentNetwork.first), 10 * 1000);

            // Cleared after scheduling, so a second disconnect call does not unregister the same
            // callback again.
            currentNetwork = null;
        }
    }

    /**
     * Connection listener.
     */
    public interface ConnectionListener {

    }

}
