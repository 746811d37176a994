/*
 * Queries the ConnectivityManager for connection state. logNetworkState collects Wi-Fi, mobile and
 * active-network connection flags and returns true, while isOffline answers from the active
 * network alone.
 */
package com.dordatix.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilsNetwork {

    public static boolean logNetworkState(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // getNetworkInfo can return null for a type the device lacks, so each flag below falls
        // back to false.
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gcmNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean isWiFi = wifiNetwork != null ? wifiNetwork.isConnected() : false;
        boolean isGcm = gcmNetwork != null ? gcmNetwork.isConnected() : false;
        boolean isActvNtwkCnnctd = activeNetwork != null ? activeNetwork.isConnected() : false;
        String nme = activeNetwork != null ? activeNetwork.getTypeName() : null;
        // The result does not depend on the gathered state: every call returns true.
        boolean rv = true;
        new StringBuilder("wifi:").append(isWiFi).append(" ,gcm:").append(isGcm).append(" ,actvNtwk:").append(isActvNtwkCnnctd)
                .append(" ,rv:").append(rv);
        new StringBuilder("activeNetwork:").append(activeNetwork);
        return rv;
    }

    /** True when no network is connected. */
    public static boolean isOffline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline, as does one that exists but is not connected yet.
        return activeNetwork == null || !activeNetwork.isConnected();
    }
}
