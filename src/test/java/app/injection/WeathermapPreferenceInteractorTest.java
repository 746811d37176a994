package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Weather map, preferences sheet: the interactor sets up the map's preference screen; when a
 * preference asks for its dialog, the request reaches the attached sheet on the main thread, after
 * the caller returns; a sheet detached by then gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: DashboardJobsTest
public class WeathermapPreferenceInteractorTest {

    @Test
    public void dialogRequestReachesTheAttachedSheetOnly() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WeathermapPreferenceInteractor interactor = new WeathermapPreferenceInteractor(screen);
        PreferenceManager manager = interactor.getPreferenceManager();
        assertNotNull(manager.getPreferenceScreen());

        List<Preference> shown = new ArrayList<>();
        interactor.setView(new PreferenceInjector() {
            @Override
            public void injectPreference(Preference pref) {
                shown.add(pref);
            }

            @Override
            public void injectScreen(PreferenceScreen prefScreen) {
            }
        });
        Preference filter = new Preference(screen);
        filter.setKey("filter_stations");

        manager.getOnDisplayPreferenceDialogListener().onDisplayPreferenceDialog(filter);
        assertTrue(shown.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(filter), shown);

        manager.getOnDisplayPreferenceDialogListener().onDisplayPreferenceDialog(filter);
        interactor.setView(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
    }
}
