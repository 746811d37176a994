/*
 * Checks that the Bluetooth interactor, built on InstallBTFsmImpl over the DordatixBluetoothCtrl
 * instance, starts discovery on Robolectric's shadow adapter and, once discovery is reported
 * finished, holds the one bonded station in its device queue. The test gives the adapter a single
 * named bonded device and polls until discovery runs. It then broadcasts ACTION_DISCOVERY_FINISHED
 * and idles the main looper, and checks the presenter's onSearchStarted and the head of the queue.
 */
package com.dordatix.libraries.module_install.v2.interactors.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.fsm.InstallBTFsmImpl;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.type.BTConnectedAsClientdDevice;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Legacy Bluetooth installer, BT pairing: the BT interactor as ModuleInstallModule builds it
 * (InstallBTFsmImpl over DordatixBluetoothCtrl) scans; the end of discovery hands the station found
 * to the state machine, the presenter hears onSearchStarted, the station is next to connect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BTInteractorImplTest {

    @Test
    public void endOfScanOffersTheStationFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice station = adapter.getRemoteDevice("70:EE:50:00:00:01");
        shadowOf(station).setName("WS-Station");
        // The station is the only bonded device, which is why the queue is later expected to hold
        // exactly one entry.
        shadowOf(adapter).setBondedDevices(Collections.singleton(station));

        DordatixBluetoothCtrl ctrl = DordatixBluetoothCtrl.getInstance();
        // The controller gets the test application as its context before the state machine is
        // built on it.
        ctrl.context = app;
        // Both service ids are the same UUID, and the id list holds just the name given to the
        // shadow device above.
        InstallConfiguration configuration = new InstallConfiguration() {
            public UUID getFirstId() { return UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); }
            public UUID getSecondId() { return getFirstId(); }
            public String[] getIds() { return new String[]{"WS-Station"}; }
        };
        InstallBTFsmImpl fsm = new InstallBTFsmImpl(ctrl, configuration);
        BTInteractorImpl interactor = new BTInteractorImpl(fsm);
        final CountDownLatch started = new CountDownLatch(1);
        interactor.setPresenter(new Presenter() {
            public void onSearchStarted() { started.countDown(); }
            public void onDeviceConnected(BTConnectedAsClientdDevice device) { }
            public void onNoDevicesLeft() { }
        });

        interactor.startSearch();
        // startSearch need not have started discovery when it returns, so this makes up to 100
        // checks 20 ms apart, about two seconds, before the assertion.
        for (int i = 0; i < 100 && !adapter.isDiscovering(); i++) {
            Thread.sleep(20);
        }
        assertTrue("scan started", adapter.isDiscovering());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("presenter told of the search", started.await(5, TimeUnit.SECONDS));
        assertEquals(1, interactor.devices.size());
        // peek reads the head without removing it; its address must be the one the device was
        // created from.
        assertEquals("70:EE:50:00:00:01", interactor.devices.peek().address);
    }

    /**
     * Supplies an empty present(Object) so each anonymous presenter only has to write the three
     * listener callbacks.
     */
    private abstract static class Presenter implements BTInteractor.BTInteractorListener {
        public void present(Object data) {
        }
    }
}
