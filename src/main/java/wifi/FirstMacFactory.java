/*
 * Parses a fixed MAC address string with MacAddress.fromString, returning nothing.
 */
package wifi;

import android.net.MacAddress;

public final class FirstMacFactory {

    public static void createFirst() {
        MacAddress.fromString("70:ee:50:00:00:00");
    }
}
