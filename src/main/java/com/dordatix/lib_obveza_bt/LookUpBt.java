package com.dordatix.lib_obveza_bt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.lib_obveza_bt.listener.BroadcastReceiverBtEvents;
import com.dordatix.lib_obveza_bt.listener.BroadcastReceiverBtListener;
import com.dordatix.lib_obveza_bt.lookup.ScannerBt;
import com.dordatix.lib_obveza_bt.uuid.DevicesUuidsMap;
import com.dordatix.lib_obveza_bt.uuid.UuidFetchMgr;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaLookup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * Lookup which asynchronously scans for nearby Bluetooth devices
 *
 * Bonded devices and devices found during discovery are filtered by name/type,
 * then their service uuids are fetched. Only devices for which uuids were fetched
 * are kept: the bonded ones are stored as the device cache and the discovered ones
 * are delivered to the listener.
 *
 * A discovery is cancelled after {{timeoutMillis}} milliseconds, and a new one is
 * started 8 seconds after each uuid fetch response.
 */
public class LookUpBt extends ObvezaLookup {

    private boolean scanning;
    private ScannerBt scanner;
    private UuidFetchMgr uuidFetchMgr;

    private Handler handler;
    private Context context;

    // duration of a discovery before it is cancelled
    private final int timeoutMillis = 35000;
    private final boolean scanEnabled = true;


