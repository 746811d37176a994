package com.dordatix.homemanagement.home.unplacedmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.dordatix.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Unplaced modules (kit screen), signed in on WeatherApplication with the cloud stand-in: started with the
 * intent that the kit home settings' unplaced-modules cell builds (app.home5.UnplacedModulesLauncher), the screen
 * lists the home's module in no room, and a tapped row opens that module's settings through the manage action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UnplacedModulesManagementActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void listsTheModuleInNoRoomAndOpensItsSettings() throws Exception {
        SignedInHome app = new SignedInHome();
        Intent intent = new Intent(app.dashboard, UnplacedModulesManagementActivity.class).putExtra("HOME_ID", app.home.id);
        UnplacedModulesManagementActivity screen = Robolectric.buildActivity(UnplacedModulesManagementActivity.class, intent).setup().get();
        SignedInHome.settle();

        RecyclerView list = screen.roomView.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(SignedInHome.texts(list).contains("Attic"));
        list.getChildAt(0).performClick();
        assertEquals("com.dordatix.kit.ACTION_MANAGE_NAModule4", shadowOf(screen).getNextStartedActivity().getAction());
    }
}
