package com.dordatix.homemanagement.kit.ui.management.room.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.room.RoomType;
import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.CloudState;
import com.dordatix.dordatix.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Create a room, signed in on WeatherApplication with the cloud stand-in: the home settings' create-room row
 * opens the room edit screen for a new room, which lists the room types; picking one proposes the type's name,
 * numbered when the home has a room of that name, and confirming creates that room at the stand-in and closes the
 * screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditRoomActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void createsTheRoomOfThePickedTypeUnderAFreeName() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity settings = app.openHomeSettings();
        RecyclerView rows = settings.findViewById(R.id.home_recycler_view);
        rows.getChildAt(rows.getChildCount() - 1).performClick(); // the create-room row ends the list
        EditRoomActivity edit = SignedInHome.next(settings);

        RecyclerView types = edit.findViewById(R.id.edit_room_recycler);
        assertEquals(RoomType.values().length - 1, types.getAdapter().getItemCount()); // every type but Unknown
        types.measure(0, 0);
        types.layout(0, 0, 1000, 5000);
        types.findViewHolderForAdapterPosition(RoomType.Bedroom.ordinal()).itemView.performClick();
        assertEquals("Bedroom 2", edit.editRoomView.getNameInputView().getNameEditText().getText().toString());
        edit.editRoomView.getConfirmButton().button.performClick();
        SignedInHome.waitFor(edit::isFinishing);

        CloudState.Room created = app.home.rooms.values().stream().filter(room -> "Bedroom 2".equals(room.name)).findFirst().orElse(null);
        assertEquals("bedroom", created == null ? null : created.type);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