    public LookUpBt(String typeFilter, String nameFilter, Listener listener, Context context) {
        super(typeFilter, nameFilter, listener);
        scanning = false;
        this.scanner = new ScannerBt();
        this.context = context;
        this.uuidFetchMgr = new UuidFetchMgr(context);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Start the Lookup process
     */
    @Override
    public final void start() {

        // Repeated start calls are ignored while scanning; stop resets the flag.
        if (!scanning) {
            scanning = true;

            // create initial set from bonded devices
            Set<BluetoothDevice> bondedDevices = ScannerBt.getBondedDevices();
            final Set<ObvezaDevice> staticDevices = new HashSet<>();
            if (bondedDevices != null) {
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    DeviceBt dev = new DeviceBt(bluetoothDevice);
                    // dont forget to filter bonded devices as well
                    if (isAllowed(dev)) {
                        staticDevices.add(dev);
                    }
                }
            }

            filterDevices(staticDevices);

            // devices found during discovery, accumulated across broadcasts
            final Set<DeviceBt> dynamicDevices = new HashSet<>();

            BroadcastReceiverBtListener broadcastReceiverBtListener = new BroadcastReceiverBtListener() {

                @Override
                public final void onDeviceFound(DeviceBt device) {

                    // Discovery broadcasts that arrive after stop are ignored.
                    if (scanning) {
                        // apply name/type filters
                        if (! isAllowed(device)) {
                            return;
                        }

                        dynamicDevices.add(device);
                        // Discovered devices are merged into the bonded set as well, so they can
                        // appear in both caches.
                        staticDevices.addAll(dynamicDevices);
                    }
                }


                @Override
                public final void onDiscoveryFinished() {

                    // fetch uuids for bonded and discovered devices
                    final Set<ObvezaDevice> finalDevices = new HashSet<>();
                    finalDevices.addAll(staticDevices);
                    finalDevices.addAll(dynamicDevices);

                    // Discovery has ended, so the pending cancel task is no longer needed.
                    cancelScanTimeout();

                    // try fetching uuids
                    uuidFetchMgr.fetchUuids(finalDevices,new UuidFetchMgr.BTUUIDListener() {
                        @Override
                        public final void onUuidsFetched(DevicesUuidsMap devicesUuidsMap) {
                            // A response that arrives after stop is dropped, and no new scan is
                            // scheduled.
                            if (!scanning) {
                                return;
                            }

                            // map deviceIds to its fetched uuids, filtering devices which do not have one (as unetatmic)
                            Set<ObvezaDevice> cache_static = new HashSet<>();
                            for (ObvezaDevice obvezaDevice : staticDevices) {
                                DeviceBt btind = (DeviceBt) obvezaDevice;
                                UUID[] uuids = devicesUuidsMap.uuidsById.get(btind.id);
                                // Devices without fetched uuids are left out of both caches.
                                if (uuids != null && uuids.length > 0) {
                                    btind.uuids = uuids;
                                    cache_static.add(btind);
                                }
                            }

                            Set<ObvezaDevice> cache_dynamic = new HashSet<>();
                            for (ObvezaDevice obvezaDevice : dynamicDevices) {
                                DeviceBt btind = (DeviceBt) obvezaDevice;
                                UUID[] uuids = devicesUuidsMap.uuidsById.get(btind.id);
                                if (uuids != null && uuids.length > 0) {
                                    btind.uuids = uuids;
                                    cache_dynamic.add(btind);
                                }
                            }

                            Logger.debug("on fetch response cache static/dynamic : %d/%d , filtred: %d/%d", staticDevices.size(), dynamicDevices.size(), cache_static.size(), cache_dynamic.size());

                            if (cache_dynamic.size() > 0 || cache_static.size() > 0) {

                                final Listener listenerToUse = listener;
                                ObvezaLookup.Listener copyListener = listenerToUse;
                                // The cache is replaced, not merged, so a device missing from this
                                // fetch drops out.
                                devices.clear();
                                for (ObvezaDevice f : cache_static) {
                                    devices.add(f);
                                }

                                // Only the discovered set is reported, and only when at least one
                                // set is non-empty.
                                copyListener.onDevicesFound(cache_dynamic);

                                Logger.debug("cache static/dynamic : %s/%s", cache_static.size(), cache_dynamic.size());
                            }
                            else {
                                Logger.error("no addedDevices found");
                            }



                            // do new scan for devices after 8 seconds
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startScanTimeout();
                                }
                            }, 8000);
                        }


                    });//fetchUuids

                }
            };



            try {
                // Drops any receiver left from an earlier start before registering, so events are
                // not delivered twice.
                scanner.unregister(context);
                scanner.receiver = new BroadcastReceiverBtEvents(broadcastReceiverBtListener);
                context.registerReceiver(scanner.receiver, BroadcastReceiverBtEvents.createIntentFilter());

            } catch (Exception e) {
                Logger.error(e);
            }

            // After timeoutMillis (35000 ms), discovery is cancelled if it has not finished by
            // itself.
            startScanTimeout();

        }
    }

    /**
     * One cycle is at most 35 s of discovery, then the uuid fetch, then an 8 s pause before the
     * next cycle.
     */
    private void startScanTimeout() {
        handler.postDelayed(stopScanTask, timeoutMillis);

        // enable scan
        if (scanEnabled) {
            ScannerBt.startDiscovery();
        }
    }

    private void cancelScanTimeout() {
        handler.removeCallbacks(stopScanTask);
    }

    /**
     * Stop the Lookup service.
     */
    @Override
    public final void stop() {

        Logger.debug();

        scanning = false;
        // Removes pending cancel and rescan tasks; the scanning flag guards callbacks that still
        // arrive.
        handler.removeCallbacksAndMessages(null);
        scanner.unregister(context);
        ScannerBt.cancelDiscovery();
        // Also stops receiving uuid fetch broadcasts, so late responses are not handled.
        uuidFetchMgr.stopReceiving(uuidFetchMgr.context);
        cancelScanTimeout();
    }

    /**
     * for the current devices cache, remove the devices that do not match the name/type filters
     * @param currentCache
     */
    private void filterDevices(Set<ObvezaDevice> currentCache) {
        for (Iterator<ObvezaDevice> iterator = currentCache.iterator(); iterator.hasNext(); ) {
            if (!isAllowed(iterator.next())) {
                iterator.remove();
            }
        }
    }


    /**
     * A device must pass both the name filter and the type filter; the type filter is checked
     * against the id.
     */
    private boolean isAllowed(ObvezaDevice obvezaDevice) {
        return (matchesName(obvezaDevice.name) && matchesType(obvezaDevice.id));
    }



    /**
     * Only cancels discovery; scanning stays set and the receiver stays registered, so only stop
     * ends the lookup.
     */
    private Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            ScannerBt.cancelDiscovery();
        }
    };



}
