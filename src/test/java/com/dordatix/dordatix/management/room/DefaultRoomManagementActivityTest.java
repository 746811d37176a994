package com.dordatix.dordatix.management.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.dordatix.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Unplaced modules and moving a module, signed in on WeatherApplication with the cloud stand-in: the home
 * settings' row of the modules in no room opens the default room screen, which lists the unplaced module; it opens
 * the module's settings, whose menu's move opens the move screen; with no room picked nothing moves, with a room
 * picked the module is placed in it at the stand-in and the move screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DefaultRoomManagementActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void listsTheUnplacedModuleAndPlacesItInThePickedRoom() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity settings = app.openHomeSettings();
        RecyclerView rows = settings.findViewById(R.id.home_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof DefaultRoomView) {
                rows.getChildAt(i).performClick();
            }
        }
        DefaultRoomManagementActivity unplaced = SignedInHome.next(settings);
        SignedInHome.row(unplaced.findViewById(R.id.room_recycler_view), "Attic").performClick();
        IndoorModuleManagementActivity module = SignedInHome.next(unplaced);
        assertTrue(SignedInHome.texts(module.getWindow().getDecorView()).contains("Attic"));

        SignedInHome.pick(module, R.id.kw_indoor_module_header, R.id.kw_product_management_move);
        MoveModuleActivity move = SignedInHome.next(module);
        LoadingButton confirm = move.findViewById(R.id.module_move_confirm);
        confirm.button.performClick();
        SignedInHome.settle();
        assertNull(app.unplaced.roomId);

        RecyclerView rooms = move.findViewById(R.id.module_move_recycler);
        View living = SignedInHome.row(rooms, "Living room");
        living.performClick();
        confirm.button.performClick();
        SignedInHome.waitFor(move::isFinishing);
        assertEquals(roomOf(app, "Living room"), app.unplaced.roomId);
        assertTrue(move.isFinishing());
    }

    private static String roomOf(SignedInHome app, String name) {
        return app.home.rooms.values().stream().filter(room -> name.equals(room.name)).findFirst().get().id;
    }
}
