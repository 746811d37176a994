package com.dordatix.homemanagement.home.unplacedmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.suites.Cell;
import app.crypto.suites.ModuleCell;
import app.sync.ModuleType;
import app.testing.TestHiltApplication;
import com.dordatix.dordatix.R;

import home.modules.ModuleListListener;
import home.modules.ModuleNavigationListener;
import home.modules.UnplacedModulesComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P7.6 unplaced modules: the screen, started with the home id, asks its lister for that home's unplaced modules
 * while it is in front, shows one row per module under the lister's title, and a tapped row opens the module's
 * settings; with no unplaced module it shows the empty view instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class UnplacedModulesManagementActivityTest {

    private static final Intent MANAGE_OUTDOOR = new Intent("com.dordatix.kit.ACTION_MANAGE_NAModule1");

    /** Lists what the test gives it, the way the app's lister answers the screen (cells, title, no menu). */
    private static final class Lister implements ModuleListListener {
        final List<String> calls = new ArrayList<>();
        final List<Cell> cells = new ArrayList<>();
        ModuleNavigationListener screen;

        @Override public void showError(String homeId) { calls.add("home " + homeId); }
        @Override public void setNavigationListener(ModuleNavigationListener listener) { screen = listener; }
        @Override public void showLoading() { screen = null; }
        @Override public void hideLoading() {
            screen.onModulesSelected(cells, "Unplaced products", Collections.emptyList());
        }
    }

    private final Lister lister = new Lister();

    private UnplacedModulesManagementActivity open() {
        TestHiltApplication.injectWith(UnplacedModulesComponent.class,
                activity -> ((UnplacedModulesManagementActivity) activity).interator = lister);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, UnplacedModulesManagementActivity.class).putExtra("HOME_ID", "home-1");
        UnplacedModulesManagementActivity screen = Robolectric.buildActivity(UnplacedModulesManagementActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheUnplacedModulesAndOpensTheTappedOnesSettings() {
        lister.cells.add(new ModuleCell("02:00:00:00:00:01", "Garden", ModuleType.WeatherStationOutdoor, 0, () -> {
            lister.screen.handleIntent(MANAGE_OUTDOOR);
            return Unit.INSTANCE;
        }));

        UnplacedModulesManagementActivity screen = open();

        assertEquals(List.of("home home-1"), lister.calls);
        assertEquals("Unplaced products", ((TextView) screen.roomView.findViewById(R.id.settings_header_name_textview)).getText().toString());
        RecyclerView list = screen.roomView.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.roomView.getNoModulesView().getVisibility());

        list.getChildAt(0).performClick();
        assertEquals(MANAGE_OUTDOOR.getAction(), shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void aHomeWithoutUnplacedModulesShowsTheEmptyView() {
        UnplacedModulesManagementActivity screen = open();

        assertEquals(View.VISIBLE, screen.roomView.getNoModulesView().getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
