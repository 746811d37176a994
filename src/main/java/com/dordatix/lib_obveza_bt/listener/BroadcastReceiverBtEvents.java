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

  public enum State { unknown, started, finished }

  public State state = State.unknown;
  public ScanEventListener listener;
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

    // With no listener, every broadcast is ignored.
    if ( null != listener || null != btListener ) {
      switch ( action ) {
        case  BT_DEVICE_FOUND: {
            if(null != device){
              device.getName();
              device.getAddress();
              if ( null != btListener ) {
                btListener.onDeviceFound( new DeviceBt( device ) );
                break;
              }
              // The scan listener keeps the device while its scan runs and accepts it.
              listener.onDeviceFound( device );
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
              // The scan listener merges its known and found devices, stops the scan's timeout
              // and fetches the devices' service UUIDs for its scanner.
              listener.onDiscoveryFinished();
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
