package com.dordatix.dordatix.management.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Room screen and editing a room, signed in on WeatherApplication with the cloud stand-in: a room row of the
 * home settings opens the room screen with the room's name and its products (a product opens its module settings
 * through the app's manage action); the header menu's edit opens the room edit screen, which refuses an empty name
 * (the screen stays, the stand-in keeps the name) and whose new name lands at the stand-in and shows on the room
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomManagementActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void showsTheRoomsProductsAndRenamesTheRoomAtTheCloud() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity room = app.openRoom("Garden");

        List<String> shown = SignedInHome.texts(room.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Garden", "Outdoor", "Rain gauge", "Anemometer")));
        SignedInHome.row(room.findViewById(R.id.room_recycler_view), "Outdoor").performClick();
        assertEquals("com.dordatix.kit.ACTION_MANAGE_NAModule1", shadowOf(room).getNextStartedActivity().getAction());

        SignedInHome.pick(room, R.id.room_name_view, R.id.room_management_edit);
        EditRoomActivity edit = SignedInHome.next(room);
        HomeKitNameTextInputView name = edit.findViewById(R.id.edit_room_name);
        name.getNameEditText().requestFocus();
        name.getNameEditText().setText("");
        ((LoadingButton) edit.findViewById(R.id.edit_room_confirm)).button.performClick();
        SignedInHome.settle();
        String gardenId = room.getIntent().getStringExtra("arg_room_id");
        assertEquals("Error empty field", String.valueOf(name.getError()));
        assertFalse(edit.isFinishing());
        assertEquals("Garden", app.home.rooms.get(gardenId).name);

        name.getNameEditText().setText("Back garden");
        ((LoadingButton) edit.findViewById(R.id.edit_room_confirm)).button.performClick();
        SignedInHome.waitFor(edit::isFinishing);

        assertEquals("Back garden", app.home.rooms.get(gardenId).name);
        TextView header = room.findViewById(R.id.room_name_view).findViewById(R.id.settings_header_name_textview);
        SignedInHome.waitFor(() -> "Back garden".contentEquals(header.getText()));
        assertEquals("Back garden", header.getText().toString());
    }
}
