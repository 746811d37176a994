/*
 * Holds the given UUID array by reference, shared with the caller.
 */
package com.dordatix.libraries.base_install.install.bluetooth.types;

import java.util.UUID;

public class DeviceUUID {
    public UUID[] uuids;

    public DeviceUUID(UUID[] result) {
        uuids = result;
    }
}
