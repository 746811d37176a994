package bluetooth.transport;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import app.bluetooth3.BluetoothUuidFetcher;
import app.bluetooth3.DeviceUuidCache;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

import discovery.ScanEventListener;

/**
 * The Bluetooth scan's listener of the discovery broadcasts (BroadcastReceiverBtEvents): it keeps
 * the devices found while its scanner accepts them and, when discovery ends, fetches their service
 * UUIDs; CacheResponseHandler then reports the stations found.
 */
public final class ScanListener implements ScanEventListener {
    public final BluetoothScanner scanner;
    public final Set<ObvezaState> found;
    public final Set<ObvezaState> known;

    public ScanListener(BluetoothScanner scanner2, HashSet found2, HashSet known2) {
        this.scanner = scanner2;
        this.found = found2;
        this.known = known2;
    }

    @Override
    public final void onDeviceFound(BluetoothDevice device) {
        BluetoothDeviceInfo d = new BluetoothDeviceInfo( device );
        ScanListener callbacks = this;
        BluetoothScanner scanner = callbacks.scanner;
        // A device is kept only while a scan runs and the scanner accepts it.
        if ( scanner.scanning && scanner.matchesFilter( d ) ) {
          callbacks.found.add( d );
          callbacks.known.addAll( callbacks.found );
        }
    }

    @Override
    public final void onDiscoveryFinished() {
        ScanListener callbacks = this;
        // Merging into a set drops devices that appear in both known and found.
        HashSet<ObvezaState> devices = new HashSet<>();
        devices.addAll( callbacks.known );
        devices.addAll( callbacks.found );
        BluetoothScanner scanner = callbacks.scanner;
        // The scan has ended, so its pending timeout must not fire.
        scanner.handler.removeCallbacks( scanner.stopScanTask );
        BluetoothUuidFetcher cache = callbacks.scanner.uuidCache;
        CacheResponseHandler completion = new CacheResponseHandler( callbacks );
        // Only one fetch runs at a time. A request during a fetch still gets its completion,
        // with a new, empty DeviceUuidCache, so the caller is not left waiting.
        if ( !cache.fetching ) {
          // With no devices, completion runs at once and the cache state is left untouched.
          if ( devices.size() > 0 ) {
            cache.fetching = true;
            Context context = cache.context;
            // The UUID receiver is registered once. If registration throws, the error is
            // logged and the fetch goes on.
            if ( !cache.receiverRegistered ) {
              IntentFilter filter = new IntentFilter();
              filter.addAction( "android.bluetooth.device.action.UUID" );
              filter.addAction( "android.bluetooth.device.extra.UUID" );
              try {
                context.registerReceiver( cache.uuidReceiver , filter );
                cache.receiverRegistered = true;
              } catch ( Exception e ) {
                Logger.exception( e );
              }
            }
            cache.uuidCache = new DeviceUuidCache();
            cache.fetchCallback = completion;
            // Devices are keyed by address, so two with the same address keep only the last.
            cache.listeners = new HashMap<>();
            for ( ObvezaState obvezaDevice : devices ) {
              cache.listeners.put( obvezaDevice.id , ( BluetoothDeviceInfo ) obvezaDevice );
            }
            // set when at least one device fetches its uuids asynchronously over SDP
            boolean asyncFetch = false;
            for ( BluetoothDeviceInfo scanned : cache.listeners.values() ) {
              BluetoothDevice btDevice = scanned.device;
              ParcelUuid[] uuids;
              if ( btDevice != null ) {
                uuids = btDevice.getUuids();
              } else {
                uuids = null;
              }
              boolean sdpFetch;
              // SDP is requested only when no UUIDs are cached, because of short-circuit
              // evaluation. If the request returns false, the device takes the cached path
              // below.
              if ( ( uuids != null && uuids.length != 0 ) || !scanned.device.fetchUuidsWithSdp() ) {
                sdpFetch = false;
              } else {
                sdpFetch = true;
              }
              asyncFetch |= sdpFetch;
              if ( !sdpFetch ) {
                String address = scanned.id;
                ParcelUuid[] cachedUuids = scanned.device.getUuids();
                // When the device also has no cached UUIDs, the error is logged and the
                // result gets no entry for this address.
                if ( cachedUuids != null ) {
                  LinkedList<String> list = new LinkedList<>();
                  for ( ParcelUuid uuid : cachedUuids ) {
                    list.add( uuid.getUuid().toString() );
                  }
                  DeviceUuidCache result = cache.uuidCache;
                  UUID[] parsed = BluetoothUuidFetcher.toSupportedUuids( list );
                  result.uuidsByDevice.put( address , parsed );
                  BluetoothUuidFetcher.toSupportedUuids( list );
                  continue;
                }
                Logger.error( "uuid is null in cache! error" );
              }
            }
            // When every device was resolved from its cache, the result is notified here.
            if ( !asyncFetch ) {
              Logger.debug( "No async fetch needed, lets notify immediatly " );
              cache.notifyAndReset();
            } else {
              Logger.debug( "start async fetch ..." );
            }
          } else {
            Logger.debug( "no devices to fetch ..." );
            completion.onCacheFetched( new DeviceUuidCache() );
          }
        } else {
          Logger.warn( "fetch was skiped ( in processing actually ) " );
          completion.onCacheFetched( new DeviceUuidCache() );
        }
    }
}
