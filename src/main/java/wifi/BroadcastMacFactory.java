/*
 * Parses a fixed MAC address string with MacAddress.fromString, returning nothing.
 */
package wifi;

import android.net.MacAddress;

public final class BroadcastMacFactory {

    public static void createBroadcast() {
        MacAddress.fromString("ff:ff:ff:00:00:00");
    }
}
