/*
 * Receives Android Bluetooth broadcasts and passes device-found and discovery-finished events to
 * one of two consumers: btListener when it is set, otherwise listener, which is cast to
 * ScanListener. On the scan path, found devices that pass the scanner's filter are collected. At
 * the end of discovery, the collected devices go to the scanner's BluetoothUuidFetcher, which
 * takes UUIDs the device already holds or starts SDP fetches, and reports through a
 * CacheResponseHandler. The state field carries the discovery phase from one broadcast to the
 * next. The other actions are received but trigger no callback.
 */
package com.dordatix.lib_obveza_bt.listener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import com.dordatix.lib_obveza_bt.DeviceBt;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaState;

import discovery.ScanEventListener;

import app.bluetooth3.BluetoothUuidFetcher;
import app.bluetooth3.DeviceUuidCache;
import bluetooth.transport.BluetoothDeviceInfo;
import bluetooth.transport.BluetoothScanner;
import bluetooth.transport.CacheResponseHandler;
import bluetooth.transport.ScanListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.UUID;


/**
 * Turns Bluetooth discovery broadcasts into scan results and UUID fetches: its listener (the
 * Bluetooth scan's ScanListener) is told each found device and the end of the discovery run. The
 * Bluetooth kit's lookup (LookUpBt) gives a BroadcastReceiverBtListener instead, told the same.
 */
public class BroadcastReceiverBtEvents extends BroadcastReceiver {
  private static final String BT_STATE_CHANGED = "android.bluetooth.adapter.action.STATE_CHANGED";
  private static final String BT_DEVICE_FOUND = "android.bluetooth.device.action.FOUND";
  private static final String BT_ACL_CONNECTED = "android.bluetooth.device.action.ACL_CONNECTED";
  private static final String BT_ACL_DISCONNECTED = "android.bluetooth.device.action.ACL_DISCONNECTED";
  private static final String BT_DISCOVERY_START = "android.bluetooth.adapter.action.DISCOVERY_STARTED";
  private static final String BT_DISCOVERY_FINISHED = "android.bluetooth.adapter.action.DISCOVERY_FINISHED";

  /**
   * Discovery phase as seen through STARTED and FINISHED broadcasts; unknown until the first of
   * either arrives.
   */
  public enum State { unknown, started, finished }

  public State state = State.unknown;
  /**
   * Used only when btListener is null, and must then be a ScanListener, because both scan branches
   * cast it without checking.
   */
  public ScanEventListener listener;
  /**
   * Takes priority over listener: when it is set, each handled event goes here and the scan branch
   * is skipped.
   */
  public BroadcastReceiverBtListener btListener;

  public BroadcastReceiverBtEvents() {
  }

  public BroadcastReceiverBtEvents( BroadcastReceiverBtListener _listener ) {
    btListener = _listener;
  }

