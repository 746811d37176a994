/*
 * Drives the discovery and connect phase of a Bluetooth install. startScan arms a discover timer.
 * When that timer expires, or DordatixBluetoothCtrl reports a finished scan, the device cache is
 * turned into an ordered queue of MAC addresses that are tried one at a time. Connection failures
 * advance the queue; once it is empty, the whole list is walked one more time before no device is
 * reported. The scanCanceled flag, shared by startScan, cancelScan and handleScanResults, decides
 * whether results are acted on. The constructor also pushes the configured UUIDs into the
 * DordatixBluetoothCtrl singleton.
 */
package com.dordatix.dordatix.nslibrary.generic.install;

import android.bluetooth.BluetoothDevice;
import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.base_install.install.bluetooth.types.BluetoothListener;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.install.pager.BTInstallPagerTimerCtrl;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.library.utils.log.log.log;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Bridges DordatixBluetoothCtrl scan and connect callbacks to the pager timers and a
 * BluetoothActionListener. The listener is held weakly, so notifications are silently skipped once
 * it has been collected.
 */
public class BluetoothListenerCtrl implements BluetoothListener {

    /**
     * Owns the discover and retry timers. The discover timer is stopped when results are handled
     * or a scan is canceled, and all timers stop on a global timeout.
     */
    private final BTInstallPagerTimerCtrl pagerTimerCtrl;


    WeakReference<BluetoothActionListener> actionListener;
    InstallConfiguration configuration;
    ObvezaBridgeFacade obvezaBridge;

    /**
     * onStartFailed is sent at once, while onRetryPending only comes later from the retry timer,
     * so a listener sees them in that order.
     */
    public interface BluetoothActionListener {
        void onScanStopped();

        void onStartFailed();

        void onRetryPending();

        void onTimeout();

        void onNoDordatixDeviceFound();

        void onBluetoothDisabled();

        void onDeviceConnected();

    }
    public BluetoothListenerCtrl(InstallConfiguration configuration,
                                 BTInstallPagerTimerCtrl pagerTimerCtrl,
                                 ObvezaBridgeFacade obvezaBridge, BluetoothActionListener actionListener) {
        this.pagerTimerCtrl = pagerTimerCtrl;
        this.obvezaBridge = obvezaBridge;
        // Only a weak reference is kept, so the caller must hold the listener strongly for as long
        // as it wants events.
        this.actionListener = new WeakReference<>(actionListener);



        this.configuration = configuration;
        DordatixBluetoothCtrl.getInstance();
        log.debug().append(DordatixBluetoothCtrl.reactOnConnected).append(" ---> ").append(false).print();
        // reactOnConnected is static, so constructing any instance turns it off for every user of
        // DordatixBluetoothCtrl.
        DordatixBluetoothCtrl.reactOnConnected = false;


        // These UUIDs become the candidates the singleton works with. Connect attempts below fall
        // back to configuration.getFirstId() when the controller has no UUID for a device.
        DordatixBluetoothCtrl.getInstance().setUuids(configuration.getIds());
    }

    @Override
    public final void startScan() {
        log.debug().print();

        // The discover timer has two hooks. On timeout it processes whatever the singleton's
        // device cache holds at that moment. On its state check it reports a disabled adapter.
        pagerTimerCtrl.startDiscoverTimer(new BTInstallPagerTimerCtrl.DiscoverListener() {
            @Override
            public final void onDiscoverTimeout() {
                log.debug().print();
                handleScanResults(DordatixBluetoothCtrl.getInstance().getDeviceCache());
            }

            @Override
            public final void onCheckBluetoothState() {
                log.debug().print();
                // A disabled adapter only notifies the listener; neither the scan nor the timer is
                // stopped here.
                if (!DordatixBluetoothCtrl.isBluetoothEnabled()) {
                    if(actionListener.get() != null) {
                        log.warn().append("BT IS OFF, lets notify").print();
                        actionListener.get().onBluetoothDisabled();
                    }
                }
            }
        });
       // Clearing the flag re-enables result handling after an earlier cancelScan, since
       // handleScanResults ignores everything while the flag is true.
       setScanCanceled(false);
    }
    @Override
    public final void cancelScan() {
        // when we stop we cancel the timer
        log.debug().print();
        // The flag is set before the timer is stopped, so a result arriving in between is dropped
        // by handleScanResults.
        setScanCanceled(true);
        pagerTimerCtrl.stopDiscoverTimer();
    }

