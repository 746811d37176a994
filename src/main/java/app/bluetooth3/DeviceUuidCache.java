/*
 * Maps device addresses to their supported UUIDs for one fetch. toString writes "id" plus the
 * address, then ",uuid" for each UUID, with no separator between devices, and ends with the total
 * UUID count: one device "A" with two UUIDs gives "idA,u1,u2 size:2", and null arrays add nothing.
 */
package app.bluetooth3;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class DeviceUuidCache {
    public final HashMap<String, UUID[]> uuidsByDevice = new HashMap<>();

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, UUID[]> entry : this.uuidsByDevice.entrySet()) {
            sb.append("id");
            sb.append(entry.getKey());
            UUID[] value = entry.getValue();
            if (value != null) {
                for (UUID uuid : value) {
                    sb.append(',');
                    sb.append(uuid.toString());
                    i++;
                }
            }
        }
        sb.append(" size:");
        sb.append(i);
        return sb.toString();
    }
}
