package app.errors.handlers;

import static com.dordatix.dordatix.install.addproduct.AddProductActivityTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.start.DeviceHost;

import com.dordatix.android.kit.weather.errors.action.ConfigureWifiAction;
import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;
import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Change the station Wi-Fi: a station error's "configure Wi-Fi" action opens the Wi-Fi
 * configuration screen, in a new task since the handler may hold a non-activity context; on the app's
 * graph its flow runs the introduction and touch-station pages and starts searching the station over
 * Bluetooth, the step that asks the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF) // as the cloud's tests: the app's network set-up is shared by the JVM
public class ConfigureWifiErrorHandlerTest {

    @Test
    public void configureWifiActionOpensTheWifiScreenWhichSearchesTheStation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        new ConfigureWifiErrorHandler(app).handleErrorAction(new ConfigureWifiAction("Wi-Fi"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigureWifiActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ConfigureWifiActivity screen = Robolectric.buildActivity(ConfigureWifiActivity.class, started).setup().get();
        View container = screen.findViewById(R.id.configure_wifi_container);
        idleFor(container, R.id.hardware_introduction_next_button).performClick();
        idleFor(container, R.id.touch_station_next_button).performClick();
        assertEquals(screen.getString(R.string.KW__BT_PREPARINGSTATION_STC),
                ((TextView) idleFor(container, R.id.block_obveza_description)).getText().toString());
    }
}
