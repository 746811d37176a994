package app.weather2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.events2.LocationAction;
import app.graph.model.GraphHome;
import app.graph.model.GraphInputs;
import app.graph.model.MeasureModule;
import app.graph3.GraphDisplayState;
import app.weather.WeatherStationEventAdapter;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * History graphs: the graph inputs that AppComponent's GraphPeriodProvider (DashboardStateBuilder) makes from
 * the account's stations. An admin station becomes a home whose first module is the station itself; in night mode
 * the graph takes the dark look the builder chose (before the mend, the graph preferences dropped it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule of the builder, which takes its context and Application
public class DashboardStateBuilderTest {

    @After
    public void lightAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void nightModeGraphOfTheStationTakesTheDarkLook() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        AutoValue_WeatherStation.Builder station = new AutoValue_WeatherStation.Builder();
        station.id = "70:ee:50:00:00:01";
        station.name = "Home";
        station.homeId = "home-1";
        station.homeName = "Maison";
        station.timeZone = TimeZone.getTimeZone("Europe/Paris");
        station.setIndoorModules(ImmutableList.of()).setRole(ModuleRole.ADMIN);
        WeatherStationEventAdapter stations = new WeatherStationEventAdapter();
        stations.setCurrentModel(ImmutableList.of(station.build()));
        Application app = RuntimeEnvironment.getApplication();

        DashboardStateBuilder builder = new DashboardStateBuilder(app, new LocationAction(), stations, app);
        GraphInputs inputs = builder.getGraphPeriod();

        GraphHome home = (GraphHome) inputs.graphHomes().get(0);
        assertEquals("70:ee:50:00:00:01", home.getId());
        assertEquals("Maison (Home)", home.getName());
        assertEquals("70:ee:50:00:00:01", ((MeasureModule) home.getGraphMeasureHolders().get(0)).id());
        GraphDisplayState state = new GraphDisplayState(builder);
        assertEquals(R.color.graph_view_background_dark, state.getConfig().graphBackgroundColor);
        assertEquals(0f, state.getConfig().graphIndicatorOpacity, 0f);
    }
}
