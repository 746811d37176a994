/*
 * Finds and resolves a setup service over Bonjour, browsing only "_mfi-config._tcp.". Browse
 * events go through ListenerForwarder to a DiscoveryListener, which queues a resolve whose result
 * arrives in ServiceResolveListener.onResolved. That method picks an address, reads the TXT record
 * and checks the device id, then either calls routeToService or reports a numbered error. The
 * inherited stateListener timer and the scanning flag are shared with these callbacks: finding a
 * service stops the scan, and every error reported in this class cancels the timer first.
 */
package discovery;

import android.os.CountDownTimer;
import app.bonjour.BonjourManager;
import app.bonjour.BonjourServiceInfo;
import app.bonjour.StopDiscoveryTask;
import app.bonjour.StopResolveTask;
import app.bonjour.TxtRecordMap;
import com.dordatix.logger.Logger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import wifi.WifiConnectivity;

public final class TimedServiceDiscovery extends BonjourDiscovery {
    public final BonjourManager discoverer;
    public final ListenerForwarder forwardingListener;
    public final ServiceResolveListener resolveListener;
    public final ServiceResolveListener browseListener;

    public TimedServiceDiscovery(WifiConnectivity wifiConnectivity, BonjourManager bonjourManager, DiscoveryContext openInBrowserListener, long timeoutMs) {
        super(wifiConnectivity, openInBrowserListener, timeoutMs);
        this.discoverer = bonjourManager;
        // These are inner-class listeners, so resolve callbacks act on this instance's timer,
        // device id and routing.
        this.resolveListener = new ServiceResolveListener();
        this.browseListener = new ServiceResolveListener();

        DiscoveryListener delegate = new DiscoveryListener(this);
        // The same forwarder instance is passed to the manager both when discovery starts and when
        // it stops.
        this.forwardingListener = new ListenerForwarder(delegate);
    }

    @Override
    public final void startDiscovery() {
        // Set before the request so the time-out timer's ticks restart discovery while the scan
        // runs.
        this.scanning = true;
        this.discoverer.startDiscovery("_mfi-config._tcp.", this.forwardingListener);
    }

    @Override
    public final void stopScan() {
        BonjourManager bonjourManager = this.discoverer;
        StopDiscoveryTask stopDiscoveryTask = new StopDiscoveryTask(bonjourManager, this.forwardingListener);
        bonjourManager.taskExecutor.execute(stopDiscoveryTask);
        // The flag drops at once, even though the stop itself runs later on the manager's
        // executor.
        this.scanning = false;
    }

