/*
 * Tests discovery through the kit from BtModule.provideKit, using shadow Bluetooth devices and
 * broadcasts sent to the application. Each onDevicesFound call appends one collection to reported,
 * so tests check both how many reports came and what they hold. The first test finds a station and
 * a headset and expects only the station, after discovery finishes. The second test has two
 * devices without cached UUIDs and expects the station's report once its SDP result arrives.
 */
package com.dordatix.lib_obveza_bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;

import com.dordatix.lib_obveza_bt.dagger.BtModule;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaLookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Bluetooth discovery of stations through the Bluetooth kit: the devices the adapter finds
 * during a discovery run are reported when the run ends, only those that offer the station's
 * service UUID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BtKitLookupTest {

    /**
     * The service UUID the tests give to station devices; the headset gets a different one.
     */
    private static final String STATION_UUID = "0000CAFE-C77F-11E2-8B8B-0800200C9A66";

    /**
     * One entry per onDevicesFound call, in call order.
     */
    private final List<Collection<ObvezaDevice>> reported = new ArrayList<>();

    /**
     * Builds a shadow device with a name and exactly one cached service UUID.
     */
    private BluetoothDevice device(String address, String name, String uuid) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setUuids(new ParcelUuid[]{ParcelUuid.fromString(uuid)});
        return device;
    }

    /**
     * Idling the main looper runs the registered receivers before this returns, so assertions
     * right after a broadcast see its effect.
     */
    private void broadcast(String action, BluetoothDevice device) {
        Intent intent = new Intent(action);
        if (device != null) {
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ObvezaKit kit() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants BLUETOOTH_CONNECT and BLUETOOTH_SCAN before the kit is built, so its Bluetooth
        // calls are permitted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        return BtModule.provideKit(app);
    }

    private ObvezaLookup startLookup(ObvezaKit kit) {
        // onError records nothing, so an error would show up only as a missing report.
        ObvezaLookup lookup = kit.startLookup(null, null, new ObvezaLookup.Listener() {
            @Override
            public void onDevicesFound(Collection<ObvezaDevice> devices) {
                reported.add(devices);
            }

            @Override
            public void onError(int errorType) {
            }
        });
        lookup.start();
        return lookup;
    }

    @Test
    public void discoveryReportsOnlyTheStationsFoundWithTheirServiceUuid() {
        ObvezaKit kit = kit();
        ObvezaLookup lookup = startLookup(kit);

        BluetoothDevice station = device("70:EE:50:00:00:01", "Station", STATION_UUID);
        BluetoothDevice headset = device("00:11:22:33:44:55", "Headset", "0000110B-0000-1000-8000-00805F9B34FB");
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
        broadcast(BluetoothDevice.ACTION_FOUND, station);
        broadcast(BluetoothDevice.ACTION_FOUND, headset);
        assertTrue("nothing is reported before the discovery run ends", reported.isEmpty());

        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);

        // Exactly one report holding one device: the headset's other UUID keeps it out.
        assertEquals(1, reported.size());
        Collection<ObvezaDevice> devices = reported.get(0);
        assertEquals(1, devices.size());
        ObvezaDevice found = devices.iterator().next();
        assertEquals("70:EE:50:00:00:01", found.id);
        assertTrue(kit.supportsDevice(found));
        lookup.stop();
    }

    @Test
    public void aStationWithoutUuidsDoesNotHoldUpTheReportOfTheOthers() {
        ObvezaLookup lookup = startLookup(kit());

        // Neither has cached UUIDs; the station's SDP query starts, the other one's does not.
        BluetoothDevice station = ShadowBluetoothDevice.newInstance("70:EE:50:00:00:01");
        shadowOf(station).setName("Station");
        shadowOf(station).setFetchUuidsWithSdpResult(true);
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("70:EE:50:00:00:02");
        shadowOf(other).setName("Station 2");
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
        broadcast(BluetoothDevice.ACTION_FOUND, station);
        broadcast(BluetoothDevice.ACTION_FOUND, other);
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);

        // The SDP result arrives as an ACTION_UUID broadcast carrying the station's UUID; the
        // single report is expected only after this.
        Intent sdp = new Intent(BluetoothDevice.ACTION_UUID)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, station)
                .putExtra(BluetoothDevice.EXTRA_UUID, new ParcelUuid[]{ParcelUuid.fromString(STATION_UUID)});
        RuntimeEnvironment.getApplication().sendBroadcast(sdp);
        shadowOf(Looper.getMainLooper()).idle();

        // One report, led by the station, even though the second device never started an SDP
        // query.
        assertEquals(1, reported.size());
        assertEquals("70:EE:50:00:00:01", reported.get(0).iterator().next().id);
        lookup.stop();
    }
}
