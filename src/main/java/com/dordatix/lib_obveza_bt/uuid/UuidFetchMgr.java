/*
 * Collects, for a set of Bluetooth devices, the UUIDs that match a fixed list, and reports them
 * once per fetch as a map from device id to UUID array. fetchUuids registers a broadcast receiver,
 * indexes the devices by id, stores UUIDs the platform already holds and requests an SDP query
 * where it holds none; the receiver stores each SDP result for an indexed device. When every
 * indexed device has an entry, finishFetch unregisters the receiver, hands the map to the listener
 * and resets state so a new fetch can start. Only one fetch runs at a time.
 */
package com.dordatix.lib_obveza_bt.uuid;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.dordatix.lib_obveza_bt.DeviceBt;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

public class UuidFetchMgr {
    public final Context context;

    /**
     * Only UUIDs equal to one of these, ignoring case, in either form parseUuids tries, are kept.
     */
    private static final String[] knownUuids = {
            "00000000-DECA-FADE-DECA-DEAFDECACAFF",
            "0000CAFE-C77F-11E2-8B8B-0800200C9A66",
    };

    private DevicesUuidsMap uuidsMap;
    private BTUUIDListener listener;
    private HashMap<String, DeviceBt> devicesByAddress;

    /**
     * True from the start of a fetch until its result is delivered; a call made meanwhile gets an
     * empty map at once.
     */
    private boolean fetching = false;
    /**
     * Lets stopReceiving unregister only when a registration is outstanding.
     */
    private boolean receiverRegistered = false;

    private BroadcastReceiver uuidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Parcelable[] uuidExtra = intent.getParcelableArrayExtra("android.bluetooth.device.extra.UUID");

            if (!BluetoothDevice.ACTION_UUID.equals(action)) {
                return;
            }

            final String name = device != null ? device.getName() : null;
            final String id = device != null ? device.getAddress() : null;

