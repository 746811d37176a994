/*
 * Collects Bluetooth service UUIDs for a set of devices from ACTION_UUID broadcasts and reports
 * them together once every expected device has answered. The inner receiver reads each broadcast's
 * device and UUID extras, keeps only UUIDs listed in knownUuids via toSupportedUuids, and stores
 * them in uuidCache under the device address. When the cache holds as many addresses as listeners
 * has entries, notifyAndReset unregisters the receiver, clears the shared fetch state and passes
 * the filled cache to the callback. fetchCallback acts as the on/off switch: while it is null,
 * broadcasts are ignored and notifyAndReset does nothing.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.dordatix.logger.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.UUID;

import bluetooth.transport.BluetoothDeviceInfo;
import bluetooth.transport.CacheResponseHandler;

public final class BluetoothUuidFetcher {
    public final Context context;
    /**
     * Filled per address by the receiver; handed to the callback and set to null by
     * notifyAndReset.
     */
    public DeviceUuidCache uuidCache;
    public static final String[] knownUuids = {"00000000-DECA-FADE-DECA-DEAFDECACAFF", "0000CAFE-C77F-11E2-8B8B-0800200C9A66"};
    public UuidCallback fetchCallback;
    /**
     * Only its size is read here: it is the number of distinct addresses to wait for before
     * notifying.
     */
    public HashMap<String, BluetoothDeviceInfo> listeners;
    public final UuidReceiver uuidReceiver = new UuidReceiver();
    /**
     * Cleared by notifyAndReset only after the callback has run.
     */
    public boolean fetching = false;
    /**
     * Guards unregisterReceiver, which throws when the receiver is not registered.
     */
    public boolean receiverRegistered = false;

    public class UuidReceiver extends BroadcastReceiver {
        public UuidReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            Parcelable[] parcelableArrayExtra = intent.getParcelableArrayExtra("android.bluetooth.device.extra.UUID");
            if (!BluetoothDevice.ACTION_UUID.equals(action)) {
                return;
            }
            BluetoothUuidFetcher bluetoothUuidFetcher = BluetoothUuidFetcher.this;
            String name = bluetoothDevice != null ? bluetoothDevice.getName() : null;
            String address = bluetoothDevice != null ? bluetoothDevice.getAddress() : null;
            // A broadcast arriving with no active fetch is dropped without touching the cache.
            if (bluetoothUuidFetcher.fetchCallback == null) {
                Logger.debug("fetch is desactiveted, skip receive ...");
                return;
            }
            LinkedList linkedList = new LinkedList();
            if (parcelableArrayExtra != null) {
                for (Parcelable parcelable : parcelableArrayExtra) {
                    linkedList.add(parcelable.toString());
                }
                Logger.debug("Received UUIDs for device id %s %s, UUIDs: %s", name, address, linkedList);
            } else {
                Logger.warn("Received UUIDs for device, UUIDs: NULL");
                Logger.debug("Received UUIDs for device id %s %s, UUIDs: NULL", name, address);
            }
            LinkedList linkedList2 = new LinkedList();
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                linkedList2.add((String) it.next());
            }
            // A repeated broadcast for the same address overwrites its entry without growing the
            // map, so it cannot complete the fetch early; a null device is stored under a null
            // key.
            bluetoothUuidFetcher.uuidCache.uuidsByDevice.put(address, BluetoothUuidFetcher.toSupportedUuids(linkedList2));
            Logger.debug("Updated UUID cash for %s, %s", address, BluetoothUuidFetcher.toSupportedUuids(linkedList2));
            // The notify fires on the broadcast that brings the address count up to the listener
            // count; until then each broadcast only adds to the cache.
            if (bluetoothUuidFetcher.uuidCache.uuidsByDevice.size() == bluetoothUuidFetcher.listeners.size()) {
                Logger.debug("all fetchedUuidsCache collected, lets notify listeners :) ");
                bluetoothUuidFetcher.notifyAndReset();
            } else {
                Logger.verbose("continue to waiting to others fetchedUuidsCache");
            }
        }
    }

    public BluetoothUuidFetcher(Context context) {
        this.context = context;
    }

    // Keeps only known UUIDs, checking the byte-swapped form first and then the form as received
    public static UUID[] toSupportedUuids(LinkedList linkedList) {
        // The LinkedHashSet drops duplicate matches while keeping the order in which UUIDs were
        // first matched.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = linkedList.iterator();
        loop0:
        while (it.hasNext()) {
            String str = (String) it.next();
            String lowerCase = str.toLowerCase();
            // A string that is not a valid UUID makes UUID.fromString throw
            // IllegalArgumentException, which propagates out of onReceive.
            UUID fromString = UUID.fromString(lowerCase);
            ByteBuffer allocate = ByteBuffer.allocate(16);
            // Writing the low half then the high half big-endian and reading both back
            // little-endian reverses all 16 bytes: 00112233-4455-6677-8899-aabbccddeeff becomes
            // ffeeddcc-bbaa-9988-7766-554433221100.
            allocate.putLong(fromString.getLeastSignificantBits()).putLong(fromString.getMostSignificantBits());
            ((Buffer) allocate).rewind();
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            String uuid = new UUID(allocate.getLong(), allocate.getLong()).toString();
            // A match on the reversed form jumps to the next input through continue loop0, so each
            // input adds at most one UUID; the bound 2 is the length of knownUuids.
            for (int i = 0; i < 2; i++) {
                if (knownUuids[i].equalsIgnoreCase(uuid)) {
                    linkedHashSet.add(UUID.fromString(uuid));
                    continue loop0;
                }
            }
            for (int i2 = 0; i2 < 2; i2++) {
                if (knownUuids[i2].equalsIgnoreCase(lowerCase)) {
                    linkedHashSet.add(UUID.fromString(lowerCase));
                    break;
                }
            }
        }
        return (UUID[]) linkedHashSet.toArray(new UUID[linkedHashSet.size()]);
    }

    public final void notifyAndReset() {
        // The cache and listeners are captured and cleared before the callback runs, while
        // fetching and fetchCallback are cleared only after it returns.
        if (this.fetchCallback != null) {
            Context context = this.context;
            if (this.receiverRegistered) {
                try {
                    context.unregisterReceiver(this.uuidReceiver);
                } catch (Exception e) {
                    Logger.exception(e);
                }
                this.receiverRegistered = false;
            }
            UuidCallback uuidCallback = this.fetchCallback;
            DeviceUuidCache deviceUuidCache = this.uuidCache;
            this.uuidCache = null;
            this.listeners = null;
            // The callback is cast to CacheResponseHandler, so any other UuidCallback
            // implementation fails here with ClassCastException.
            if (uuidCallback != null) {
                ((CacheResponseHandler) uuidCallback).onCacheFetched(deviceUuidCache);
            }
            this.fetching = false;
            this.fetchCallback = null;
        }
    }

    /**
     * Marker type for the fetch callback; the method actually called comes from
     * CacheResponseHandler.
     */
    public interface UuidCallback {}
}
