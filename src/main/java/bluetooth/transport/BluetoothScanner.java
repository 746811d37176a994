/*
 * Runs Bluetooth discovery rounds for a ServiceLookup. start gathers the bonded devices that pass
 * the name and host filters. It then registers a broadcast receiver that carries a ScanListener
 * over the known and found sets, and starts discovery. Each startScan posts stopScanTask on a
 * main-looper handler, so discovery is cancelled after 35 seconds; CacheResponseHandler later
 * calls startScan again while the scanning flag is set. stop clears that flag, drops every pending
 * handler task, unregisters both receivers and cancels discovery.
 */
package bluetooth.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth3.BluetoothUuidFetcher;
import app.bluetooth3.DeviceUuidCache;
import bluetooth2.BluetoothProvider;

import com.dordatix.lib_obveza_bt.listener.BroadcastReceiverBtEvents;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaSearchListener;
import com.dordatix.obveza.ObvezaState;
import com.dordatix.obveza.ServiceLookup;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public final class BluetoothScanner extends ServiceLookup {

    /**
     * Set by start and cleared by stop; while it is false, CacheResponseHandler ignores fetched
     * caches and schedules no new scan.
     */
    public boolean scanning = false;
    public final BluetoothProvider adapterHolder;
    public final Context context;
    public final BluetoothUuidFetcher uuidCache;
    /**
     * Bound to the main looper, so stopScanTask and the delayed rescans posted by
     * CacheResponseHandler run on the main thread.
     */
    public final Handler handler;
    public static final int DEFAULT_MODE = 0;
    /**
     * Posted by startScan to end a discovery round; the adapter can be null when Bluetooth is
     * unavailable, hence the check.
     */
    public final Runnable stopScanTask = new Runnable() {
        @Override
        public final void run() {
            Logger.info("stop scan");
            BluetoothAdapter adapter = BluetoothScanner.this.adapterHolder.getBluetoothAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        }
    };

    public BluetoothScanner(String serviceNameRegex, String serviceIdRegex, ObvezaSearchListener listener, Context context) {
        super(serviceNameRegex, serviceIdRegex, listener);
        adapterHolder = new BluetoothProvider(context);
        this.context = context;
        this.uuidCache = new BluetoothUuidFetcher(context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void start() {
        Logger.trace("Bluetooth lookup started");
        // A second start while scanning does nothing, which keeps one receiver and one discovery
        // round per lookup.
        if (!this.scanning) {
            this.scanning = true;
            // collect the bonded devices that match the filters
            BluetoothAdapter pairedAdapter = this.adapterHolder.getBluetoothAdapter();
            // Bonded devices are only asked for when an adapter exists; a null set leaves
            // knownDevices empty.
            Set<BluetoothDevice> paired = pairedAdapter != null ? pairedAdapter.getBondedDevices() : null;
            final HashSet<ObvezaState> knownDevices = new HashSet<>();
            if (paired != null) {
                for (BluetoothDevice device : paired) {
                    BluetoothDeviceInfo info = new BluetoothDeviceInfo(device);
                    // Only bonded devices accepted by matchesFilter are kept, and a repeated id is
                    // added once because equality goes by id.
                    if (this.matchesFilter(info)) {
                        knownDevices.add(info);
                    }
                }
            }
            Iterator targetIterator = knownDevices.iterator();
            while (targetIterator.hasNext()) {
                ObvezaState target = (ObvezaState) targetIterator.next();
                if (!this.matchesFilter(target)) {
                    targetIterator.remove();
                }
            }
            // START SCAN
            HashSet addeds = new HashSet();
            ScanListener scanListener = new ScanListener(this, addeds, knownDevices);
            try {
                // A receiver left from an earlier start is unregistered first; if it is not
                // registered, the exception is logged and ignored.
                BroadcastReceiverBtEvents previous = this.adapterHolder.btEventsReceiver;
                if (previous != null) {
                    this.context.unregisterReceiver(previous);
                }
            } catch (Exception e2) {
                Logger.error(e2);
            }
            try {
                // The holder is cleared before the new receiver is built, so a failure below
                // leaves no stale reference for stop to unregister.
                this.adapterHolder.btEventsReceiver = null;
                BroadcastReceiverBtEvents events = new BroadcastReceiverBtEvents();
                events.state = BroadcastReceiverBtEvents.State.unknown;
                events.listener = scanListener;
                this.adapterHolder.btEventsReceiver = events;
                IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                // Listens for device-found, discovery start and finish, and ACL connect and
                // disconnect broadcasts, and hands them to scanListener through the receiver.
                ContextCompat.registerReceiver(this.context, events, intentFilter, ContextCompat.RECEIVER_EXPORTED);
            } catch (Exception e3) {
                Logger.error(e3);
            }
            // Discovery starts even if registration failed, since both steps above only log their
            // errors.
            startScan();
        }
    }

    @Override
    public final void stop() {
        Logger.traceCall();
        this.scanning = false;
        // A null token removes every pending callback, including stopScanTask and any rescan
        // posted by CacheResponseHandler.
        this.handler.removeCallbacksAndMessages(null);
        Context ctx = this.context;
        try {
            BroadcastReceiverBtEvents receiverBtEvents = this.adapterHolder.btEventsReceiver;
            if (receiverBtEvents != null) {
                ctx.unregisterReceiver(receiverBtEvents);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        this.adapterHolder.btEventsReceiver = null;

        Logger.info("stop scan");
        BluetoothAdapter adapter = this.adapterHolder.getBluetoothAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }

        Context ctx2 = this.uuidCache.context;
        BluetoothUuidFetcher bcu = this.uuidCache;
        // The UUID receiver is unregistered only when the fetcher records it as registered, and
        // the flag is then cleared so a later stop skips it.
        if (bcu.receiverRegistered) {
            try {
                ctx2.unregisterReceiver(bcu.uuidReceiver);
            } catch (Exception e) {
                Logger.error(e);
            }
            bcu.receiverRegistered = false;
        }
        handler.removeCallbacks(stopScanTask);
    }

    /**
     * The name test passes when no name pattern is set; with a pattern, a null name fails.
     * matchesHost is applied to the id in every case. Example: any name pattern and a null name
     * gives false.
     */
    public final boolean matchesFilter(final ObvezaState target) {
        //@formatter:off
        return (this.namePattern == null || target.name != null && this.namePattern.matcher(target.name).matches()) && this.matchesHost(target.id);
        //@formatter:on
    }

    public final void startScan() {
        // Each call schedules its own 35000 ms cancel before discovery starts; stop removes any
        // that are still pending.
        this.handler.postDelayed(this.stopScanTask, 35000L);
        Logger.info("start scan");
        BluetoothAdapter adapter = this.adapterHolder.getBluetoothAdapter();
        if (adapter != null) {
            adapter.startDiscovery();
        }
    }

    /**
     * Keeps only devices whose id maps to a non-empty UUID array in the cache, and copies that
     * array onto the device object. Example: cache {A:[u1], B:[]} and devices {A, B} gives {A},
     * with A.serviceUuids set to [u1].
     */
    public static HashSet filterByUuids(BluetoothScanner scanner, Set devices, DeviceUuidCache cache) {
        HashSet filteredDevices = new HashSet();
        // Every element is cast to BluetoothDeviceInfo; any other ObvezaState in the set throws
        // ClassCastException.
        for (BluetoothDeviceInfo deviceInfo : (Set<BluetoothDeviceInfo>) devices) {
            UUID[] deviceUuids = cache.uuidsByDevice.get(deviceInfo.id);
            if (deviceUuids != null && deviceUuids.length > 0) {
                deviceInfo.serviceUuids = deviceUuids.clone();
                filteredDevices.add(deviceInfo);
            }
        }
        return filteredDevices;
    }
}
