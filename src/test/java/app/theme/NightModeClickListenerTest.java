package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArraySet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.start.DeviceHost;
import app.start.SignedIn;
import com.dordatix.base.kit.ui.management.app.AppManagementActivity;
import com.dordatix.base.kit.ui.management.app.AppManagementView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import home.menu.MenuEntry;

/**
 * App settings, theme: the theme row of the settings that the drawer's theme entry opens shows the picker,
 * which starts on the stored mode; picking dark stores it, applies it to every screen and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NightModeClickListenerTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    private final int modeBefore = AppCompatDelegate.getDefaultNightMode();

    /**
     * A mode change recreates every screen that AppCompat holds as active; screens that earlier tests
     * of this JVM left behind are not this test's, so AppCompat is made to forget them first.
     */
    @Before
    public void forgetScreensOfOtherTests() {
        ArraySet<?> active = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        active.clear();
    }

    @After
    public void restoreTheAppWideMode() {
        SignedIn.CLOUD.stop();
        forgetScreensOfOtherTests();
        AppCompatDelegate.setDefaultNightMode(modeBefore);
    }

    @Test
    public void pickingDarkStoresAndAppliesIt() throws Exception {
        SignedIn.signIn();
        DashboardActivity dashboard = SignedIn.launch();
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // the tutorials of a first start
        dashboard.interactor.onMenuEntryClicked(new MenuEntry(14, R.string.__THEME_PICKER_TITLE, 0), dashboard);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        AppManagementActivity screen = Robolectric.buildActivity(AppManagementActivity.class, intent).setup().get();

        View themeRow = ((AppManagementView) screen.findViewById(R.id.app_management_view)).getRowLayout().getChildAt(1);
        TextView title = themeRow.findViewById(R.id.settings_row_title);
        assertEquals(screen.getString(R.string.NUI__THEME_PICKER_TITLE), title.getText().toString());
        themeRow.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = picker.getListView();
        assertEquals(ThemeSettings.NightMode.FOLLOW_SYSTEM.ordinal(), choices.getCheckedItemPosition());

        shadowOf(choices).performItemClick(2); // "dark"
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picker.isShowing());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(ThemeSettings.NightMode.DARK, ThemeSettings.of(screen));
    }
}
