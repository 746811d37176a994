/*
 * Holds, per device id, the UUID array found for it, and renders all of them as one log string.
 */
package com.dordatix.lib_obveza_bt.uuid;

import java.util.HashMap;
import java.util.UUID;

public class DevicesUuidsMap {

    /**
     * Keyed by device id; putting the same id again replaces its array.
     */
    public HashMap<String, UUID[]> uuidsById = new HashMap<>();

    public DevicesUuidsMap() {

    }

    public final void putUuids(String address, UUID[] uuids) {
        this.uuidsById.put(address, uuids);
    }

    /**
     * Example: id "A" with two UUIDs gives "idA,<u1>,<u2> size:2"; size counts UUIDs, not ids, a
     * null array adds only the id, and order follows the HashMap.
     */
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        int length = 0;

        for (final String key : uuidsById.keySet()) {
            builder.append("id");
            builder.append(key);
            if (uuidsById.get(key) != null) {
                for (UUID uuid : uuidsById.get(key)) {
                    builder.append(",");
                    builder.append(uuid.toString());
                    length++;
                }
            }
        }
        builder.append(" size:").append(length);
        return builder.toString();
    }
}
