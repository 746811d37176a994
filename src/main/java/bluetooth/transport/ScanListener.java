/*
 * Bundles the scanner with a found set, which starts empty, and a known set of filtered bonded
 * devices; CacheResponseHandler filters both sets by cached UUIDs.
 */
package bluetooth.transport;

import com.dordatix.obveza.ObvezaState;

import java.util.HashSet;
import java.util.Set;

import discovery.ScanEventListener;

public final class ScanListener implements ScanEventListener {
    public final BluetoothScanner scanner;
    public final Set<ObvezaState> found;
    public final Set<ObvezaState> known;

    public ScanListener(BluetoothScanner scanner2, HashSet found2, HashSet known2) {
        this.scanner = scanner2;
        this.found = found2;
        this.known = known2;
    }
}
