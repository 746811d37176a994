/*
 * Checks and runs a local service scan for the setup flow. startScan first records the wanted
 * device name, id and SSID. It then refuses to start without a connected wifi network or, when
 * given a MAC prefix, without a connected BSSID that starts with it. Otherwise it starts the
 * time-out timer and runs the subclass's startDiscovery on a background executor. Once a service
 * is resolved, routeToService picks the connected network whose SSID fits and hands the address,
 * socket factory, BSSID, id and type to the setup flow. Every failure goes to the listener as a
 * numbered error.
 */
package discovery;

import android.net.Network;
import android.net.wifi.WifiInfo;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.List;

import javax.net.SocketFactory;

import com.dordatix.dispatch.android.Dispatch;
import wifi.WifiConfigUtils;
import wifi.WifiConnectivity;

public abstract class BonjourDiscovery
{
  /**
   * Set by the WacSetupFlow constructor; every use in this class casts it to
   * BonjourScanErrorHandler, so any other ScanListener fails with a ClassCastException.
   */
  public ScanListener listener;
  public ScanTimeoutTimer stateListener;
  public String deviceName;
  /**
   * When non-null, a resolved service whose TXT device id differs is ignored and the scan goes on.
   */
  public String deviceId;
  /**
   * Compared with each connected network's unquoted SSID both literally and as a regular
   * expression, so it may hold a pattern.
   */
  public String ssid;
  public final WifiConnectivity wifiHelper;
  public final DiscoveryContext networkMonitor;
  public final long timeoutMs;
  /**
   * Set only after both network checks in startScan pass; reset calls stopScan only while it is
   * true.
   */
  public boolean scanning;
  
  public BonjourDiscovery(final WifiConnectivity wifiHelper, final DiscoveryContext networkMonitor, final long timeoutMs) {
    this.wifiHelper = wifiHelper;
    this.networkMonitor = networkMonitor;
    this.timeoutMs = timeoutMs;
    this.scanning = false;
    // made here, on the thread that builds the manager (the main thread): a scan may start from any thread
    this.stateListener = new ScanTimeoutTimer(this, timeoutMs, timeoutMs / 6);
  }

  /**
   * Stops a running scan, then clears the wanted name and id; ssid is left as it is until the next
   * startScan overwrites it.
   */
  public void reset() {
    if (this.scanning) {
      this.stopScan();
    }
    this.deviceId = null;
    this.deviceName = null;
  }

  // Looks for the wifi network matching the scanned SSID and hands its socket factory to the setup flow.
  public final void routeToService(final InetSocketAddress address, final String foundDeviceId, final String serviceType) {
    final Object[] array = new Object[1];
    final String ssid = this.ssid;
    array[0] = ssid;
    final DiscoveryContext monitor = this.networkMonitor;
    Logger.info("Trying to redirect http calls on SSID %s", array);
    // Stops at the first connected network whose SSID equals ssid or matches it; when none does,
    // the loop ends and error 6 is reported.
    final Iterator<Pair<Network, WifiInfo>> iterator = monitor.context.settings.monitor.getConnectedNetworks().iterator();
    while (iterator.hasNext()) {
      final Object[] networkArgs = new Object[2];
      final Pair pair = iterator.next();
      final WifiInfo wifiInfo = (WifiInfo) pair.second;
      final Network network = (Network) pair.first;
      networkArgs[0] = network;
      networkArgs[1] = wifiInfo;
      Logger.info("Checking network %s [%s]", networkArgs);
      // A network is skipped only when it fails both tests, e.g. with ssid "AP-.*" the network
      // "Home" is skipped and "AP-7" is taken.
      if (!ssid.equals(WifiConfigUtils.unquote(wifiInfo.getSSID())) && !WifiConfigUtils.unquote(wifiInfo.getSSID()).matches(ssid)) {
        continue;
      }
      Logger.info("On HTTP service available %s [%s]", network, wifiInfo);
      final SocketFactory socketFactory = network.getSocketFactory();
      // With no listener the match is only logged, and the method returns without stopping the
      // scan.
      if (this.listener != null) {
        this.stopScan();
        final ScanListener scanListener = this.listener;
        final String bssid = wifiInfo.getBSSID();
        final WacSetupFlow flow = ((BonjourScanErrorHandler) scanListener).flow;
        final int step = flow.num;
        // At step 4, the search on the device's access point, the BSSID, device id and service
        // type are saved for later steps; at step 8 the values from step 4 stay.
        if (step == 4) {
          flow.bssid = bssid;
          flow.deviceId = foundDeviceId;
          flow.wacVersion = serviceType;
        }
        // At any other step the flow is reset, which stores the running step as failedStep, and
        // only a warning is logged; no error reaches the callback.
        if (step != 4 && step != 8) {
          flow.resetState();
          Logger.warn("Bonjour Service found event not handled: %s", flow.num);
        }
        else {
          // Address and factory must be stored before advanceStep, which reads both to point the
          // http client at this network.
          flow.productAddress = address;
          flow.socketFactory = socketFactory;
          flow.advanceStep();
        }
      }
      // Returns after the first match whether or not a listener was set.
      return;
    }
    // Reached only when no connected network matched ssid.
    final ScanListener scanListener = this.listener;
    if (scanListener != null) {
      ((BonjourScanErrorHandler) scanListener).onBonjourError(6);
    }
  }

