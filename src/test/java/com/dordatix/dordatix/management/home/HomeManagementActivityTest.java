package com.dordatix.dordatix.management.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.dordatix.R;
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Home settings and renaming the home, as a signed-in user runs them on WeatherApplication with the cloud
 * stand-in: the drawer row opens the home settings screen with the home's name and rooms and a header menu of
 * rename, location and time zone (the time zone opens the web settings); rename opens the rename screen, whose new name lands at the stand-in, closes
 * the screen and shows in the header; an empty name is refused with the field's error and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeManagementActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void showsTheHomeAndRenamesItAtTheCloud() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity settings = app.openHomeSettings();

        assertEquals(HomeManagementActivity.class, settings.getClass());
        SettingsHeaderView header = settings.findViewById(R.id.home_name_view);
        List<String> shown = SignedInHome.texts(settings.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Demo home", "Garden", "Living room")));
        assertEquals(3, header.getPopup().getMenu().size());
        SignedInHome.pick(settings, R.id.home_name_view, R.id.home_management_home_timezone);
        assertEquals(WebviewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SignedInHome.pick(settings, R.id.home_name_view, R.id.home_management_rename);
        RenameHomeActivity rename = SignedInHome.next(settings);
        HomeKitNameTextInputView name = rename.findViewById(R.id.rename_simple_name);
        LoadingButton confirm = rename.findViewById(R.id.rename_simple_confirm);
        assertEquals("Demo home", name.getNameEditText().getText().toString());

        name.getNameEditText().requestFocus();
        name.getNameEditText().setText(" ");
        confirm.button.performClick();
        SignedInHome.settle();
        assertEquals(rename.getString(R.string.KIT__ERROR_EMPTY_FIELD), String.valueOf(name.getError()));
        assertFalse(rename.isFinishing());
        assertEquals("Demo home", app.home.name);

        name.getNameEditText().setText("Maison Bo");
        confirm.button.performClick();
        SignedInHome.waitFor(rename::isFinishing);
        assertEquals("Maison Bo", app.home.name);
        SignedInHome.waitFor(() -> "Maison Bo".contentEquals(((android.widget.TextView) header.findViewById(R.id.settings_header_name_textview)).getText()));
        assertTrue(SignedInHome.texts(settings.getWindow().getDecorView()).contains("Maison Bo"));
    }
}
