package app.moduleui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.start.DeviceHost;
import app.start.SignedInHome;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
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
 * P7.8 module settings and P7.7 rename a module, signed in on WeatherApplication with the cloud stand-in: a product
 * of the room screen opens its settings screen (the manage action that the app builds), which shows the module's
 * name and the firmware the stand-in holds; the header menu's rename opens the rename dialog, whose name lands at the
 * stand-in and closes the dialog.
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

    @Test
    public void showsTheModulesFirmwareAndRenamesItAtTheCloud() throws Exception {
        SignedInHome app = new SignedInHome();
        Activity room = app.openRoom("Garden");
        SignedInHome.row(room.findViewById(R.id.room_recycler_view), "Outdoor").performClick();
        OutdoorModuleManagementActivity settings = SignedInHome.next(room);

        String moduleId = settings.getIntent().getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID");
        List<String> shown = SignedInHome.texts(settings.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Outdoor", String.valueOf(app.home.modules.get(moduleId).firmware))));

        SignedInHome.pick(settings, R.id.kw_outdoor_module_header, R.id.kw_product_management_rename);
        RenameModuleDialogFragment dialog = (RenameModuleDialogFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("h");
        View content = dialog.getDialog().getWindow().getDecorView();
        HomeKitNameTextInputView name = find(content, HomeKitNameTextInputView.class, null);
        name.getNameEditText().requestFocus();
        name.getNameEditText().setText("Patio");
        find(content, Button.class, "Ok").performClick();
        SignedInHome.waitFor(() -> !dialog.isAdded());

        assertEquals("Patio", app.home.modules.get(moduleId).name);
    }
}
