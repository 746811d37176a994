/*
 * Scans for Bluetooth devices by name, caches them by address, optionally fetches their service
 * UUIDs, and opens an RFCOMM connection as client. start() registers a BTReceiver whose broadcasts
 * come back through the BTReceiverListener methods here; these update the cache and pass events to
 * the registered BluetoothListener objects. startScan, onDeviceFound and onDiscoveryFinished form
 * the scan path, ending in onScanFinished; connectToDevice, disconnect and the ACL callbacks form
 * the connection path. Receivers, sockets and streams change under lock; without a context set
 * first, start() registers nothing and no callbacks arrive.
 */
package com.dordatix.libraries.base_install.install.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.libraries.base_install.install.bluetooth.types.BTCacheItem;
import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.base_install.install.bluetooth.types.BluetoothListener;
import com.dordatix.libraries.base_install.install.bluetooth.types.DeviceUUID;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.utils.tools.WeakListenerCollection;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import com.dordatix.libraries.base_install.install.bluetooth.types.BluetoothListener;

public class DordatixBluetoothCtrl implements BTReceiver.BTReceiverListener {
    /**
     * Made on the first getInstance() call; the constructor stays public, so other instances can
     * exist.
     */
    static DordatixBluetoothCtrl instance;
    public Context context;
    /**
     * Each item holds the latest BTDevice and, once fetched, its DeviceUUID; fed by discovery and
     * by bonded devices in getDevices, emptied only by clearDevices.
     */
    private final HashMap<String, BTCacheItem> deviceCache = new HashMap<>();
    /**
     * connectToDevice jobs run here one at a time, off the caller's thread, since socket.connect()
     * blocks.
     */
    private final DispatchQueue dispatchQueue = new DispatchQueue(DordatixBluetoothCtrl.class.getSimpleName(), DispatchQueueType.Serial);
    private BTReceiver bluetoothReceiver;
    private BTUUIDReceiver uuidReceiver;
    /**
     * Device names to keep, matched exactly and case-sensitively; null keeps every name.
     */
    String[] filter;
    /**
     * True from startScan until onDiscoveryFinished or stopScan; a discovery finishing while it is
     * false produces no onScanFinished.
     */
    public boolean isScanning = false;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public BluetoothSocket clientSocket = null;
    public BluetoothServerSocket serverSocket = null;
    /**
     * Guards receiver registration, both sockets and the streams, which connectToDevice changes on
     * the queue thread.
     */
    Object lock = new Object();
    /**
     * While false, scans and ACL connections are reported without a UUID fetch first.
     */
    private static boolean enableFetchUUIDFeature;
    /**
     * Address of the device connected through connectToDevice; being non-null is all
     * isConnectedToCurrentDevice checks.
     */
    private String currentDeviceId = null;
    boolean connecting = false;

    public DordatixBluetoothCtrl() {
        if (this.bluetoothReceiver != null) {
            this.bluetoothReceiver.setDiscoverState(BTReceiver.EDiscoverState.eDISCOVER_STATE_UNKNOWN);
        }

        if (this.uuidReceiver != null) {
            log.debug();
            this.uuidReceiver.isWorking = false;
        }
    }

    /**
     * Creates the item on the first sighting of an address and later replaces only its device, so
     * UUIDs fetched earlier survive a rediscovery.
     */
    private void cacheDevice(BTDevice device) {
        if (this.deviceCache.get(device.address) == null) {
            this.deviceCache.put(device.address, new BTCacheItem());
        }

        this.deviceCache.get(device.address).device = device;
    }

