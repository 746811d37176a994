/*
 * Drives the permission screen through Robolectric: each test builds an AskPermissionAction from a
 * hand-written parcel, lets AskPermissionActionHandler turn it into a start intent, then opens
 * AskPermissionActivity with that intent and feeds it a permission result. When the permission is
 * refused, the screen must show a dialog with the action's reason, or the generic explanation when
 * the reason is empty. The dialog's open button must send the user to the app's details settings
 * and finish the screen. A grant must finish the screen with no dialog. The main looper is idled
 * after each result or click so that posted UI work has run before the assertions.
 */
package com.dordatix.base.kit.error.behavior;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.error.actions.AskPermissionActionHandler;
import com.dordatix.base.kit.error.action.AskPermissionAction;
import com.dordatix.dordatix.R;

/**
 * Permission education: an error's ask-permission action opens the screen, which asks for
 * the permissions; when one is refused it explains why and offers the app's settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AskPermissionActivityTest {

    // The one permission the action carries; refused also expects the screen to request exactly
    // this array.
    private static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION"};
    // The Robolectric application; its shadow records the activities started from it, which both
    // the handler's intent and the settings intent are read from.
    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent the error action handler starts for an action with these permissions and reason. */
    private Intent intentFor(String reason) {
        // A parcel is read back in the order it was written, so these writes must follow the order
        // in which AskPermissionAction.CREATOR reads its fields; any shift would misread every
        // later field.
        Parcel parcel = Parcel.obtain();
        TextUtils.writeToParcel("Allow", parcel, 0); // the action's text, style, dismiss-on-tap
        parcel.writeInt(0);
        parcel.writeByte((byte) 1);
        parcel.writeList(Arrays.asList(LOCATION));
        parcel.writeString(reason);
        // Rewinds to the start so the creator reads what was just written instead of starting at
        // the end of the data.
        parcel.setDataPosition(0);
        new AskPermissionActionHandler(app).handleErrorAction(AskPermissionAction.CREATOR.createFromParcel(parcel));
        // Takes the intent the handler started off the shadow's queue, giving null when nothing
        // was started.
        return shadowOf(app).getNextStartedActivity();
    }

    // Depth-first search for the first TextView whose text has the same characters as text, so a
    // styled CharSequence still matches a plain string; returns null when no view in the tree
    // matches.
    private static View find(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private AskPermissionActivity refused(Intent intent) {
        AskPermissionActivity screen = Robolectric.buildActivity(AskPermissionActivity.class, intent).setup().get();
        assertArrayEquals(LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Fakes the system's answer: the single requested permission denied.
        screen.onRequestPermissionsResult(42, LOCATION, new int[] {PackageManager.PERMISSION_DENIED});
        // Runs what the result posted to the main looper, such as showing the explanation dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aRefusalExplainsAndOpensTheAppSettings() {
        AskPermissionActivity screen = refused(intentFor("The station is found by its location."));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(find(content, "The station is found by its location.") != null);

        // Clicks the dialog's button labelled with the kit's open string; find can return it
        // because Button is a TextView.
        find(content, screen.getString(R.string.KIT__OPEN)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The settings intent must target this package's details page through a package: URI.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAReasonTheGenericExplanationIsShown() {
        Intent intent = intentFor("");
        // An empty reason is replaced by the handler with the generic explanation, carried in the
        // description extra before the screen even opens.
        assertEquals(app.getString(R.string.KIT__COM_ENABLE_MANUAL_PERMISSION_NEEDED), intent.getStringExtra("description"));
        refused(intent);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.KIT__COM_ENABLE_MANUAL_PERMISSION_NEEDED)) != null);
    }

    @Test
    public void allGrantedClosesWithoutAsking() {
        AskPermissionActivity screen = Robolectric.buildActivity(AskPermissionActivity.class, intentFor("why")).setup().get();
        screen.onRequestPermissionsResult(42, LOCATION, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        // A null latest dialog shows that no explanation was put up for a grant.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
