/*
 * Drives real activities of a signed-in app built by SignedInHome, with trust in the cloud
 * certificate set up once for the class. delete() opens the room delete dialog from a room screen
 * and finds it by its fragment tag. The first test deletes the empty Bedroom, waits for that
 * screen to finish, and checks that Garden's dialog offers only an Ok button. The second test
 * makes a delete fail by moving a module into the empty room on the server just before the click.
 * It then checks that Cancel keeps the room, and that OK retries once the module is moved back
 * out.
 */
package app.roomdelete;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.dordatix.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Delete a room, signed in on WeatherApplication with the cloud stand-in: the room screen's delete entry opens
 * the room delete dialog; for an empty room its Delete removes the room at the stand-in, and the room screen, whose
 * room is gone, closes; a room that holds modules is not offered for deletion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomDeleteDialogFragmentTest {

    // Runs once before all tests in the class; forgetTheCloud undoes it once after them.
    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    private static RoomDeleteDialogFragment delete(Activity room) {
        // The two ids go to SignedInHome.pick in this order: the room name view, then the delete
        // entry.
        SignedInHome.pick(room, R.id.room_name_view, R.id.room_management_delete);
        // The dialog is looked up under tag "c"; a null result here would fail later with a
        // NullPointerException.
        return (RoomDeleteDialogFragment) ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag("c");
    }

    /** Opens the dialog on the empty room and taps Delete while a module lands in it at the stand-in: refused. */
    private static RoomDeleteDialogFragment failedDelete(SignedInHome app, Activity room) throws InterruptedException {
        RoomDeleteDialogFragment dialog = delete(room);
        // The unplaced module is put into the empty room on the server just before the click, so
        // the room is no longer empty and the delete is refused.
        app.unplaced.roomId = app.emptyRoom.id;
        button(dialog.dialogView, "Delete").performClick();
        // Waits until the dialog's error view is visible, which marks the failed delete.
        SignedInHome.waitFor(() -> dialog.dialogView.errorView.getVisibility() == View.VISIBLE);
        // The module leaves the room again, so a later retry can succeed.
        app.unplaced.roomId = null;
        return dialog;
    }

    // A depth-first search for a Button whose text exactly matches the given string, case
    // included, so "Ok" and "OK" are told apart; it returns null if none matches.
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deletesAnEmptyRoomAtTheCloudAndKeepsARoomWithModules() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity bedroom = app.openRoom("Bedroom");
        RoomDeleteDialogFragment dialog = delete(bedroom);
        button(dialog.dialogView, "Delete").performClick();
        // The room screen finishes once its room has been deleted.
        SignedInHome.waitFor(bedroom::isFinishing);

        assertFalse(app.home.rooms.containsKey(app.emptyRoom.id));
        assertTrue(bedroom.isFinishing());

        Activity garden = app.openRoom("Garden");
        RoomDeleteDialogFragment refused = delete(garden);
        // A room that holds modules gets no Delete button, only Ok.
        assertNull(button(refused.dialogView, "Delete"));
        assertNotNull(button(refused.dialogView, "Ok"));
    }

    @Test
    public void cancelOnAFailedDeleteKeepsTheRoomAndRetryDeletesIt() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity bedroom = app.openRoom("Bedroom");
        RoomDeleteDialogFragment dialog = failedDelete(app, bedroom);

        // Cancel on the error view closes the dialog, and the room stays.
        button(dialog.dialogView.errorView, "Cancel").performClick();
        SignedInHome.settle();
        assertFalse(dialog.isAdded());
        assertTrue(app.home.rooms.containsKey(app.emptyRoom.id));

        RoomDeleteDialogFragment again = failedDelete(app, bedroom);
        // OK on the error view retries the delete; with the module gone, it succeeds and the room
        // screen closes.
        button(again.dialogView.errorView, "OK").performClick();
        SignedInHome.waitFor(bedroom::isFinishing);
        assertFalse(app.home.rooms.containsKey(app.emptyRoom.id));
    }
}