    @Override
    public final void onConnected() {
        // Only logs. Connection success reaches the action listener through the
        // ConnectToDeviceListener in connectToDevices instead.
        log.debug().add("isScanCanceled").add(scanCanceled).add("enableReactOnConnected").add(false).print();
    }

    @Override
    public final void onDeviceFound(BTDevice mDevice) {
        // Single discoveries are ignored; devices are only considered once a complete cache is
        // handled.
        log.debug().print();
    }








    /**
     * Starts false, so results are processed even if startScan was never called.
     */
    boolean scanCanceled = false;

    private void setScanCanceled(boolean isCanceled) {
        log.debug().append(scanCanceled).append(" --> ").append(isCanceled).print();
        this.scanCanceled = isCanceled;
    }







    @Override
    public final void onScanFinished(HashMap<String, BTDevice> completeCache) {
        // Both this callback and the discover timeout lead into handleScanResults, which stops the
        // discover timer before connecting.
        handleScanResults(completeCache);
    }

    private void handleScanResults(HashMap<String, BTDevice> completeCache) {
        log.debug().add("isScanCanceled").add(scanCanceled).print();


        if(scanCanceled == false) {
            pagerTimerCtrl.stopDiscoverTimer();
            // An empty cache reports no device at once, without going through connectToDevices or
            // its analytics event.
            if (completeCache.size() > 0) {
                // With retries 1 the device list is walked at most twice: one pass, then one more
                // with retries 0, and only then onNoDordatixDeviceFound.
                connectToDevices(completeCache, 1);
            } else {
                if (actionListener.get() != null)
                    actionListener.get().onNoDordatixDeviceFound();
            }
        }
    }

    @Override
    public final void onScanInterrupted() {
        // An interruption is reported to the listener the same way as a normal stop.
        onScanStopped();
    }

    @Override
    public final void onScanStopped() {
        if (actionListener.get() != null)
            actionListener.get().onScanStopped();
    }

    @Override
    public final void onStartFailed() {
        // The retry timer only notifies onRetryPending; starting the scan again is left to the
        // listener.
        pagerTimerCtrl.startRetryTimer(new Runnable() {
            @Override
            public void run() {
                if(actionListener.get() != null) {
                    actionListener.get().onRetryPending();
                }
            }
        });

        if (actionListener.get() != null) {
            actionListener.get().onStartFailed();
        }
    }

    @Override
    public final void onTimeout() {
        // A global timeout stops every timer, discover and retry alike, before the listener is
        // told.
        pagerTimerCtrl.stopAllTimers();
        if (actionListener.get() != null) {
            actionListener.get().onTimeout();
        }
    }






