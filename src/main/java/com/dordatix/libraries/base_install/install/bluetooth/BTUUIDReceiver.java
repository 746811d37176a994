/*
 * Collects the service UUIDs of a batch of Bluetooth devices and keeps only those equal to a fixed
 * list of known UUIDs, as written or byte-reversed. fetchUuids starts a batch: each device either
 * gets an SDP fetch, whose answer arrives as an ACTION_UUID broadcast in onReceive, or has its
 * cached UUIDs stored at once. When every device of the batch has an entry, the UUIDMap goes once
 * to the batch's listener, after reset() has cleared the receiver's state. isWorking allows one
 * batch at a time.
 */
package com.dordatix.libraries.base_install.install.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.library.utils.log.log.log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.UUID;

public class BTUUIDReceiver extends BroadcastReceiver {
    /**
     * Set from fetchUuids until reset(); while it is set, fetchUuids drops new calls.
     */
    boolean isWorking = false;
    /**
     * The caller's own map, not copied; results are stored under device addresses and completion
     * compares sizes, so its keys must be addresses. Null outside a batch, which makes onReceive
     * ignore UUID broadcasts.
     */
    public HashMap<String, BTDevice> pendingDevices;
    BTUUIDListener listener = null;
    /**
     * Address to filtered UUIDs for the running batch; a device with no known UUID still gets an
     * entry, an empty array.
     */
    public UUIDMap uuidMap;
    /**
     * Compared case-insensitively against each advertised UUID and its byte-reversed form.
     */
    private static final String[] knownUuids = {
            "00000000-DECA-FADE-DECA-DEAFDECACAFF",
            "0000CAFE-C77F-11E2-8B8B-0800200C9A66",
    };

    public static class UUIDMap extends HashMap<String, UUID[]> {
        /**
         * Plain get: null for an address that has no entry.
         */
        public final UUID[] getUuids(String id) {
            return get(id);
        }

        @Override
        public String toString() {
            // Builds a debug log line without printing it: each id and its UUIDs, then the total,
            // e.g. ids with 2 and 1 UUIDs give size 3.
            log message = log.debug();
            int uuidCount = 0;
            for (String key : this.keySet()) {
                message.key("id").value(key);

                if (this.get(key) != null) {

                    for (UUID uuid : this.get(key)) {
                        message.text(",").value(uuid.toString());
                        uuidCount += 1;
                    }

                }
            }

            message.key("size").value(uuidCount);
            return message.builder.toString();
        }
    }

    /**
     * Ends a batch so the next fetchUuids is accepted; callers must take the map and listener they
     * still need before calling it.
     */
    private void reset() {
        log.debug()
                .print();

        this.listener = null;
        this.uuidMap = null;
        this.pendingDevices = null;
        setWorking(false);
    }

    private void setWorking(boolean working) {
        log.debug().text(this.isWorking).text(" ---> ").text(working).print();

        this.isWorking = working;
    }

