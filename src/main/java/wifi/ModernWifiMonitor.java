/*
 * Tracks wifi networks on S and later. It caches each network's NetworkCapabilities from callbacks
 * and reads WifiInfo out of their transport info. Queries read only this cache and the active
 * network. It overrides createCallback, so the parent constructor installs this callback, and
 * unregister also clears the cache.
 */
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModernWifiMonitor extends LegacyWifiMonitor {

    /**
     * Maps each Network to its latest capabilities. The map is filled by onCapabilitiesChanged and
     * emptied by onLost or unregister. It uses raw types, so reads need casts.
     */
    public final HashMap networkCapabilities;

    /**
     * Transport info from the most recent capability change of any network. onLost does not clear
     * it.
     */
    public TransportInfo transportInfo;

    public ModernWifiMonitor(final Context context,
                             final ConnectivityManager connectivityManager,
                             final WifiManager wifiManager) {
        super(context, connectivityManager, wifiManager);
        this.networkCapabilities = new HashMap();
    }

    public final WifiInfo getCurrentWifiInfo() {
        this.checkRegistered();
        this.checkPermissions();

        // Looks up the active network in the cache. An active network with no capability callback
        // yet gives null.
        final Network activeNetwork = this.connectivityManager.getActiveNetwork();
        final NetworkCapabilities capabilities = (NetworkCapabilities) this.networkCapabilities.get(activeNetwork);

        if (capabilities == null) {
            return null;
        }

        final TransportInfo transportInfo = capabilities.getTransportInfo();
        // Only wifi transports carry a WifiInfo, so an active cellular network gives null.
        if (!(transportInfo instanceof WifiInfo)) {
            return null;
        }

        final WifiInfo info = (WifiInfo) transportInfo;
        // The placeholder SSID is treated as no wifi info.
        if ("<unknown ssid>".equals(info.getSSID())) {
            return null;
        }

        return info;
    }

    public final List<Pair<Network, WifiInfo>> getConnectedNetworks() {
        // In this class false drops unknown SSIDs, the opposite sense of the parent's parameter.
        return this.getFilteredNetworks(false);
    }

    public final void unregister() {
        // The parent unregisters the callback and clears the tracked network. This class then
        // clears its own cache.
        super.unregister();
        this.transportInfo = null;
        this.networkCapabilities.clear();
    }

    @Deprecated
    public final WifiInfo getConnectionInfo() {
        this.checkRegistered();
        this.checkPermissions();

        final TransportInfo transportInfo = this.transportInfo;
        if (!(transportInfo instanceof WifiInfo)) {
            return null;
        }

        final WifiInfo info = (WifiInfo) transportInfo;
        if ("<unknown ssid>".equals(info.getSSID())) {
            return null;
        }

        return info;
    }

    /**
     * Builds a pair for each cached wifi network, in HashMap order. For example, two wifi
     * networks, one with the placeholder SSID, give one pair when false and two pairs when true.
     */
    public final List<Pair<Network, WifiInfo>> getFilteredNetworks(final boolean includeUnknown) {
        this.checkRegistered();
        this.checkPermissions();

        final ArrayList networks = new ArrayList();

        for (final Map.Entry entry : (Set<Map.Entry>) this.networkCapabilities.entrySet()) {
            final NetworkCapabilities networkCapabilities = (NetworkCapabilities) entry.getValue();
            if (networkCapabilities != null) {
                final TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                if (transportInfo instanceof WifiInfo) {
                    final WifiInfo wifiInfo = (WifiInfo) transportInfo;
                    if (includeUnknown || !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                        networks.add(new Pair((Network) entry.getKey(), wifiInfo));
                    }
                }
            }
        }

        return networks;
    }

    public final ConnectivityManager.NetworkCallback createCallback() {
        // FLAG_INCLUDE_LOCATION_INFO asks the platform to keep location-sensitive fields such as
        // the SSID in the WifiInfo. Without it, they are redacted.
        return new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
            public final void onAvailable(final Network network) {
                super.onAvailable(network);
                // Nothing is stored here. A network enters the cache only when its capabilities
                // arrive.
                Logger.verbose("On Network available : %s", network);
            }

            public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                Logger.verbose("On Network capabilities changed : %s", network);
                // Overwrites any earlier capabilities for the same network, so the cache holds one
                // entry per network.
                ModernWifiMonitor.this.networkCapabilities.put(network, networkCapabilities);
                ModernWifiMonitor.this.transportInfo = networkCapabilities.getTransportInfo();
                ModernWifiMonitor.this.postUpdate();
                ModernWifiMonitor.logNetworks(ModernWifiMonitor.this);
            }

            public final void onLost(final Network network) {
                super.onLost(network);
                Logger.verbose("On Network lost : %s", network);
                // Only the map entry is removed. The shared transportInfo keeps its last value.
                ModernWifiMonitor.this.networkCapabilities.remove(network);
                ModernWifiMonitor.this.postUpdate();
                ModernWifiMonitor.logNetworks(ModernWifiMonitor.this);
            }
        };
    }

    /**
     * Logs each cached wifi network as a bracketed network and SSID pair, skipping non-wifi
     * transports.
     */
    public static void logNetworks(final ModernWifiMonitor monitor) {
        final StringBuilder sb = new StringBuilder();
        for (Object o : monitor.networkCapabilities.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            NetworkCapabilities capabilities = (NetworkCapabilities) entry.getValue();
            if (capabilities != null) {
                final TransportInfo transportInfo = capabilities.getTransportInfo();
                if (transportInfo instanceof WifiInfo) {
                    final WifiInfo wifiInfo = (WifiInfo) transportInfo;
                    sb.append("[ ").append(entry.getKey()).append(" ; ").append(wifiInfo.getSSID()).append(" ] ");
                }
            }
        }

        Logger.verbose("Current network list -> %s", sb.toString());
    }
}
