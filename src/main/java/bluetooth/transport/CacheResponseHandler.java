/*
 * Handles a fetched device UUID cache while the scanner is still scanning. It narrows the known
 * and found sets to devices that have cached UUIDs. Known matches replace the scanner's results,
 * and found matches go to the search listener. In every case it schedules the next startScan 8
 * seconds later, so discovery repeats until stop removes the pending task.
 */
package bluetooth.transport;

import app.bluetooth3.BluetoothUuidFetcher;
import app.bluetooth3.DeviceUuidCache;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaSearchListener;
import com.dordatix.obveza.ObvezaState;

import java.util.Set;

public final class CacheResponseHandler implements BluetoothUuidFetcher.UuidCallback {
    public final ScanListener listener;

    public CacheResponseHandler(ScanListener scanListener) {
        this.listener = scanListener;
    }

    public final void onCacheFetched(DeviceUuidCache cache) {
        // After stop, scanning is false, so a late callback neither reports devices nor restarts
        // discovery.
        if (this.listener.scanner.scanning) {
            Set<ObvezaState> filterByUuid = BluetoothScanner.filterByUuids(this.listener.scanner, this.listener.known, cache);
            Set<ObvezaState> dynamics = BluetoothScanner.filterByUuids(this.listener.scanner, this.listener.found, cache);
            Logger.debug("on fetch response cache static/dynamic : %d/%d , filtred: %d/%d", this.listener.known.size(), this.listener.found.size(), filterByUuid.size(), dynamics.size() );
            BluetoothScanner scanner = this.listener.scanner;
            // Results and the listener are only updated when either filtered set is non-empty;
            // otherwise the previous results stay.
            if (dynamics.size() > 0 || filterByUuid.size() > 0) {
                if (scanner.listener != null) {
                    scanner.results.clear();
                    scanner.results.addAll(filterByUuid);
                    ((ObvezaSearchListener) scanner.listener).onServicesFound(dynamics);
                }
                Logger.debug("cache static/dynamic : %s/%s", filterByUuid.size(), dynamics.size());
            } else {
                Logger.warn("no addedDevices found");
            }
            scanner.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CacheResponseHandler.this.listener.scanner.startScan();
                }
            }, 8000);
        }
    }

}