    @Override
    public final void reset() {
        // After the base reset, stop tasks for both resolve listeners are queued and the timer is
        // cancelled.
        super.reset();
        ServiceResolveListener listener = this.resolveListener;
        BonjourManager bm = this.discoverer;
        StopResolveTask task = new StopResolveTask(bm, listener);
        bm.taskExecutor.execute(task);
        listener = this.browseListener;
        task = new StopResolveTask(bm, listener);
        bm.taskExecutor.execute(task);
        CountDownTimer countDownTimer = this.stateListener;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final boolean isAuthSetupVersion(String regType) {
        // Only an exact match passes: a type string without the trailing dot, such as
        // "_mfi-config._tcp", is rejected.
        return "_mfi-config._tcp.".equals(regType);
    }

    @Override
    public final boolean isAndAuthSetupVersion(String regType) {
        return "_hap._tcp.".equals(regType);
    }

    /**
     * Shared error path: logs the message, cancels the timer if one is set, then passes errorState
     * to the scan listener, which must be a BonjourScanErrorHandler.
     */
    public static void reportFailure(TimedServiceDiscovery self, String message, int errorState) {
        Logger.error(message);
        CountDownTimer countDownTimer = self.stateListener;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        BonjourDiscovery.ScanListener scanListener = self.listener;
        if (scanListener != null) {
            ((BonjourScanErrorHandler) scanListener).onBonjourError(errorState);
        }
    }

    public static final class ListenerForwarder implements BonjourManager.DiscoveryListener {
        public final BonjourManager.DiscoveryListener delegate;

        public ListenerForwarder(DiscoveryListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void onServiceFound(BonjourServiceInfo serviceInfo, boolean isLocal) {
            this.delegate.onServiceFound(serviceInfo, isLocal);
        }

        @Override
        public final void onServiceLost(BonjourServiceInfo serviceInfo) {
            this.delegate.onServiceLost(serviceInfo);
        }

        @Override
        public final void onDiscoveryStarted(String serviceType) {
            this.delegate.onDiscoveryStarted(serviceType);
        }

        @Override
        public final void onDiscoveryStopped(String serviceType) {
            this.delegate.onDiscoveryStopped(serviceType);
        }

        @Override
        public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
            this.delegate.onStartDiscoveryFailed(serviceType, errorCode);
        }
    }

    public final class ServiceResolveListener implements BonjourManager.ResolveListener2 {
        @Override
        public final void onResolved(BonjourServiceInfo serviceInfo) {
            int port = serviceInfo.port;

            // IPv6 is preferred, and IPv4 is used when no IPv6 address is present or the IPv6
            // address is link-local.
            InetAddress addressV6 = serviceInfo.addressV6;
            // A link-local IPv6 address with an IPv4 address present yields the IPv4 one. A
            // link-local IPv6 address with no IPv4 address is kept and later fails with 8. When
            // neither address is present the result fails with 5.
            if (addressV6 == null || (addressV6.isLinkLocalAddress() && serviceInfo.addressV4 != null)) {
                addressV6 = serviceInfo.addressV4;
            }

            TxtRecordMap txtRecord = serviceInfo.txtRecord;
            String regType;
            String deviceId;
            // A missing TXT record reports 9 and stops there; the device id and address are never
            // checked.
            if (txtRecord == null) {
                reportFailure(TimedServiceDiscovery.this, "Service resolved but txt record empty - aborting", 9);
            } else {
                // A TXT value of "2" for na_ver makes the service count as "_hap._tcp." whatever
                // type was browsed; any other value, or no value, keeps the resolved type.
                if ("2".equals(txtRecord.getValue("na_ver"))) {
                    Logger.info("_mfi-config._tcp. switch to _hap._tcp. thanks to na_ver=2");
                    regType = "_hap._tcp.";
                } else {
                    regType = serviceInfo.regType;
                }

                deviceId = txtRecord.getValue("deviceid");
                if (deviceId == null) {
                    reportFailure(TimedServiceDiscovery.this, "Service resolved but device id missing inside txt record", 10);
                } else {
                    // When no device id was requested, any id is accepted.
                    String deviceIdInit = TimedServiceDiscovery.this.deviceId;
                    // A different device id reports nothing and starts the timer again (cancelled
                    // when the service was found), so the time-out can still end the scan.
                    if (deviceIdInit != null && !deviceIdInit.equals(deviceId)) {
                        Logger.debug("Service found doesn't match the requested device id, keep scanning.");
                        TimedServiceDiscovery.this.stateListener.start();
                    } else {
                        CountDownTimer countDownTimer = TimedServiceDiscovery.this.stateListener;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        // The address is checked only after the device id matched and the timer
                        // was cancelled: a null address reports 5 and a still link-local address
                        // reports 8.
                        if (addressV6 == null) {
                            reportFailure(TimedServiceDiscovery.this, "Service resolved with a null host address", 5);
                        } else if (addressV6.isLinkLocalAddress()) {
                            reportFailure(TimedServiceDiscovery.this, "Address is LinkLocal. No DHCP on network", 8);
                        } else {
                            // On success, routeToService gets the chosen address with the resolved
                            // port, the device id from the TXT record and the possibly switched
                            // type.
                            TimedServiceDiscovery.this.routeToService(new InetSocketAddress(addressV6, port), deviceId, regType);
                        }
                    }
                }
            }
        }

        @Override
        public final void onResolveFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            // The resolver's error code is ignored; every resolve failure reports 5, the same code
            // as a null host address.
            Logger.debug("Service resolved failed");
            BonjourDiscovery discovery = TimedServiceDiscovery.this;
            CountDownTimer countDownTimer = discovery.stateListener;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            BonjourDiscovery.ScanListener scanListener = discovery.listener;
            if (scanListener != null) {
                ((BonjourScanErrorHandler) scanListener).onBonjourError(5);
            }
        }
    }
}
