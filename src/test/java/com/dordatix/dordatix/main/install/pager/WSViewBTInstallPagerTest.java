package com.dordatix.dordatix.main.install.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.start.DeviceHost;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallPairingFragmentBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The legacy Bluetooth installer: WSInstallActivity, started by the install button of the dashboard's buy-module
 * card and injected through the legacy graph (WSComponentMgr, DaggerWSAppComponent), opens its pager on the entry page,
 * which shows its icon and step text; the install toolbar's next (the pager's next of the page shown) leads to the
 * station page (state 102 shows its small spinner), the toolbar's back leads back to the entry page, and next from the
 * station page, with Bluetooth off, leads to the system's request to turn Bluetooth on; once the user turned it on,
 * the pager shows the pairing page and scans: the station found (a bonded device of Robolectric's adapter, whose
 * discovery ends when the test says so) is connected over RFCOMM, and as its IAP session (the native library's
 * handshake, not in the tree) never starts, the pager shows its IAP failure page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class, DeviceHost.NoBridgeLibrary.class,
        DeviceHost.NoGraphLibrary.class, DeviceHost.PlacesStandIn.class},
        instrumentedPackages = "com.dordatix.obveza")
public class WSViewBTInstallPagerTest {

    @Test
    public void theInstallerOpensOnItsEntryPageAsksToTurnBluetoothOnAndPairsWithTheStation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        BluetoothDevice station = adapter.getRemoteDevice("70:EE:50:00:00:01");
        shadowOf(station).setName("Dordatix");
        shadowOf(adapter).setBondedDevices(Collections.singleton(station));
        // The legacy dashboard (the card's screen, opened as the legacy entry opens it) holds the graph's Bluetooth link.
        Robolectric.buildActivity(WSDashboardActivity.class).setup();

        WSInstallActivity screen = openInstaller(app);
        View next = screen.findViewById(R.id.generic_toolbar_instance_home_share);
        View back = screen.findViewById(R.id.generic_toolbar_instance_home_icon);
        WSViewBTInstallPager pager = (WSViewBTInstallPager) screen.getPager();
        // The page shows its step: the icon and the text that the pager gives it.
        View page = ((Fragment) pager.getCurrentFragment()).getView();
        assertNotNull(((ImageView) page.findViewById(R.id.icon)).getDrawable());
        assertEquals(app.getString(R.string.wsBTPip_connect_desc), ((TextView) page.findViewById(R.id.bottom_text)).getText().toString());

        assertTrue(next.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallFragmentTypes.FRAGMENT_PUSH_STATION.value, pager.getCurrentFragId());
        assertTrue(back.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallFragmentTypes.FRAGMENT_ENTER.value, pager.getCurrentFragId());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallFragmentTypes.FRAGMENT_PUSH_STATION.value, pager.getCurrentFragId());
        // The installation's state 102 shows the page's small spinner.
        pager.getCurrentFragment().updateFsmState(102, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((Fragment) pager.getCurrentFragment()).getView().findViewById(R.id.smallSpinner).getVisibility());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());

        adapter.enable();
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(InstallFragmentTypes.FRAGMENT_SEARCH_PAIR.value, pager.getCurrentFragId());
        assertTrue("the pairing page scans", adapter.isDiscovering());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value.equals(pager.getCurrentFragId()); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The station's link was opened: the pairing page's progress went on to 60.
        assertEquals(60, ((BTInstallPairingFragmentBase) pager.viewPager.getFragment(InstallFragmentTypes.FRAGMENT_SEARCH_PAIR.value)).progressBar.getProgress());
        assertEquals(InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value, pager.getCurrentFragId());
    }

    /** Back on the entry page, the system's (its key) and the toolbar's home icon, closes the installer. */
    @Test
    public void backOnTheEntryPageClosesTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        Robolectric.buildActivity(WSDashboardActivity.class).setup();
        WSInstallActivity screen = openInstaller(app);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the system Back closes the installer", screen.isFinishing());

        screen = openInstaller(app);
        assertTrue(screen.findViewById(R.id.generic_toolbar_instance_home_icon).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the toolbar's home icon closes the installer", screen.isFinishing());
    }

    /** Back on the station's map position page goes on to the completion page. */
    @Test
    public void backOnTheMapPositionPageGoesOnToTheCompletionPage() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        Robolectric.buildActivity(WSDashboardActivity.class).setup();
        WSInstallActivity screen = openInstaller(app);
        WSViewBTInstallPager pager = (WSViewBTInstallPager) screen.getPager();
        pager.showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_DEVICE_MAP_POSITION.value);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallFragmentTypes.FRAGMENT_INSTALL_DEVICE_MAP_POSITION.value, pager.getCurrentFragId());

        assertTrue(screen.findViewById(R.id.generic_toolbar_instance_home_icon).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallFragmentTypes.FRAGMENT_INSTALL_COMPLETE.value, pager.getCurrentFragId());
    }

    /** An installer opened after an earlier one was closed and destroyed is the shared station bridge's listener. */
    @Test
    public void anInstallerOpenedAfterAnEarlierOneWasDestroyedListensToTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        Robolectric.buildActivity(WSDashboardActivity.class).setup();
        View card = LayoutInflater.from(app).inflate(R.layout.ws_dash_module_buy_interior, null);
        card.findViewById(R.id.install_button).performClick();
        Robolectric.buildActivity(WSInstallActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().stop().destroy();

        WSInstallActivity screen = openInstaller(app);
        assertSame(screen, screen.getObvezaFacade().bridge.executor().listenerRef.get());
    }

    /** The dashboard's buy-module card: its install button starts the installer, shown on its entry page. */
    private static WSInstallActivity openInstaller(Application app) {
        View card = LayoutInflater.from(app).inflate(R.layout.ws_dash_module_buy_interior, null);
        card.findViewById(R.id.install_button).performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        WSInstallActivity screen = Robolectric.buildActivity(WSInstallActivity.class, start).setup().get();
        // The toolbar's buttons are joined 100 ms after the toolbar is set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(InstallFragmentTypes.FRAGMENT_ENTER.value, ((WSViewBTInstallPager) screen.getPager()).getCurrentFragId());
        return screen;
    }
}
