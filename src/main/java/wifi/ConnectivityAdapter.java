/*
 * Pairs a WifiConnectivity owner with a connection state listener, held as its connect callback,
 * so that one scan listener object carries both references.
 */
package wifi;

import androidx.annotation.NonNull;

import com.dordatix.android.wifi.connectivity.ConnectionStateListener;

/**
 * Scan strategy listener bound to a connect callback.
 */
public final class ConnectivityAdapter implements ScanStrategyHolder.ScanListener {

    public final @NonNull WifiConnectivity owner;
    public final @NonNull WifiConnectivity.ConnectCallback callback;

    public ConnectivityAdapter(@NonNull final WifiConnectivity owner,
                               @NonNull final ConnectionStateListener listener) {
        this.owner = owner;
        // This assignment compiles only because ConnectionStateListener is a
        // WifiConnectivity.ConnectCallback.
        this.callback = listener;
    }

}
