/*
 * Runs ObvezaSearch in a three-block SequenceBlock: Prepare supplies the factory, one
 * ChannelFactory kit and the expected name "Station"; then the search; then a block that captures
 * the devices parameter. The test polls until the search opens its session. It then sends
 * discovery broadcasts through the application, idling the main looper after each, and polls until
 * the last block runs. Of the three devices found, only the one whose name and service UUID both
 * match must be handed on.
 */
package app.installer.obveza;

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

import app.install3.SetupKeys;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import bluetooth.transport.ChannelFactory;
import com.dordatix.obveza.ObvezaFactory;
import com.dordatix.obveza.ObvezaState;
import obveza.tags.ObvezaLogTags;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The install flow's Obveza search step looks for the
 * station through the Bluetooth kit (ChannelFactory's BluetoothScanner and its discovery
 * receiver); the devices found are kept only when their name matches the device secret the flow
 * was given and they offer the station's service UUID, and the step then hands them to the next
 * step under the devices key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ObvezaSearchTest.NoNativeLibrary.class,
        instrumentedPackages = "com.dordatix.obveza")
public class ObvezaSearchTest {

    /** The Obveza native library (jnetcom) is not in the build: ObvezaFactory loads nothing. */
    @Implements(ObvezaFactory.class)
    public static class NoNativeLibrary {
        /**
         * An empty static initializer replaces ObvezaFactory's, so the new ObvezaFactory in
         * Prepare loads no native library.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    /**
     * The first two devices offer this service UUID; the third offers a different one.
     */
    private static final String STATION_UUID = "0000CAFE-C77F-11E2-8B8B-0800200C9A66";

    /** What the install flow holds before the search: the Obveza factory, the kits, the name. */
    private static final class Prepare extends Block {
        /**
         * Registers each key that start later sets.
         */
        Prepare() {
            addInput(ObvezaLogTags.obvezaManagerTag);
            addInput(ObvezaLogTags.installObvezaKitsTag);
            addInput(SetupKeys.obvezaDeviceSecret);
        }

        @Override
        public void start() {
            setParameter(ObvezaLogTags.obvezaManagerTag, new ObvezaFactory());
            setParameter(ObvezaLogTags.installObvezaKitsTag,
                    Collections.singleton(new ChannelFactory(RuntimeEnvironment.getApplication())));
            // Found devices are compared with this name, so "Other" fails even with the right
            // UUID.
            setParameter(SetupKeys.obvezaDeviceSecret, "Station");
            done();
        }
    }

    private BluetoothDevice device(String address, String name, String uuid) {
        // Name and a single UUID are set through the shadow, so the discovery receiver reads them
        // from the device extra.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setUuids(new ParcelUuid[]{ParcelUuid.fromString(uuid)});
        return device;
    }

    private void broadcast(String action, BluetoothDevice device) {
        Intent intent = new Intent(action);
        // The discovery started and finished broadcasts carry no device extra.
        if (device != null) {
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling after each broadcast lets the receiver handle it before the next, which keeps the
        // order started, found, finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSearchHandsOnTheStationFoundOverBluetooth() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Both Bluetooth permissions are granted before the flow starts the search.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        CountDownLatch handedOn = new CountDownLatch(1);
        // A one-slot array lets the anonymous block write a result that the test reads after the
        // latch.
        Object[] devices = new Object[1];
        ObvezaSearch search = new ObvezaSearch();
        // the install progress page that the step shows (the flow here has no screen)
        search.view = (app.install.StepModel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.install.StepModel.class}, (proxy, method, args) -> null);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Prepare());
        flow.append(search);
        // The last block records the devices and counts down without calling done, so the flow
        // ends here.
        flow.append(new Block() {
            @Override
            public void start() {
                devices[0] = getParameter(ObvezaLogTags.obvezaDevicesTag);
                handedOn.countDown();
            }
        });
        flow.validate();
        flow.startExecution(new WorkflowController());
        // startExecution returns before the search opens its session, so this polls searchSession
        // for up to 500 × 10 ms = 5 s before any broadcast is sent.
        for (int i = 0; i < 500 && search.searchSession == null; i++) {
            Thread.sleep(10);
        }
        assertTrue("the search did not start", search.searchSession != null);

        broadcast(BluetoothAdapter.ACTION_DISCOVERY_STARTED, null);
        // Matches both the name and the UUID, so this device is kept.
        broadcast(BluetoothDevice.ACTION_FOUND, device("70:EE:50:00:00:01", "Station", STATION_UUID));
        // Right UUID but wrong name, so it is dropped.
        broadcast(BluetoothDevice.ACTION_FOUND, device("70:EE:50:00:00:02", "Other", STATION_UUID));
        // Offers a different UUID and a different name, so it is dropped.
        broadcast(BluetoothDevice.ACTION_FOUND, device("00:11:22:33:44:55", "Station (2)", "0000110B-0000-1000-8000-00805F9B34FB"));
        // The finished broadcast ends discovery, after which the search hands its result on.
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);

        // Keeps idling the main looper while waiting, for up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && handedOn.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the search did not hand on to the next step", handedOn.getCount() == 0);
        assertTrue(search.finished);
        Collection<?> found = (Collection<?>) devices[0];
        // Exactly one of the three devices survives the filter.
        assertEquals(1, found.size());
        ObvezaState station = (ObvezaState) found.iterator().next();
        // The kept station's id is the address of the first device.
        assertEquals("70:EE:50:00:00:01", station.id);
    }
}
