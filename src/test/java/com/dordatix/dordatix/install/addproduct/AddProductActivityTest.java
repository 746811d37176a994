package com.dordatix.dordatix.install.addproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.start.SignedInHome;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The product chooser, opened by the dashboard's add-product entry on the app's graph, lists the
 * weather kit's two installs (add modules, the station); each row starts its install (the
 * add-module screen, the station's hardware install), which opens at its introduction page. The
 * chooser closes only when an install ends well. With Bluetooth off, the station install asks for it
 * after the touch-station page and goes on to the station search once it is switched on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF) // as the cloud's tests: the app's network set-up is shared by the JVM
public class AddProductActivityTest {

    /** The chooser as the dashboard's add-product entry opens it. */
    public static AddProductActivity openChooser() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).create().get();
        dashboard.openAddProduct();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        while (!AddProductActivity.class.getName().equals(chooser.getComponent().getClassName())) {
            chooser = shadowOf(dashboard).getNextStartedActivity();
        }
        return Robolectric.buildActivity(AddProductActivity.class, chooser).setup().get();
    }

    static RecyclerView rows(Activity chooser) {
        RecyclerView list = chooser.findViewById(R.id.add_product_container);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The view of the install page that the flow shows, once the main looper has shown it. */
    public static View idleFor(View container, int id) {
        for (int i = 0; i < 100 && container.findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return container.findViewById(id);
    }

    /** Clicks a row of the chooser: the install that it starts, for a result. */
    public static ShadowActivity.IntentForResult choose(AddProductActivity chooser, int row) {
        rows(chooser).getChildAt(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(42, started.requestCode);
        return started;
    }

    @Test
    public void eachProductStartsItsInstallAtItsIntroduction() {
        AddProductActivity chooser = openChooser();
        RecyclerView list = rows(chooser);
        assertEquals(2, list.getChildCount());
        assertEquals(chooser.getString(R.string.__OFFICIAL_PRODUCT_NAME_NWS),
                ((TextView) list.getChildAt(1).findViewById(R.id.product_installer_title)).getText().toString());

        Class<?>[] installs = {com.dordatix.android.kit.weather.install.addproduct.AddProductActivity.class, HardwareInstallActivity.class};
        int[] containers = {R.id.add_product_container, R.id.hardware_install_container};
        for (int row = 0; row < 2; row++) {
            Intent install = choose(chooser, row).intent;
            assertEquals(installs[row].getName(), install.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) installs[row], install).setup().get();
            assertNotNull(installs[row].getSimpleName() + " shows no introduction",
                    idleFor(screen.findViewById(containers[row]), R.id.hardware_introduction_next_button));
        }
    }

    @Test
    public void aCancelledInstallReturnsToTheChooserAndASuccessClosesIt() {
        AddProductActivity chooser = openChooser();
        ShadowActivity.IntentForResult started = choose(chooser, 1);

        shadowOf(chooser).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(chooser.isFinishing());

        shadowOf(chooser).receiveResult(choose(chooser, 1).intent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
    }

    /** Taps the page's button until the next page is up: a page's step takes taps once it has started, after its page shows. */
    public static void tapUntil(Supplier<View> button, BooleanSupplier nextPage) throws InterruptedException {
        for (int i = 0; i < 200 && !nextPage.getAsBoolean(); i++) {
            View view = button.get();
            if (view != null) {
                // a loading button taps through the button that it holds
                (view instanceof ViewGroup ? SignedInHome.find(view, Button.class) : view).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Taps on from the flow's introduction, past touching the station, to its Bluetooth page's button: the system request. */
    public static ShadowActivity.IntentForResult askBluetooth(Activity install, View pages) throws InterruptedException {
        tapUntil(() -> pages.findViewById(R.id.hardware_introduction_next_button), () -> pages.findViewById(R.id.touch_station_next_button) != null);
        String enable = install.getString(R.string.LIA__ENABLE_BLUETOOTH);
        tapUntil(() -> pages.findViewById(R.id.touch_station_next_button), () -> SignedInHome.texts(pages).contains(enable));
        while (shadowOf(install).getNextStartedActivityForResult() != null) {
            // the screens started before (the chooser)
        }
        tapUntil(() -> pages.findViewById(R.id.instruction_next_button), () -> shadowOf(install).peekNextStartedActivityForResult() != null);
        return shadowOf(install).getNextStartedActivityForResult();
    }

    @Test
    public void theStationInstallGoesOnOnceBluetoothIsSwitchedOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.disable();
        HardwareInstallActivity install = Robolectric.buildActivity(HardwareInstallActivity.class, choose(openChooser(), 1).intent).setup().get();
        View pages = install.findViewById(R.id.hardware_install_container);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, askBluetooth(install, pages).intent.getAction());
        bluetooth.enable();
        install.onWindowFocusChanged(true);

        String search = install.getString(R.string.KW__BT_PREPARINGSTATION_STC);
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(pages).contains(search));
        assertTrue(SignedInHome.texts(pages).contains(search));
    }
}
