package com.dordatix.lib_obveza_bt.listener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import bn.BtListener;

import com.dordatix.obveza.ObvezaDevice;

import en.DebugLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;

import v2.FetchResult;

import zm.DeviceScanner;
import zm.DeviceScanner.ScanCallbacks;
import zm.FetchCompletion;
import zm.ScannedDevice;

import dn.UuidCache;

/**
 * Turns Bluetooth discovery broadcasts into scan results and UUID fetches. The found and finished
 * cases cast listener to ScanCallbacks, so it must stay one.
 */
public class BroadcastReceiverBtEvents extends BroadcastReceiver {
  private static final String BT_STATE_CHANGED = "android.bluetooth.adapter.action.STATE_CHANGED";
  private static final String BT_DEVICE_FOUND = "android.bluetooth.device.action.FOUND";
  private static final String BT_ACL_CONNECTED = "android.bluetooth.device.action.ACL_CONNECTED";
  private static final String BT_ACL_DISCONNECTED = "android.bluetooth.device.action.ACL_DISCONNECTED";
  private static final String BT_DISCOVERY_START = "android.bluetooth.adapter.action.DISCOVERY_STARTED";
  private static final String BT_DISCOVERY_FINISHED = "android.bluetooth.adapter.action.DISCOVERY_FINISHED";

  // 1 = initial, 2 = discovery started, 3 = discovery finished
  public int discoveryState = 1;
  public BtListener listener;

  public BroadcastReceiverBtEvents( ScanCallbacks _listener ) {
    listener = _listener;
  }

  @Override
  public final void onReceive( Context ctx , Intent intent ) {
    String action = intent.getAction() ;
    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

    // With no listener, every broadcast is ignored.
    if ( null != listener ) {
      switch ( action ) {
        case  BT_DEVICE_FOUND: {
            if(null != device){
              device.getName();
              device.getAddress();
              ScannedDevice d = new ScannedDevice( device );
              ScanCallbacks callbacks = ( ScanCallbacks ) listener;
              DeviceScanner scanner = callbacks.scanner;
              // A device is kept only while a scan runs and the scanner accepts it.
              if ( scanner.scanning && scanner.accepts( d ) ) {
                callbacks.foundDevices.add( d );
                callbacks.knownDevices.addAll( callbacks.foundDevices );
              }
            }
          }
          break;
        case  BT_DISCOVERY_START: {
            if( 2 != discoveryState ) {
              discoveryState = 2;
            }
          }
          break;

        case  BT_DISCOVERY_FINISHED: {
            // Runs once per discovery: repeated FINISHED broadcasts are skipped until a new
            // STARTED sets the state back to 2.
            if ( 3 != discoveryState ) {
              discoveryState = 3;
              ScanCallbacks callbacks = ( ScanCallbacks ) listener;
              // Merging into a set drops devices that appear in both known and found.
              HashSet<ObvezaDevice> devices = new HashSet<>();
              devices.addAll( callbacks.knownDevices );
              devices.addAll( callbacks.foundDevices );
              DeviceScanner scanner = callbacks.scanner;
              // The scan has ended, so its pending timeout must not fire.
              scanner.handler.removeCallbacks( scanner.timeoutRunnable );
              UuidCache cache = callbacks.scanner.uuidCache;
              FetchCompletion completion = new FetchCompletion( callbacks );
              // Only one fetch runs at a time. A request during a fetch still gets its completion,
              // with a new FetchResult(1), so the caller is not left waiting.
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
                      DebugLog.logException( e );
                    }
                  }
                  cache.result = new FetchResult( 1 );
                  cache.callback = completion;
                  // Devices are keyed by address, so two with the same address keep only the last.
                  cache.devices = new HashMap<>();
                  for ( ObvezaDevice obvezaDevice : devices ) {
                    cache.devices.put( obvezaDevice.address , ( ScannedDevice ) obvezaDevice );
                  }
                  // set when at least one device fetches its uuids asynchronously over SDP
                  boolean asyncFetch = false;
                  for ( ScannedDevice scanned : cache.devices.values() ) {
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
                      String address = scanned.address;
                      ParcelUuid[] cachedUuids = scanned.device.getUuids();
                      // When the device also has no cached UUIDs, the error is logged and the
                      // result gets no entry for this address.
                      if ( cachedUuids != null ) {
                        LinkedList<String> list = new LinkedList<>();
                        for ( ParcelUuid uuid : cachedUuids ) {
                          list.add( uuid.getUuid().toString() );
                        }
                        FetchResult result = cache.result;
                        UUID[] parsed = UuidCache.toUuids( list );
                        result.uuids.put( address , parsed );
                        UuidCache.toUuids( list );
                        continue;
                      }
                      DebugLog.error( "uuid is null in cache! error" );
                    }
                  }
                  // When every device was resolved from its cache, the result is notified here.
                  if ( !asyncFetch ) {
                    DebugLog.debug( "No async fetch needed, lets notify immediatly " );
                    cache.notifyResult();
                  } else {
                    DebugLog.debug( "start async fetch ..." );
                  }
                } else {
                  DebugLog.debug( "no devices to fetch ..." );
                  completion.onFetchDone( new FetchResult( 1 ) );
                }
              } else {
                DebugLog.warn( "fetch was skiped ( in processing actually ) " );
                completion.onFetchDone( new FetchResult( 1 ) );
              }
            }
          }
          break;


        case BT_ACL_CONNECTED: {
            if( null != device ) {
              device.getAddress();
              device.getName();
            }
          }
          break;

        case BT_ACL_DISCONNECTED: {
            if( null != device ){
              device.getAddress();
              device.getName();
            }
          }
          break;
        case BT_STATE_CHANGED: {
            intent.getIntExtra( BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR );
          }
          break;
        default:
          break;
      }
    }
  }
}