    /**
     * True with no filter or no name; otherwise only an exact equal passes, e.g. with filter
     * {"A1"} the name "A1" passes and "a1" does not.
     */
    private boolean matchesFilter(String name) {
        if (this.filter != null && name != null) {
            for (String current_filter : this.filter) {
                if (current_filter.equals(name)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Creates the shared instance on first use; its context must still be set before start().
     */
    public static DordatixBluetoothCtrl getInstance() {
        if (DordatixBluetoothCtrl.instance == null) {
            DordatixBluetoothCtrl.instance = new DordatixBluetoothCtrl();
        }
        return DordatixBluetoothCtrl.instance;
    }

    /**
     * Works on the singleton's receivers whichever instance it is called on; a failed unregister,
     * such as of a receiver never registered, is logged and the field cleared anyway so start()
     * can register afresh.
     */
    public final void unregisterReceivers() {
        log.debug().print();

        DordatixBluetoothCtrl ctrl = getInstance();

        log.debug();
        synchronized (ctrl.lock) {
            try {

                if (ctrl.bluetoothReceiver != null) {
                    ctrl.context.unregisterReceiver(ctrl.bluetoothReceiver);
                }
            } catch (IllegalArgumentException e) {
                Log.logException(e);
            } catch (Exception e) {
                Log.logException(e);
            }

            ctrl.bluetoothReceiver = null;

            try {
                if (ctrl.uuidReceiver != null) {
                    ctrl.context.unregisterReceiver(ctrl.uuidReceiver);
                }
            } catch (IllegalArgumentException e) {
                Log.logException(e);
            } catch (Exception e) {
                Log.logException(e);
            }

            ctrl.uuidReceiver = null;
            log.debug().print();
        }

        // After this no listener hears any event until addListener is called again.
        this.listeners.clear();
    }

    public final void clearCurrentDevice() {
        log.debug()
                .value((Object) null)
                .text(" ---> ")
                .value((Object) null)
                .print();

        this.currentDeviceId = null;
    }

    /**
     * Adds bonded devices that have an address and name and pass the filter, then returns a new
     * map of the whole cache, discovered devices included: 2 bonded plus 1 other discovered
     * address give 3 entries. Without an adapter it returns a copy of the cache as it stands.
     */
    public final HashMap<String, BTDevice> getDevices() {
        Set<BluetoothDevice> btDevs = null;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter != null) {
            btDevs = adapter.getBondedDevices();
        }

        if (btDevs != null) {

            for (BluetoothDevice dev : btDevs) {
                if (dev != null) {
                    if (dev.getAddress() != null && dev.getName() != null) {
                        if (this.matchesFilter(dev.getName())) {
                            cacheDevice(new BTDevice(dev));
                        }
                    }
                }
            }
        }

        HashMap<String, BTDevice> retn = new HashMap<>();

        for (String key : this.deviceCache.keySet()) {
            retn.put(key, this.deviceCache.get(key).device);
        }

        if (btDevs != null) {
            // size summary is built but not logged
            new StringBuilder("btDevs.len: ").append(btDevs.size()).append(" --> ").append(retn.size());
        }

        return retn;
    }

    @Override
    public final void onBluetoothEnabled() {
        log.debug().print();
    }

    /**
     * Only the stored address counts; socket state is not consulted.
     */
    private boolean isConnectedToCurrentDevice() {
        return this.currentDeviceId != null;
    }

    @Override
    public final void onBluetoothDisabled() {
        log.debug()
                .key("isConnectedToCurrentDevice").value(isConnectedToCurrentDevice())
                .print();

        // A disabled adapter is reported as a break only while a device is connected; otherwise it
        // is just logged.
        if (isConnectedToCurrentDevice()) {
            // Every notification below casts each registered object to BluetoothListener, so
            // addListener must be given BluetoothListener instances.
            this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                @Override
                public void call(Object listener) {
                    ((BluetoothListener) listener).onBluetoothBroken();
                }
            }, true, null);
        }
    }

    @Override
    public final void onDeviceFound(final BTDevice device) {

        // Devices without name or address are ignored; a passing device is cached before listeners
        // hear of it, so getDeviceCache already lists it.
        if (device.name != null && device.address != null) {
            if (this.matchesFilter(device.name)) {
                this.cacheDevice(device);

                this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                    @Override
                    public void call(Object listener) {
                        ((BluetoothListener) listener).onDeviceFound(device);
                    }
                }, true, null);
            }
        }
    }

    /**
     * Only logged; scan state is set by startScan, not here.
     */
    @Override
    public final void onDiscoveryStarted() {

        log.info()
                .key("filter").value(Arrays.toString(this.filter))
                .print();
    }

    @Override
    public final void onDiscoveryFinished() {

        log.info()
                .key("enableFetchUUIDFeature").value(enableFetchUUIDFeature)
                .key("isScanning").value(this.isScanning)
                .print();

        // Cleared before anything else, so a repeated finished broadcast, or one after stopScan,
        // reports nothing.
        if (this.isScanning) {

            log.debug()
                    .value(this.isScanning)
                    .text(" ---> ")
                    .value(false)
                    .print();

            this.isScanning = false;

            // Called to merge bonded devices into the cache; the returned map is not used.
            this.getDevices();


            if (enableFetchUUIDFeature) {
                HashMap<String, BTDevice> devices = new HashMap<>();

                // The UUID batch covers every cached device, bonded ones and those from earlier
                // scans included.
                for (BTCacheItem cacheItem : this.deviceCache.values()) {
                    devices.put(cacheItem.device.address, cacheItem.device);
                }

                this.uuidReceiver.fetchUuids(devices, new BTUUIDReceiver.BTUUIDListener() {
                    @Override
                    public final void onUuidsCollected(BTUUIDReceiver.UUIDMap uuidMap) {

                        log.debug()
                                .key("enableFetchUUIDFeature").value(enableFetchUUIDFeature)
                                .key("uuids").value(uuidMap)
                                .print();

                        for (String id : uuidMap.keySet()) {
                            if (DordatixBluetoothCtrl.this.deviceCache.get(id) != null) {
                                // Results for addresses no longer cached are skipped; a cached
                                // device's UUIDs are replaced by this fetch.
                                DordatixBluetoothCtrl.this.deviceCache.get(id).uuid = new DeviceUUID(uuidMap.getUuids(id));

                                log firstLog = log.debug()
                                        .key("key").value(id)
                                        .key("uuids").value(uuidMap.getUuids(id))
                                        .key("cache").value(DordatixBluetoothCtrl.this.deviceCache.get(id))
                                        .key("first");
                                DeviceUUID deviceUuid = DordatixBluetoothCtrl.this.deviceCache.get(id).uuid;
                                // An empty or null array logs null as the first UUID instead of
                                // indexing it.
                                int uuidCount = deviceUuid.uuids != null ? deviceUuid.uuids.length : 0;
                                log.debug().key("size").value(uuidCount).print();
                                firstLog.value(uuidCount > 0 ? deviceUuid.uuids[0] : null).print();
                            } else {
                                log
                                        .warn()
                                        .text("cache id").value(id).text(" not exist, skip add UUID!")
                                        .print();
                            }
                        }

                        // getDevices() runs once per listener; the UUIDs stay in the cache items
                        // and are read through getUuidForDevice.
                        DordatixBluetoothCtrl.this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                            @Override
                            public void call(Object listener) {
                                //get devices with uuids
                                ((BluetoothListener) listener).onScanFinished(DordatixBluetoothCtrl.this.getDevices());
                            }
                        }, true, null);
                    }
                });
            } else {

                log.debug().key("before len").value(this.listeners).print();
                this.listeners.purgeCleared();
                log.debug().key("after clean len").value(this.listeners).print();

                // Without the UUID feature the scan result is reported straight away.
                this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                    @Override
                    public void call(Object listener) {
                        ((BluetoothListener) listener).onScanFinished(DordatixBluetoothCtrl.this.getDevices());
                    }
                }, true, null);
            }
        }
    }

    @Override
    public final void onDeviceDisconnected(BTDevice device) {
        boolean shouldDisconnect = false;

        // Only a disconnect of the current device while a socket exists clears it and sends
        // onDisconnected; other disconnects are only logged.
        if (device.address != null) {
            if ((this.serverSocket != null || this.clientSocket != null)) {
                if (device.address.equals(this.currentDeviceId)) {
                    shouldDisconnect = true;
                }
            }
        }

        log.debug()
                .key("shouldDisconnect").value(shouldDisconnect)
                .key("dev_name").value(device.name)
                .key("dev_id").value(device.address)
                .key("curr_id").value(this.currentDeviceId)
                .key("sockets cl / serv").reference(this.clientSocket).text(" ").reference(this.serverSocket)
                .print();

        if (shouldDisconnect) {
            // The device is forgotten before listeners run, so they already see no current device.
            this.clearCurrentDevice();

            this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                @Override
                public void call(Object listener) {
                    ((BluetoothListener) listener).onDisconnected();
                }
            }, true, null);
        }
    }

    @Override
    public final void onDeviceConnected(final BTDevice device) {

        log.debug()
                .key("clientSocket").value((this.clientSocket != null) ? true : false)
                .key("serverSocket").value((this.serverSocket != null) ? true : false)
                .key("name").value(device.name)
                .key("id").value(device.address)
                .print();

        // Reported only while no client socket is installed, so connections whose socket
        // connectToDevice has installed give no onConnected here; this path leaves currentDeviceId
        // unset.
        if (this.clientSocket == null && device.name != null && device.address != null && this.matchesFilter(device.name)) {
            if (enableFetchUUIDFeature) {
                this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                    @Override
                    public void call(Object listener) {
                    }
                }, true, null);

                final HashMap<String, BTDevice> devices = new HashMap<>();

                // As after a scan, the UUIDs of every cached device are fetched before onConnected
                // is sent.
                for (BTCacheItem cacheItem : this.deviceCache.values()) {
                    devices.put(cacheItem.device.address, cacheItem.device);
                }


                this.uuidReceiver.fetchUuids(devices, new BTUUIDReceiver.BTUUIDListener() {
                    @Override
                    public final void onUuidsCollected(BTUUIDReceiver.UUIDMap uuidMap) {

                        log.debug()
                                .key("enableFetchUUIDFeature").value(enableFetchUUIDFeature)
                                .key("uuids").value(uuidMap)
                                .key("len").value(uuidMap.size())
                                .print();

                        for (String id : uuidMap.keySet()) {
                            if (DordatixBluetoothCtrl.this.deviceCache.get(id) != null) {
                                DordatixBluetoothCtrl.this.deviceCache.get(id).uuid = new DeviceUUID(uuidMap.getUuids(id));

                                log firstLog = log.debug()
                                        .key("key").value(id)
                                        .key("uuids").value(uuidMap.getUuids(id))
                                        .key("cache").value(DordatixBluetoothCtrl.this.deviceCache.get(id))
                                        .key("first");
                                DeviceUUID deviceUuid = DordatixBluetoothCtrl.this.deviceCache.get(id).uuid;
                                int uuidCount = deviceUuid.uuids != null ? deviceUuid.uuids.length : 0;
                                log.debug().key("size").value(uuidCount).print();
                                firstLog.value(uuidCount > 0 ? deviceUuid.uuids[0] : null).print();
                            } else {
                                log.warn().text("cache id").value(id).text(" not exist, skip add UUID!").print();
                            }
                        }

                        // onConnected follows the storing of the UUIDs, so getUuidForDevice can
                        // answer inside the callback.
                        DordatixBluetoothCtrl.this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                            @Override
                            public void call(Object listener) {
                                ((BluetoothListener) listener).onConnected();
                            }
                        }, true, null);
                    }
                });
            } else {

                // Without the UUID feature onConnected is sent straight away.
                this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>() {
                    @Override
                    public void call(Object listener) {
                        ((BluetoothListener) listener).onConnected();
                    }
                }, true, null);
            }

        } else {
            log.info().text("skip notification, one of conditions is false").print();

        }
    }

    /**
     * Told how one connection as client (connectToDevice) ends: onConnected with the socket's
     * streams, or onConnectionFailed; each pair of names hands on to the other (the install
     * generations use either), the other hooks are the connection's later events.
     */
    public interface ConnectToDeviceListener {
        default void onConnected(String macDevice, InputStream inputStream, OutputStream outputStream) {
            onConnectAsClientSucceeded(macDevice, inputStream, outputStream);
        }

        default void onConnectionFailed(String macDevice) {
            onConnectAsClientFailed(macDevice);
        }

        /**
         * Both members of a pair are empty by default, so a listener overriding neither ignores
         * that outcome.
         */
        default void onConnectAsClientSucceeded(String peerAddress, InputStream inputStream, OutputStream outputStream) {
        }

        default void onConnectAsClientFailed(String peerAddress) {
        }

        default void onConnectSuccess() {
        }

        default void onConnectTimeout() {
        }

        default void onScanTimeout() {
        }

        default void onConnectionLost() {
        }

        default void onReleased() {
        }
    }

    /**
     * Accepts any object; the notifications cast it to BluetoothListener.
     */
    public final void addListener(Object listener) {
        this.listeners.add(listener);
    }

    /**
     * Adds rather than replaces: two calls leave both listeners registered.
     */
    public final void setListener(Object listener) {
        addListener(listener);
    }

    /**
     * Listens to the adapter's broadcasts (BTReceiver) from now on; needs context.
     */
    public final void start() {
        // Does nothing without a context or when a receiver is already registered, so it registers
        // at most one.
        synchronized (this.lock) {
            if (this.context != null && this.bluetoothReceiver == null) {
                this.bluetoothReceiver = new BTReceiver();
                this.bluetoothReceiver.listener = this;
                // The six actions BTReceiver turns into callbacks here; UUID broadcasts are not
                // among them.
                android.content.IntentFilter filter = new android.content.IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                this.context.registerReceiver(this.bluetoothReceiver, filter);
            }
        }
    }

    /**
     * The device names a scan keeps (null: all).
     */
    public final void setIds(String[] ids) {
        this.filter = ids;
    }

    public final void startScan() {
        // Registers the receiver first so the discovery's broadcasts are heard; with no adapter
        // nothing starts and isScanning is unchanged.
        start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Set before startDiscovery so the finished broadcast finds it true.
            this.isScanning = true;
            adapter.startDiscovery();
        }
    }

    /**
     * Opens an RFCOMM socket to the device of this address for this service uuid, on the
     * controller's queue; the streams become this controller's and the listener is told.
     */
    public final void connectToDevice(final java.util.UUID uuid, final String address, final ConnectToDeviceListener listener) {
        this.dispatchQueue.execute(new Runnable() {
            @Override
            public void run() {
                // Both outcomes reach the listener on the queue thread, not the caller's.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothSocket socket = null;
                try {
                    // A missing adapter is thrown as an IOException so it takes the same failure
                    // path as a failed connect.
                    if (adapter == null) {
                        throw new java.io.IOException("no bluetooth adapter");
                    }
                    // Any running discovery is cancelled first, as discovery slows a connection
                    // attempt.
                    adapter.cancelDiscovery();
                    socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(uuid);
                    socket.connect();
                    synchronized (DordatixBluetoothCtrl.this.lock) {
                        // A previous client socket is closed and replaced; socket, streams and
                        // address are installed together under the lock, so disconnect() never
                        // sees a half-set connection.
                        if (DordatixBluetoothCtrl.this.clientSocket != null && DordatixBluetoothCtrl.this.clientSocket != socket) {
                            try {
                                DordatixBluetoothCtrl.this.clientSocket.close();
                            } catch (java.io.IOException closeError) {
                                Log.logException(closeError);
                            }
                        }
                        DordatixBluetoothCtrl.this.clientSocket = socket;
                        DordatixBluetoothCtrl.this.inputStream = socket.getInputStream();
                        DordatixBluetoothCtrl.this.outputStream = socket.getOutputStream();
                        DordatixBluetoothCtrl.this.currentDeviceId = address;
                    }
                    // The listener is called outside the lock.
                    listener.onConnected(address, DordatixBluetoothCtrl.this.inputStream, DordatixBluetoothCtrl.this.outputStream);
                } catch (Exception e) {
                    Log.logException(e);
                    // A socket that failed before being installed is closed here; once installed,
                    // as when the listener's onConnected throws, it stays open and
                    // onConnectionFailed still follows onConnected.
                    if (socket != null && socket != DordatixBluetoothCtrl.this.clientSocket) {
                        try {
                            socket.close();
                        } catch (java.io.IOException closeError) {
                            Log.logException(closeError);
                        }
                    }
                    listener.onConnectionFailed(address);
                }
            }
        });
    }

    /**
     * Whether a listener reacts to an ACL connection of a device it did not connect itself; the
     * installer pager turns it off while it connects on its own.
     */
    public static boolean reactOnConnected = false;

    /** The service uuids of the products being installed (InstallConfiguration.getIds()). */
    String[] uuids;

    /** True from a connectToDevice until its outcome is known. */
    boolean reconnecting = false;

    /** A device of this phone without a Bluetooth adapter cannot install a product. */
    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * False both without an adapter and with one switched off.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Product UUID strings that getUuidForDevice prefers.
     */
    public final void setUuids(String[] uuids) {
        this.uuids = uuids;
    }

    public final void removeListener(BluetoothListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /** Forgets every device seen so far (a new scan starts from an empty cache). */
    public final void clearDevices() {
        // Fetched UUIDs go with the devices.
        this.deviceCache.clear();
    }

    /** The devices seen by discovery or bonding, keyed by address (a copy). */
    public final HashMap<String, BTDevice> getDeviceCache() {
        HashMap<String, BTDevice> devices = new HashMap<>();
        for (String key : this.deviceCache.keySet()) {
            devices.put(key, this.deviceCache.get(key).device);
        }
        return devices;
    }

    /**
     * The uuid of the device that is one of the configured product uuids (setUuids), else its first
     * known uuid; null when the device's uuids are unknown.
     */
    public final UUID getUuidForDevice(String mac) {
        // E.g. cached UUIDs [U1, U2] with U2 configured, in any letter case, give U2; with no
        // configured match U1 is returned; the device's order decides when several match.
        BTCacheItem item = mac != null ? this.deviceCache.get(mac) : null;
        if (item == null || item.uuid == null || item.uuid.uuids == null || item.uuid.uuids.length == 0) {
            return null;
        }
        if (this.uuids != null) {
            for (UUID uuid : item.uuid.uuids) {
                for (String id : this.uuids) {
                    if (uuid != null && uuid.toString().equalsIgnoreCase(id)) {
                        return uuid;
                    }
                }
            }
        }
        return item.uuid.uuids[0];
    }

    /** Stops a running discovery. */
    public final void stopScan() {
        // Clearing isScanning below makes onDiscoveryFinished report no scan for this discovery.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        this.isScanning = false;
    }

    /** Closes the connection as client (its streams and socket) and forgets the device. */
    public final void disconnect() {
        synchronized (this.lock) {
            // Streams close before the socket; if one close throws, the closes after it are
            // skipped, yet all fields and the current device are still cleared.
            try {
                if (this.inputStream != null) {
                    this.inputStream.close();
                }
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
                if (this.clientSocket != null) {
                    this.clientSocket.close();
                }
            } catch (java.io.IOException e) {
                Log.logException(e);
            }
            this.inputStream = null;
            this.outputStream = null;
            this.clientSocket = null;
            clearCurrentDevice();
        }
    }

    /** Closes the server socket the station connects to, if one is open. */
    public final void closeServerSocket() {
        // The field is cleared even when close throws, so a later call does nothing.
        synchronized (this.lock) {
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (java.io.IOException e) {
                Log.logException(e);
            }
            this.serverSocket = null;
        }
    }

    /** Closes every socket: the connection as client and the server socket. */
    public final void closeSockets() {
        // Client side first, then the server socket; each takes the lock separately.
        disconnect();
        closeServerSocket();
    }

    public final boolean isReconnecting() {
        return this.reconnecting;
    }

    /**
     * Filled by addListener and setListener, emptied by unregisterReceivers.
     */
    protected WeakListenerCollection<Object> listeners = new WeakListenerCollection<Object>();


}
