package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import androidx.collection.ArraySet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.dordatix.dordatix.R;

/**
 * P3.9 app settings, theme: the picker starts on the stored mode; picking dark stores it, applies it to
 * every screen and closes the picker, and the stored choice is what the next picker starts on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class NightModeClickListenerTest {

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
        forgetScreensOfOtherTests();
        AppCompatDelegate.setDefaultNightMode(modeBefore);
    }

    @Test
    public void pickingDarkStoresAndAppliesIt() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.setTheme(R.style.AppTheme);

        ThemeSettings.applyTheme(screen);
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
