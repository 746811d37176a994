package wifi;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/**
 * Requests networks through the connectivity manager.
 */
public final class NetworkRequests {

    /**
     * Request a network, with a one minute timeout.
     *
     * @param cm       Connectivity manager instance.
     * @param request  Network request to use.
     * @param callback Callback to notify of events
     */
    public static void requestNetwork(final ConnectivityManager cm,
                                      final NetworkRequest request,
                                      final NetworkRequestCallback callback) {
        // The last argument is a timeout in milliseconds: 60 * 1000 = 60000, one minute. If no
        // matching network is found in time, the callback's onUnavailable runs.
        cm.requestNetwork(request, callback, 60 * 1000);
    }
}
