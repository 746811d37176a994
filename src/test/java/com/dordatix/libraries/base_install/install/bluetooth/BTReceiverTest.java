/*
 * Calls BTReceiver.onReceive directly with hand-built intents, with no broadcast delivery
 * involved. The listener records each callback as a short string in events, so each test checks
 * the exact sequence of callbacks. One test checks that discovery ends only once and that a
 * connection is reported. The other checks that the on/off state comes from the broadcast, not
 * from the adapter.
 */
package com.dordatix.libraries.base_install.install.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Bluetooth receiver of the station install: adapter and discovery broadcasts reach its
 * listener as found devices, one end of discovery per scan and adapter on/off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class BTReceiverTest {

    /**
     * Callback names in call order, with devices identified by address.
     */
    private final List<String> events = new ArrayList<>();
    private final BTReceiver receiver = new BTReceiver();

    /**
     * Must run before any receive, or the receiver has no listener to report to.
     */
    private void listen() {
        receiver.listener = new BTReceiver.BTReceiverListener() {
            @Override
            public void onDeviceFound(BTDevice device) {
                events.add("found " + device.address);
            }

            @Override
            public void onBluetoothDisabled() {
                events.add("off");
            }

            @Override
            public void onDeviceDisconnected(BTDevice device) {
                events.add("disconnected " + device.address);
            }

            @Override
            public void onBluetoothEnabled() {
                events.add("on");
            }

            @Override
            public void onDeviceConnected(BTDevice device) {
                events.add("connected " + device.address);
            }

            @Override
            public void onDiscoveryStarted() {
                events.add("started");
            }

            @Override
            public void onDiscoveryFinished() {
                events.add("finished");
            }
        };
    }

    private void receive(String action, BluetoothDevice device) {
        Intent intent = new Intent(action);
        if (device != null) {
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        }
        // Synchronous call, so events are complete as soon as this returns.
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void aDiscoveryReportsTheStationFoundAndEndsOnce() {
        listen();
        BluetoothDevice station = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("70:EE:50:AA:BB:CC");

        receive(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
        receive(BluetoothDevice.ACTION_FOUND, station);
        receive(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        // The second finish must add nothing, and the later ACL connection must still be reported.
        receive(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        receive(BluetoothDevice.ACTION_ACL_CONNECTED, station);

        assertEquals(List.of("started", "found 70:EE:50:AA:BB:CC", "finished", "connected 70:EE:50:AA:BB:CC"), events);
    }

    @Test
    public void theAdapterStateIsReadFromTheBroadcastAndTransitionsAreIgnored() {
        listen();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // The adapter has already moved on when each broadcast is handled.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_TURNING_ON);
        receiveState(BluetoothAdapter.STATE_OFF);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        receiveState(BluetoothAdapter.STATE_TURNING_ON);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_TURNING_OFF);
        receiveState(BluetoothAdapter.STATE_ON);

        // Adapter TURNING_ON with extra OFF gives "off", extra TURNING_ON gives nothing, and
        // adapter TURNING_OFF with extra ON gives "on".
        assertEquals(List.of("off", "on"), events);
    }

    private void receiveState(int state) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.putExtra(BluetoothAdapter.EXTRA_STATE, state);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
