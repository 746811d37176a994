package com.dordatix.android.kit.weather.install.addproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.dordatix.dordatix.install.addproduct.AddProductActivityTest.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.start.DeviceHost;

import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * P5.4: the add-module screen, started from the product chooser's modules row on the app's graph: the
 * module flow runs its introduction and touch-station pages, checks the Bluetooth permissions and state,
 * and starts searching the station over Bluetooth (its Obveza search step, on the install progress
 * page). Back goes to the flow, which keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF) // as the cloud's tests: the app's network set-up is shared by the JVM
public class AddProductActivityTest {

    @Test
    public void theModuleFlowGoesFromItsIntroductionToTheStationSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.dordatix.dordatix.install.addproduct.AddProductActivity chooser =
                com.dordatix.dordatix.install.addproduct.AddProductActivityTest.openChooser();
        Intent install = com.dordatix.dordatix.install.addproduct.AddProductActivityTest.choose(chooser, 0).intent;
        AddProductActivity screen = Robolectric.buildActivity(AddProductActivity.class, install).setup().get();

        View container = screen.findViewById(R.id.add_product_container);
        idleFor(container, R.id.hardware_introduction_next_button).performClick();
        idleFor(container, R.id.touch_station_next_button).performClick();

        TextView step = (TextView) idleFor(container, R.id.block_obveza_description);
        assertEquals(screen.getString(R.string.KW__BT_PREPARINGSTATION_STC), step.getText().toString());

        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