  /**
   * The broadcasts this receiver handles: adapter state, device found, ACL connected and
   * disconnected, discovery started and finished.
   */
  public static IntentFilter createIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction( BT_STATE_CHANGED );
    filter.addAction( BT_DEVICE_FOUND );
    filter.addAction( BT_ACL_CONNECTED );
    filter.addAction( BT_ACL_DISCONNECTED );
    filter.addAction( BT_DISCOVERY_START );
    filter.addAction( BT_DISCOVERY_FINISHED );
    return filter;
  }

  @Override
  public final void onReceive( Context ctx , Intent intent ) {
    String action = intent.getAction() ;
    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

    // With neither consumer set, every broadcast is ignored, including the STARTED and FINISHED
    // state updates.
    if ( null != listener || null != btListener ) {
      switch ( action ) {
        case  BT_DEVICE_FOUND: {
            if(null != device){
              device.getName();
              device.getAddress();
              // The break inside this block leaves the whole switch, so only one consumer hears
              // about the device.
              if ( null != btListener ) {
                btListener.onDeviceFound( new DeviceBt( device ) );
                break;
              }
              {
              BluetoothDeviceInfo d = new BluetoothDeviceInfo( device );
              ScanListener callbacks = ( ScanListener ) listener;
              BluetoothScanner scanner = callbacks.scanner;
              // Devices are kept only while the scanner reports it is scanning and its filter
              // accepts them; late FOUND broadcasts are dropped.
              if ( scanner.scanning && scanner.matchesFilter( d ) ) {
                callbacks.found.add( d );
                callbacks.known.addAll( callbacks.found );
              }
          }
            }
          }
          break;
        case  BT_DISCOVERY_START: {
            if( State.started != state ) {
              state = State.started;
            }
          }
          break;

        case  BT_DISCOVERY_FINISHED: {
            // Runs once per discovery: repeated FINISHED broadcasts are skipped until a new
            // STARTED sets the state back to started.
            if ( State.finished != state ) {
              state = State.finished;
              if ( null != btListener ) {
                btListener.onDiscoveryFinished();
                break;
              }
              {
              ScanListener callbacks = ( ScanListener ) listener;
              // Merges known and found into one set so the fetch works on a single collection of
              // devices.
              HashSet<ObvezaState> devices = new HashSet<>();
              devices.addAll( callbacks.known );
              devices.addAll( callbacks.found );
              BluetoothScanner scanner = callbacks.scanner;
              // Cancels any pending stopScanTask on the scanner's handler, since discovery has
              // already ended.
              scanner.handler.removeCallbacks( scanner.stopScanTask );
              BluetoothUuidFetcher cache = callbacks.scanner.uuidCache;
              CacheResponseHandler completion = new CacheResponseHandler( callbacks );
              // Only one fetch runs at a time. A request during a fetch still gets its completion,
              // with a new, empty DeviceUuidCache, so the caller is not left waiting.
              if ( !cache.fetching ) {
                if ( devices.size() > 0 ) {
                  // Set before any work starts, so a second FINISHED handled during this fetch
                  // takes the skipped branch below.
                  cache.fetching = true;
                  Context context = cache.context;
                  // The UUID receiver is registered only once per fetcher. If registration throws,
                  // the exception is logged and the flag stays false, so the next fetch tries
                  // again.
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
                  // Each fetch starts with a fresh result cache, its own completion handler and a
                  // new address-to-device map.
                  cache.uuidCache = new DeviceUuidCache();
                  cache.fetchCallback = completion;
                  cache.listeners = new HashMap<>();
                  for ( ObvezaState obvezaDevice : devices ) {
                    // Keyed by id, so devices with the same id collapse to one entry. Every merged
                    // ObvezaState must be a BluetoothDeviceInfo, or this cast throws.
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
                    // SDP is used only when the device has no UUIDs of its own and
                    // fetchUuidsWithSdp returns true. For example, a device with no UUIDs whose
                    // SDP starts gives true; a device that already has UUIDs, or whose SDP request
                    // is refused, gives false.
                    if ( ( uuids != null && uuids.length != 0 ) || !scanned.device.fetchUuidsWithSdp() ) {
                      sdpFetch = false;
                    } else {
                      sdpFetch = true;
                    }
                    asyncFetch |= sdpFetch;
                    // Devices not waiting on SDP get their current UUIDs stored now, keyed by
                    // address, as the UUID array from toSupportedUuids.
                    if ( !sdpFetch ) {
                      String address = scanned.id;
                      ParcelUuid[] cachedUuids = scanned.device.getUuids();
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
                      // A device with no UUIDs whose SDP request was refused gets no entry in the
                      // result.
                      Logger.error( "uuid is null in cache! error" );
                    }
                  }
                  // When no device is waiting on SDP, the results are complete and notifyAndReset
                  // reports them at once. Otherwise the fetch stays open, with fetching still
                  // true.
                  if ( !asyncFetch ) {
                    Logger.debug( "No async fetch needed, lets notify immediatly " );
                    cache.notifyAndReset();
                  } else {
                    Logger.debug( "start async fetch ..." );
                  }
                } else {
                  Logger.debug( "no devices to fetch ..." );
                  // An empty device set skips the fetcher entirely and completes at once with an
                  // empty cache.
                  completion.onCacheFetched( new DeviceUuidCache() );
                }
              } else {
                Logger.warn( "fetch was skiped ( in processing actually ) " );
                completion.onCacheFetched( new DeviceUuidCache() );
              }
          }
            }
          }
          break;


        // ACL connect and disconnect, and adapter state changes below, are read but produce no
        // callback or state change.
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