    /**
     * Returns the known UUIDs among the input, each once, in first-seen order; empty input gives
     * an empty array, and a string that is not a UUID makes UUID.fromString throw
     * IllegalArgumentException.
     */
    private static UUID[] filterUuids(final Collection<String> uuids) {
        LinkedHashSet<UUID> uuidsSet = new LinkedHashSet<>();

        for (String rawUuid : uuids) {

            String uuidToCheck = null;
            rawUuid = rawUuid.toLowerCase();


            // also match the UUID read with reversed byte order
            UUID uuidInstance = UUID.fromString(rawUuid);
            // Writes the low half then the high half big-endian and reads both back little-endian,
            // which reverses all 16 bytes: 00112233-4455-6677-8899-aabbccddeeff becomes
            // ffeeddcc-bbaa-9988-7766-554433221100.
            ByteBuffer bb = ByteBuffer.allocate(16);
            bb.putLong(uuidInstance.getLeastSignificantBits());
            bb.putLong((uuidInstance.getMostSignificantBits()));
            bb.rewind();

            bb.order(ByteOrder.LITTLE_ENDIAN);
            String inversedUUIDString = new UUID(bb.getLong(), bb.getLong()).toString();

            // For each known UUID the written form is tried before the reversed one, and the first
            // hit ends the search.
            for (String knownUUID : BTUUIDReceiver.knownUuids) {
                if (knownUUID.toLowerCase().equals(rawUuid)) {
                    uuidToCheck = rawUuid;
                    break;
                } else {

                    if (knownUUID.toLowerCase().equals(inversedUUIDString)) {
                        uuidToCheck = inversedUUIDString;
                        break;
                    }
                }
            }

            log.debug()
                    .key("uuidToCheck").value(rawUuid)
                    .key("shouldAddUuid").value(uuidToCheck != null)
                    .print();

            if (uuidToCheck != null) {
                uuidsSet.add(UUID.fromString(uuidToCheck));
            }
        }
        log.debug().key("len before after").text(uuids.size()).text(" ---> ").text(uuidsSet.size()).print();

        return uuidsSet.toArray(new UUID[uuidsSet.size()]);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        //get the device that was found
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        String btDeviceName = null;
        String deviceId = null;
        if (bluetoothDevice != null) {
            btDeviceName = bluetoothDevice.getName();
        }
        if (bluetoothDevice != null) {
            deviceId = bluetoothDevice.getAddress();
        }

        log.debug()
                .key("action").value(action)
                .key("dname").value(btDeviceName)
                .key("id").value(deviceId)
                .key("searchingDevices").value(this.pendingDevices)
                .key("intentT").value(intent)
                .print();

        if (this.pendingDevices != null && BluetoothDevice.ACTION_UUID.equals(action)) {
            log.debug();

            final Parcelable[] uuidExtra = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            log.debug().key("uuidExtra").value(uuidExtra).print();

            if (this.pendingDevices != null) {

                LinkedList<String> uuids = new LinkedList<>();

                if (uuidExtra != null) {
                    for (Parcelable p : uuidExtra) {
                        // A ParcelUuid's string form is the UUID text that filterUuids parses.
                        uuids.add(p.toString());
                    }
                }

                log.debug().key("parsing").value(uuids.size()).text("uuids").print();
                // Broadcasts for devices outside the batch leave the results untouched.
                if (!this.pendingDevices.containsKey(deviceId)) {
                    log.warn().text("device is not in the pending batch, skip action ...").print();
                    return;
                }
                // A repeat broadcast for a device replaces its entry without raising the count.
                this.uuidMap.put(deviceId, filterUuids(uuids));

                // Cache-served entries from fetchUuids count too: 3 devices, one served from the
                // cache, need 2 broadcasts.
                if (this.uuidMap.size() == this.pendingDevices.size()) {
                    log.info().text("all uuids collected, lets notify listeners :) ").print();

                    for (String id : this.uuidMap.keySet()) {
                        log.debug()
                                .key("id").value(id)
                                .key("uuids").value(this.uuidMap)
                                .print();
                    }

                    // Saved before reset, which clears them. The listener runs after reset, so it
                    // may start a new batch.
                    UUIDMap collected = this.uuidMap;
                    BTUUIDListener collectedListener = this.listener;
                    this.reset();
                    collectedListener.onUuidsCollected(collected);
                } else {
                    log.info().text("lets waiting others uuids").print();
                }
            } else {
                log.warn().text("we are not searching uuids, skip action ...").print();
            }
        }
    }

    /**
     * The listener is called exactly once per accepted batch: here when no SDP fetch starts,
     * otherwise from onReceive.
     */
    public final void fetchUuids(HashMap<String, BTDevice> devices, BTUUIDListener listener) {
        log.debug()
                .key("working").value(this.isWorking)
                .key("devices.len").value(devices.size())
                .print();

        // A call made while a batch runs is dropped, and its listener is never called.
        if (!this.isWorking) {
            setWorking(true);
            this.listener = listener;

            if (devices.size() > 0) {
                this.uuidMap = new UUIDMap();

                this.pendingDevices = devices;

                Boolean serviceWasLaunched = false;
                for (final BTDevice dev : this.pendingDevices.values()) {
                    log.debug().text("call fetch for ").value(dev.address).print();

                    // False means no fetch started, so the cached UUIDs are filtered and stored
                    // now, or an empty array when none are cached, letting the device count
                    // towards completion.
                    if (!dev.bluetoothDevice.fetchUuidsWithSdp()) {

                        if (dev.bluetoothDevice.getUuids() != null) {
                            LinkedList<String> uuids = new LinkedList<>();
                            for (ParcelUuid parcelUuid : dev.bluetoothDevice.getUuids()) {
                                uuids.add(parcelUuid.getUuid().toString());
                            }
                            this.uuidMap.put(dev.address, filterUuids(uuids));
                        } else {

                            log.warn().text("uuid is null in cache! error").print();
                            this.uuidMap.put(dev.address, new UUID[0]);
                        }
                    } else {
                        serviceWasLaunched = true;
                    }
                }


                // With every device served from the cache no broadcast will finish the batch, so
                // it is reported here, resetting first as onReceive does.
                if (!serviceWasLaunched) {
                    log.info().text("service wasnt launched, all data taked from cache, lets notify listeners").key("uuids").value(this.uuidMap).print();

                    UUIDMap collected = this.uuidMap;
                    this.reset();
                    listener.onUuidsCollected(collected);
                }
            } else {
                // An empty device map ends the batch at once with an empty result.
                reset();

                listener.onUuidsCollected(new UUIDMap());
            }
        }
    }


    public interface BTUUIDListener {

        void onUuidsCollected(UUIDMap uuids);
    }
}