  /**
   * Stores the wanted device and network before the checks, so they are set even when a check
   * fails; the checks run on the caller's thread and only discovery moves to the background.
   */
  public final void startScan(final String macPrefix, final String deviceName, final String deviceId, final String ssid) {
    Logger.info("Start Bonjour scan on %s with id %s and mac %s on network %s", deviceName, deviceId, macPrefix, ssid);
    final List<Pair<Network, WifiInfo>> networks = this.wifiHelper.settings.monitor.getConnectedNetworks();
    this.deviceName = deviceName;
    this.deviceId = deviceId;
    this.ssid = ssid;
    // No connected network: error 1, and scanning stays false.
    if (networks.isEmpty()) {
      Logger.info("Can't start Bonjour scan : device not connected to a wifi network.");
      final ScanListener scanListener = this.listener;
      if (scanListener != null) {
        ((BonjourScanErrorHandler) scanListener).onBonjourError(1);
      }
      return;
    }
    // A null prefix skips the BSSID check, as at step 8 when the phone is back on the requested
    // wifi.
    if (macPrefix != null) {
      // at least one connected network must have a BSSID starting with the product MAC prefix
      final Iterator<Pair<Network, WifiInfo>> iterator = networks.iterator();
      String bssid;
      do {
        if (!iterator.hasNext()) {
          Logger.info("Can't start Bonjour scan : BSSID not matching the given prefix");
          final ScanListener scanListener = this.listener;
          if (scanListener != null) {
            ((BonjourScanErrorHandler) scanListener).onBonjourError(2);
          }
          return;
        }
        // A null BSSID counts as no match.
        bssid = iterator.next().second.getBSSID();
      } while (bssid == null || !bssid.startsWith(macPrefix));
    }
    // Set before the timer and discovery start, so a reset from this point on calls stopScan.
    this.scanning = true;
    // the scan's time-out (error 4); each of its ticks restarts the browse while nothing is found
    this.stateListener.start();
    // startDiscovery runs on the background executor, not on the thread that called startScan.
    Dispatch.background.execute(() -> startDiscovery());
  }

  /**
   * Given the service type found at step 4, tells whether step 5 posts to /auth-setup; when this
   * and the next predicate both say no, advanceStep throws.
   */
  public abstract boolean isAuthSetupVersion(final String version);

  /**
   * Tells whether step 5 posts to /and-auth-setup instead.
   */
  public abstract boolean isAndAuthSetupVersion(final String version);

  /**
   * Called from a background thread by startScan.
   */
  public abstract void startDiscovery();

  public abstract void stopScan();
  
  /**
   * Has no methods; callers cast it to BonjourScanErrorHandler to reach its error handling and
   * flow.
   */
  public interface ScanListener
  {
  }
}
