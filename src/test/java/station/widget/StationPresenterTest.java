/*
 * Builds a StationPresenter over a ModuleAdapter holding one module under KEY and a
 * WeatherStationEventAdapter holding that module's station; only the station's reachability
 * changes between tests. The card listener writes each callback into shown as a short string. Each
 * test runs one StationUpdateTask in place and expects exactly one entry: the module's measures
 * for a reachable station, the station's role with updating true otherwise.
 */
package station.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.observable.StateNotifier;
import app.status.Priority;
import app.sync.ModuleType;
import app.start.DeviceHost;
import app.weather.ModuleAdapter;
import app.weather.WeatherStationEventAdapter;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.dordatix.android.kit.weather.models.modules.AutoValue_RenmerenModule;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Dashboard, wind gauge card: the card's presenter follows one module; on a refresh it shows the module's
 * measures while its station is reachable, and the station's role with "updating" while the station is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StationPresenterTest {

    // Its home and module ids equal those set on the module below, and it is the key of the
    // adapter's one-entry map.
    private static final ModuleKey KEY = new ModuleKey("home-1", "06:00:00:00:00:01");
    // A fresh list for each test, since JUnit makes a new instance each time; the card listener is
    // its only writer.
    private final List<String> shown = new ArrayList<>();

    // Each callback leaves a line such as "measures <id>" or "ADMIN true"; because each test
    // expects exactly one line, onStateChanged must not fire in either run.
    private final RenmerenListener card = new RenmerenListener() {
        @Override public void onStateChanged(boolean isUpdating) { shown.add("state " + isUpdating); }
        @Override public void onRenmerenUpdate(RenmerenModule module) { shown.add("measures " + module.id()); }
        @Override public void onMeasureUpdate(ModuleRole role, boolean isUpdating) { shown.add(role + " " + isUpdating); }
    };

    private StationPresenter presenter(boolean stationReachable) {
        AutoValue_RenmerenModule.Builder module = new AutoValue_RenmerenModule.Builder();
        module.id = "06:00:00:00:00:01";
        module.moduleType = ModuleType.WeatherStationRenmeren;
        module.homeId = "home-1";
        module.isReachable = true;
        module.initBits |= 1;
        module.lastSeenTime = 1700000000L;
        module.errors = ImmutableList.of();
        module.radioLevel = RadioLevel.UNKNOWN;
        module.batteryState = Priority.UNKNOWN;
        // Same id as the station built below, whose isReachable each test sets.
        module.stationId = "70:ee:50:00:00:01";
        ModuleAdapter modules = new ModuleAdapter();
        modules.model = ImmutableMap.of(KEY, module.build());

        AutoValue_WeatherStation.Builder station = new AutoValue_WeatherStation.Builder();
        station.id = "70:ee:50:00:00:01";
        station.homeId = "home-1";
        station.isReachable = stationReachable;
        station.lastStatusTime = 1700000000L;
        station.setIndoorModules(ImmutableList.of()).setRole(ModuleRole.ADMIN);
        WeatherStationEventAdapter stations = new WeatherStationEventAdapter();
        // The station goes in through dispatchChange, while the module map was assigned to a field
        // directly.
        stations.dispatchChange(null, ImmutableList.of(station.build()), new StateNotifier.Transaction());

        StationPresenter presenter = new StationPresenter(modules, stations);
        // The first test checks the state these two calls leave: getView() returns card and
        // getSelectedKey() returns KEY.
        presenter.removeListener(card);
        presenter.onModuleRemoved(KEY);
        return presenter;
    }

    @Test
    public void reachableStationShowsTheModuleMeasures() {
        StationPresenter presenter = presenter(true);
        assertSame(card, presenter.getView());
        assertEquals(KEY, presenter.getSelectedKey());

        // run() is called on this thread, so the listener has already been called when the next
        // line checks shown.
        new StationUpdateTask(presenter, 0).run();

        assertEquals(ImmutableList.of("measures 06:00:00:00:00:01"), shown);
    }

    @Test
    public void unreachableStationShowsItsRoleUpdating() {
        new StationUpdateTask(presenter(false), 0).run();

        // ADMIN comes from setRole on the station builder, and true is the updating flag.
        assertEquals(ImmutableList.of("ADMIN true"), shown);
    }
}
