package app.moduleui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.module.removal.RemoveModuleDialogFragment;
import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Module settings, rename and remove a module, signed in on WeatherApplication with the cloud stand-in:
 * a product of the room screen opens its settings screen (the manage action that the app builds), which shows the
 * module's name, the firmware the stand-in holds and the wind gauge's serial; the header menu's rename opens the
 * rename dialog, whose name lands at the stand-in (a module's through its station, the station's as a device),
 * closes the dialog and shows on the settings and room screens; the station's delete dialog's Ok shows the removal
 * running until the station has left the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class}, instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RenameModuleDialogFragmentTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((Button) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Renames the module of the settings screen with the rename dialog of its header's menu. */
    private static void rename(Activity settings, int headerId, String newName) throws Exception {
        SignedInHome.pick(settings, headerId, R.id.kw_product_management_rename);
        RenameModuleDialogFragment dialog = (RenameModuleDialogFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("h");
        View content = dialog.getDialog().getWindow().getDecorView();
        HomeKitNameTextInputView name = find(content, HomeKitNameTextInputView.class, null);
        name.getNameEditText().requestFocus();
        name.getNameEditText().setText(newName);
        find(content, Button.class, "Ok").performClick();
        SignedInHome.waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void showsTheModulesFirmwareAndRenamesItAtTheCloud() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity room = app.openRoom("Garden");
        SignedInHome.row(room.findViewById(R.id.room_recycler_view), "Outdoor").performClick();
        OutdoorModuleManagementActivity settings = SignedInHome.next(room);

        String moduleId = settings.getIntent().getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID");
        List<String> shown = SignedInHome.texts(settings.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Outdoor", String.valueOf(app.home.modules.get(moduleId).firmware))));

        rename(settings, R.id.kw_outdoor_module_header, "Patio");

        assertEquals("Patio", app.home.modules.get(moduleId).name);
        SignedInHome.waitFor(() -> SignedInHome.texts(settings.getWindow().getDecorView()).contains("Patio"));
        assertTrue(SignedInHome.texts(settings.getWindow().getDecorView()).contains("Patio"));
        Activity roomAgain = app.openRoom("Garden");
        assertTrue(SignedInHome.texts(roomAgain.getWindow().getDecorView()).contains("Patio"));
    }

    @Test
    public void renamesTheStationAndRemovesIt() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity room = app.openRoom("Living room");
        SignedInHome.row(room.findViewById(R.id.room_recycler_view), "Demo station").performClick();
        WeatherStationManagementActivity settings = SignedInHome.next(room);
        String stationId = settings.moduleId;

        rename(settings, R.id.kw_weather_station_header, "Station Entrée");
        assertEquals("Station Entrée", app.home.modules.get(stationId).name);
        SignedInHome.waitFor(() -> SignedInHome.texts(settings.getWindow().getDecorView()).contains("Station Entrée"));
        assertTrue(SignedInHome.texts(settings.getWindow().getDecorView()).contains("Station Entrée"));

        SignedInHome.pick(settings, R.id.kw_weather_station_header, R.id.kw_product_management_delete);
        RemoveModuleDialogFragment dialog = (RemoveModuleDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("e");
        find(dialog.getDialog().getWindow().getDecorView(), Button.class, "Ok").performClick();
        assertTrue(dialog.isAdded());
        assertFalse(shadowOf(dialog.getDialog()).isCancelable()); // while the removal runs

        // The station leaves the home at the stand-in; the dialog's home refresh (every 10 s) sees it gone.
        SignedInHome.CLOUD.state().removeModule(app.home, stationId);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        SignedInHome.waitFor(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void windGaugeSettingsShowItsWholeSerial() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity room = app.openRoom("Garden");
        SignedInHome.row(room.findViewById(R.id.room_recycler_view), "Anemometer").performClick();
        Activity settings = SignedInHome.next(room);

        String[] id = settings.getIntent().getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID").split(":");
        assertTrue(SignedInHome.texts(settings.getWindow().getDecorView())
                .contains("Serial number renmeren: " + id[3] + " " + id[4] + " " + id[5]));
    }
}