    /**
     * Builds a queue of MACs from the cache, unpaired (BOND_NONE) devices first and all others
     * after, then connects to the head; the listener polls the next MAC on each failure. Example:
     * cache {A: BOND_NONE, B: BOND_BONDED, C: BOND_NONE} with retries 1 queues A and C in map
     * iteration order, then B. After A, C and B fail, the method runs again with retries 0 and the
     * same cache, walks A, C, B once more, then reports onNoDordatixDeviceFound.
     */
    public final void connectToDevices(final HashMap<String, BTDevice> completeCache, final int retries) {
        final String tag = Log.getTag();

        // first build a list of macs ids
        Queue<String> devicesMacs = new LinkedList<String>();
        {
            // firstly add not paired and visible devices (BOND_NONE)
            for (String mac : completeCache.keySet()) {
                // The two passes over keySet together queue every MAC exactly once, since each
                // bondState either equals BOND_NONE or does not.
                if (completeCache.get(mac).bondState == BluetoothDevice.BOND_NONE) {
                    new StringBuilder(" mac:").append(mac).append(" ,found not paired and visible device!!! ");
                    devicesMacs.add(mac);
                }
            }
            // only one device Pairable and Visible is allowed
            if (ReleaseFlags.debug) {
                // The warning only prints in debug builds; in any build, several unpaired devices
                // are simply queued and tried in turn.
                if (devicesMacs.size() > 1) {
                    log.warn().append("warning: There is more than one bluetooth device Dordatix waiting for connection. Please leave only one").print();
                }
            }
            // then add the rest devices
            for (String mac : completeCache.keySet()) {
                if (completeCache.get(mac).bondState != BluetoothDevice.BOND_NONE) {
                    devicesMacs.add(mac);
                }
            }
        }
        new StringBuilder("make retries:").append(retries).append(" ,completeCache.size: ").append(completeCache.size()).append(" ==> devicesMacs.size:").append(devicesMacs.size());
        // The queue holds every key of the map, so it is empty only when the cache is empty; that
        // case logs an analytics event before notifying.
        if (devicesMacs.size() == 0) {
            AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_NO_DORDATIX_DEVICE_FOUND);

            // notify no device found
            if (actionListener.get() != null) {
                actionListener.get().onNoDordatixDeviceFound();
            }
        } else {
            new StringBuilder().append(tag).append("lets try to connect to ours deviceIds");

            // A peripheral connection held by obvezaBridge is dropped before a new Bluetooth
            // connection is attempted.
            if (obvezaBridge.obveza.getPeriphCtrl() != null && obvezaBridge.obveza.getPeriphCtrl().isPeripheralConnected()) {
                obvezaBridge.obveza.getPeriphCtrl().disconnect();
            }

            // The listener captures this alias and polls the same queue the first attempt took its
            // MAC from.
            final Queue<String> _devicesMacs = devicesMacs;
            DordatixBluetoothCtrl.ConnectToDeviceListener listener = new DordatixBluetoothCtrl.ConnectToDeviceListener() {
                @Override
                public final void onConnected(final String macDevice, final InputStream streamInput, final OutputStream streamOutput) {
                    new StringBuilder().append(tag).append(" for deviceId:").append(macDevice);
                    if (actionListener.get() != null) {
                        // A success ends the walk: no further MAC is polled and the rest of the
                        // queue is left unused.
                        actionListener.get().onDeviceConnected();
                    }
                }

                @Override
                public final void onConnectionFailed(String macDevice) {
                    // try to connect to next one
                    new StringBuilder().append(tag).append(" for deviceId:").append(macDevice);

                    // poll removes the head, so each MAC is tried once per pass; null means this
                    // pass is exhausted.
                    String nextMac = _devicesMacs.poll();
                    if (nextMac != null) {
                        // The UUID the controller holds for that device is preferred, with the
                        // configuration's first id as fallback.
                        UUID uuidToCnx = DordatixBluetoothCtrl.getInstance().getUuidForDevice(nextMac);
                        if (uuidToCnx == null) {
                            uuidToCnx = configuration.getFirstId();;
                        }

                        // Passing this reuses the same listener, so the next failure continues
                        // with the same queue and the same retries value.
                        DordatixBluetoothCtrl.getInstance().connectToDevice(uuidToCnx, nextMac, this);
                    } else {
                        // every device was tried without success
                        {
                            // The recursive call rebuilds a fresh queue from the unchanged cache,
                            // so the retry orders and tries every device again.
                            if (retries > 0) {
                                // let's retry again, with same list
                                connectToDevices(completeCache, retries - 1);
                            } else {
                                if (actionListener.get() != null) {
                                    actionListener.get().onNoDordatixDeviceFound();
                                }
                            }
                        }
                    }
                }
            };

            // The queue is non-empty in this branch, so the first poll always yields a MAC.
            String mac = devicesMacs.poll();
            UUID uuidToCnx = DordatixBluetoothCtrl.getInstance().getUuidForDevice(mac);
            if (uuidToCnx == null) {
                uuidToCnx = configuration.getFirstId();;
            }

            DordatixBluetoothCtrl.getInstance().connectToDevice(uuidToCnx, mac, listener);
        }
    }

}
