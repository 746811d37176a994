package com.dordatix.crypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Optimize bonjour device id search in cache.
 */
public final class BonjourDeviceIdHelper {

    /**
     * Created lazily and shared process-wide. Obtain it only through getInstance.
     */
    private static BonjourDeviceIdHelper instance;

    private Map<String, List<String>> idCache;
    /**
     * For each device id, 255 slots where index r-1 holds the hash for suffix r. "(null)" marks a
     * slot not computed yet.
     */
    private Map<String, List<String>> hashCache;

    private BonjourDeviceIdHelper() {
        idCache = new HashMap<>();
        hashCache = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static BonjourDeviceIdHelper getInstance() {
        if (instance == null) {
            instance = new BonjourDeviceIdHelper();
        }
        return instance;
    }

    /**
     * Parse mac address as string to byte array.
     * @param deviceID Device id as string.
     * @return Device id as byte.
     */
    private static byte[] parseMacBytes(String deviceID) {
        try {
            // Expects colon-separated hex octets such as "70:ee:50:12:34:56". Only the first six
            // parts are read, and any missing bytes stay 0.
            String[] parts = deviceID.split(":");
            byte[] bytes = new byte[6];
            for (int i = 0; i < 6 && i < parts.length; i++) {
                // byteValue keeps the low 8 bits, so "ff" becomes -1.
                bytes[i] = Integer.valueOf(Integer.parseInt(parts[i], 16)).byteValue();
            }
            return bytes;
        } catch (Exception e) {
            // A non-hex part yields null, which computeHash turns into no hash.
            return null;
        }
    }

    // store the generated hash
    private void storeHash(String deviceId, String hash, int randData) {
        List<String> ids = hashCache.get(deviceId);
        if (ids == null) {
            // Pre-filled so that set(randData - 1) works for any randData from 1 to 255. Values
            // outside that range throw.
            ids = new ArrayList<>(255);
            for (int i = 0; i < 255; i++) {
                ids.add("(null)");
            }

            hashCache.put(deviceId, ids);
        }

        ids.set(randData - 1, hash);
    }

    /**
     * Check whether the given id matches one of the hashes computed from the device mac address.
     *
     * @param serviceName the device mac address
     * @param id          the id to test
     * @return true on test true
     */
    public final synchronized boolean matchDeviceId(String serviceName, String id) {
        // The trimmed service name is also the cache key. The final comparison ignores case.
        serviceName = serviceName.trim();
        id = id.trim();

        // Tries suffixes 1 to 255 and stops at the first match. Hashes are computed lazily and
        // cached, so the first miss costs 255 hashes.
        for (int r = 1; r <= 255; ++r) {
            List<String> ids = hashCache.get(serviceName);
            String hash = null;
            if (ids != null) {
                hash = ids.get(r - 1);
                if (hash.equals("(null)")) {
                    hash = null;
                }
            }

            if (hash == null) {
                hash = computeHash(serviceName, r);
                if (hash == null) {
                    // An unparseable address caches nothing, every suffix is skipped, and the
                    // result is false.
                    continue;
                }

                storeHash(serviceName, hash, r);
            }

            if (hash.equalsIgnoreCase(id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compute the hash for the given device mac address and number, and extract the hashed bytes.
     *
     * @param deviceID       the device id (should be a mac address)
     * @param offsetToNumber number hashed after the mac address
     * @return the hashed bytes
     */
    private String computeHash(String deviceID, int offsetToNumber) {
        // The suffix must fit in one unsigned byte, 1 to 255.
        if (offsetToNumber <= 0 || offsetToNumber > 255) {
            return null;
        }

        SHA1 sha1 = new SHA1();
        byte[] input = parseMacBytes(deviceID);
        if ((input == null) || (input.length != 6)) {
            return null;
        }

        sha1.update(input);
        // The suffix is appended as one byte after the six address bytes, so 7 bytes are hashed.
        sha1.update(new byte[]{Integer.valueOf(offsetToNumber).byteValue(),});

        byte[] hash = sha1.nativeHash(sha1.data);
        // Only the first 6 digest bytes are kept, giving a 12-character lowercase hex id.
        String[] results = new String[6];

        for (int i = 0; i < 6; i++) {
            int value = hash[i];
            // Masking removes sign extension, so -1 prints as "ff" rather than "ffffffff".
            value = value & 0x000000FF;
            results[i] = Integer.toHexString(value);

            // Pads single digits, e.g. 0x0a becomes "0a", so each byte contributes exactly two
            // characters.
            if (value <= 0x0F) {
                results[i] = "0" + results[i];
            }
        }
        final StringBuilder sb = new StringBuilder();
        for (String r : results) {
            sb.append(r);
        }
        return sb.toString();
    }
}
