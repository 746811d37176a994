package com.dordatix.android.kit.weather.install.addproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dordatix.dordatix.install.addproduct.AddProductActivityTest.askBluetooth;
import static com.dordatix.dordatix.install.addproduct.AddProductActivityTest.choose;
import static com.dordatix.dordatix.install.addproduct.AddProductActivityTest.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.start.SignedInHome;

import com.dordatix.dordatix.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The add-module screen, started from the product chooser's modules row on the app's graph: the
 * module flow runs its introduction and touch-station pages, checks the Bluetooth permissions and state,
 * and starts searching the station over Bluetooth (its Obveza search step, on the install progress
 * page). Back goes to the flow, which keeps the screen. Started from the drawer with Bluetooth off, it asks
 * the system to switch Bluetooth on and goes on to the station search once the system's answer is back;
 * refused, it shows its Bluetooth settings page and goes on once Bluetooth is switched on in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF) // as the cloud's tests: the app's network set-up is shared by the JVM
public class AddProductActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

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

    /** The drawer's "Install new products" → modules row, the permissions granted and Bluetooth off. */
    private static ActivityController<AddProductActivity> openModulesWithBluetoothOff(BluetoothAdapter bluetooth) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        bluetooth.disable();
        Activity chooser = new SignedInHome().openDrawerRow(R.string.__INSTALL_NEW_PRODUCTS);
        return Robolectric.buildActivity(AddProductActivity.class,
                choose((com.dordatix.dordatix.install.addproduct.AddProductActivity) chooser, 0).intent).setup();
    }

    @Test
    public void fromTheDrawerTheModuleFlowGoesOnOnceTheSystemSwitchesBluetoothOn() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        ActivityController<AddProductActivity> install = openModulesWithBluetoothOff(bluetooth);
        AddProductActivity screen = install.get();
        View pages = screen.findViewById(R.id.add_product_container);
        ShadowActivity.IntentForResult asked = askBluetooth(screen, pages);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());

        // The system's page switches Bluetooth on and answers; the install's window has the focus again.
        install.pause();
        bluetooth.enable();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        install.resume().windowFocusChanged(true);

        String search = screen.getString(R.string.KW__BT_PREPARINGSTATION_STC);
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(pages).contains(search));
        assertTrue(SignedInHome.texts(pages).contains(search));
    }

    @Test
    public void refusedBluetoothShowsItsSettingsPageAndGoesOnOnceSwitchedOnThere() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        ActivityController<AddProductActivity> install = openModulesWithBluetoothOff(bluetooth);
        AddProductActivity screen = install.get();
        View pages = screen.findViewById(R.id.add_product_container);
        ShadowActivity.IntentForResult asked = askBluetooth(screen, pages);

        // The user refuses: the settings page names Bluetooth.
        install.pause();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        install.resume().windowFocusChanged(true);
        String title = screen.getString(R.string.LIA__ACTIVATE_BLUETOOTH_INSTALL_TITLE);
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(pages).contains(title));
        assertTrue(SignedInHome.texts(pages).containsAll(java.util.Arrays.asList(title,
                screen.getString(R.string.LIA__BT_ACTIVATEBLUETOOTH_STC_2), screen.getString(R.string.LIA__COM_SET_BLUETOOTH))));

        // Its button opens the system's Bluetooth settings, where the user switches it on and comes back.
        pages.findViewById(R.id.open_settings_button).performClick();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        install.pause().windowFocusChanged(false);
        shadowOf(bluetooth).setEnabled(true);
        install.resume().windowFocusChanged(true);

        String search = screen.getString(R.string.KW__BT_PREPARINGSTATION_STC);
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(pages).contains(search));
        assertTrue(SignedInHome.texts(pages).contains(search));
    }
}