            // The listener is null between fetches, so broadcasts arriving after a result was
            // delivered are ignored.
            if (listener != null) {
                // A device outside this fetch is neither stored nor counted.
                if (!devicesByAddress.containsKey(id)) {
                    return;
                }
                LinkedList<String> deviceUuidsStrings = new LinkedList<>();
                if (uuidExtra != null) {
                    Logger.debug("name,id %s/%s, uuids: %s", name, id, uuidExtra);
                    for (Parcelable uuid : uuidExtra) {
                        // A ParcelUuid's text is its UUID string, which parseUuids then parses.
                        deviceUuidsStrings.add(uuid.toString());
                    }
                }

                // A repeat broadcast for the same device replaces its entry, so it never counts
                // twice.
                cacheUuidStrings(id, deviceUuidsStrings);

                // Entries come both from this receiver and from the synchronous caching in
                // fetchUuids; e.g. with 3 devices, 1 cached at once and 2 queried, the fetch ends
                // on the second broadcast that arrives for a queried device.
                if (uuidsMap.uuidsById.size() == devicesByAddress.size()) {
                    Logger.debug("all fetchedUuidsCache collected, lets notify listeners :) ");
                    finishFetch();
                }
            } else {
                Logger.debug("fetch is desactiveted, skip receive ...");
            }
        }
    };

    public UuidFetchMgr(Context context) {
        this.context = context;
    }

    /**
     * unregister the uuid receiver
     **/
    public final void stopReceiving(Context context) {
        if (receiverRegistered) {
            try { context.unregisterReceiver(uuidReceiver); } catch(Exception e) { Logger.exception(e); }
            receiverRegistered = false;
        }
    }

    /**
     * Delivers exactly one result per call, either synchronously or later from the receiver.
     */
    public final void fetchUuids(Set<ObvezaDevice> devices, BTUUIDListener pListener) {
        if (!fetching) {
            // An empty set falls through to the empty-map callback at the end.
            if (devices.size() > 0) {
                fetching = true;

                IntentFilter intentFilter = new IntentFilter();
                {
                    intentFilter.addAction(BluetoothDevice.ACTION_UUID);
                    intentFilter.addAction(BluetoothDevice.EXTRA_UUID);
                }

                // Registration failures are logged, and the fetch goes on without the receiver.
                if (!receiverRegistered) {
                    try {
                        context.registerReceiver(uuidReceiver, intentFilter);
                        receiverRegistered = true;
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                }

                uuidsMap = new DevicesUuidsMap();
                listener = pListener;

                indexDevices(devices);

                boolean areUuidsBeingFetched = false;
                for (DeviceBt btDevice : devicesByAddress.values()) {
                    ParcelUuid[] hasUuid = (btDevice.device != null ? btDevice.device.getUuids() : null);
                    // sdp results arrive through the receiver
                    boolean isFetching = hasUuid == null && btDevice.device != null && btDevice.device.fetchUuidsWithSdp();

                    areUuidsBeingFetched |= isFetching;
                    if (!isFetching) {
                        cacheParcelUuids(btDevice.id, btDevice.device != null ? btDevice.device.getUuids() : null);
                    }
                }

                // With no query pending, every device already has an entry, so the result is
                // delivered before this returns.
                if (!areUuidsBeingFetched) {
                    Logger.debug("no async fetch, lets notify immediatly ");
                    finishFetch();
                    return;
                }
                Logger.debug("start async fetch ...");
                return;
            } else {
                Logger.debug("no devices to fetch ...");
            }
        } else {
            Logger.warn("fetch was skiped ( in processing actually ) ");
        }
        // Reached for empty input or a busy manager; a fetch already running is left untouched.
        pListener.onUuidsFetched(new DevicesUuidsMap());
    }

    /**
     * Stores the filtered UUIDs for the address, replacing any earlier entry.
     */
    private void cacheUuidStrings(String deviceAddress, LinkedList<String> uuidStrings) {
        LinkedList<String> objects = new LinkedList<String>();

        for (String uuid : uuidStrings) {
            objects.add(uuid);
        }

        this.uuidsMap.putUuids(deviceAddress, parseUuids(objects));
    }

    private void cacheParcelUuids(String deviceAddress, ParcelUuid[] uuids) {
        if (uuids != null) {
            LinkedList<String> objects = new LinkedList<String>();
            for (ParcelUuid uuid : uuids) {
                objects.add(uuid.getUuid().toString());
            }
            this.uuidsMap.putUuids(deviceAddress, parseUuids(objects));
        } else {
            Logger.error("uuid is null in cache! error");
            this.uuidsMap.putUuids(deviceAddress, new UUID[0]);
        }
    }

    /**
     * State is cleared before the callback, and fetching is reset only after it, so a fetch
     * started from inside the callback is refused as busy.
     */
    private void deliverResult(BTUUIDListener listener) {
        DevicesUuidsMap metadata = uuidsMap;

        uuidsMap = null;
        devicesByAddress = null;

        if (listener != null) {
            listener.onUuidsFetched(metadata);
        }
        fetching = false;
    }

    private static UUID[] parseUuids(Collection<String> uuidStrings) {
        // LinkedHashSet drops duplicates and keeps first-seen order.
        final Set<UUID> supportedUuids = new LinkedHashSet<>();
        for (String uuidString : uuidStrings) {
            String adjusted = uuidString.toLowerCase();

            // From API 23, each string is also tried with all 16 bytes reversed:
            // "00112233-4455-6677-8899-aabbccddeeff" becomes
            // "ffeeddcc-bbaa-9988-7766-554433221100". Below that, both checks test the same raw
            // form.
            boolean isBigEndian = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (isBigEndian) {
                final UUID uuid = UUID.fromString(adjusted);
                final ByteBuffer buffer = ByteBuffer.allocate(128 / 8);
                buffer.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
                buffer.rewind();
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                adjusted = new UUID(buffer.getLong(), buffer.getLong()).toString();
            }

            // compare the byte-reversed form first, then the raw one
            if (isKnownUuid(adjusted)) {
                supportedUuids.add(UUID.fromString(adjusted));
            } else if (isKnownUuid(uuidString.toLowerCase())) {
                supportedUuids.add(UUID.fromString(uuidString.toLowerCase()));
            }
        }
        return supportedUuids.toArray(new UUID[supportedUuids.size()]);
    }

    /**
     * Lowercases the known entries; callers pass lowercase strings.
     */
    private static boolean isKnownUuid(String s) {
        for (String uuid : knownUuids) {
            if (uuid.toLowerCase().equals(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keys by device id; a repeated id keeps the last device, so it is waited for only once.
     */
    private void indexDevices(Set<ObvezaDevice> listDevices) {
        devicesByAddress = new HashMap<>();

        for (ObvezaDevice device : listDevices) {
            devicesByAddress.put(device.id, (DeviceBt) device);
        }
    }

    /**
     * The listener check makes this run once per fetch: unregister, then deliver, then clear the
     * listener so further calls do nothing.
     */
    private void finishFetch() {
        if (listener != null) {
            stopReceiving(context);
            deliverResult(listener);
            listener = null;
        }
    }

    public interface BTUUIDListener {
        void onUuidsFetched(DevicesUuidsMap uuids);
    }
}
