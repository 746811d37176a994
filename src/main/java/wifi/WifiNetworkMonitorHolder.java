/*
 * Picks the wifi monitor for the platform and ties its network-callback registration to a
 * PermissionMonitor for fine location. The callback's register and cancel hooks switch the
 * monitor's ConnectivityManager callback on and off. The registered and available flags on the
 * monitor are set here.
 */
package wifi;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.Collections;
import java.util.List;

public final class WifiNetworkMonitorHolder {
    public interface WifiInfoProvider {
        // Returns the WifiInfo of the current wifi network, or null.
        WifiInfo getCurrentWifiInfo();

        // Returns the connected wifi networks with their WifiInfo.
        List<Pair<Network, WifiInfo>> getConnectedNetworks();

        // Stops listening to network updates.
        void unregister();

        @Deprecated
        WifiInfo getConnectionInfo();
    }

    // singleton instance
    public static WifiNetworkMonitorHolder instance;

    // monitor helper
    public final LegacyWifiMonitor monitor;

    public WifiNetworkMonitorHolder(final Context context) {
        // The wifi manager comes from the application context, and the connectivity manager comes
        // from the given context.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // S and later get ModernWifiMonitor, which reads WifiInfo from capability callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.monitor = new ModernWifiMonitor(context, manager, wifiManager);
        } else {
            this.monitor = new LegacyWifiMonitor(context, manager, wifiManager);
        }

        final Application application = (Application) context.getApplicationContext();
        // The PermissionMonitor is not stored in a field. It decides when register and cancel run,
        // and this code keeps both repeat-safe.
        new PermissionMonitor(application,
                              PermissionMonitor.STOP_DELAY_MS,
                              Collections.singletonList(android.Manifest.permission.ACCESS_FINE_LOCATION),
                              new PermissionMonitor.ForegroundCallback() {
                                  @Override
                                  public final void cancel() {
                                      // Unregisters and clears the monitor's network state.
                                      WifiNetworkMonitorHolder.this.monitor.unregister();
                                  }

                                  @Override
                                  public final void register() {
                                      final LegacyWifiMonitor monitor = WifiNetworkMonitorHolder.this.monitor;
                                      Logger.debug("Register to network updates");
                                      // The flag prevents registering the same callback twice,
                                      // which ConnectivityManager rejects with an exception.
                                      if (!monitor.registered) {
                                          monitor.registered = true;
                                          // Set here and never cleared, which lets checkRegistered
                                          // pass from now on.
                                          monitor.available = true;
                                          monitor.connectivityManager.registerNetworkCallback(monitor.networkRequest,
                                                                                              monitor.networkCallback);
                                      }
                                  }
                              });
    }
}
