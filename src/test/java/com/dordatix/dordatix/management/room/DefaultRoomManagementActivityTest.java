package com.dordatix.dordatix.management.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.action.Tracker;
import app.module.intents.ModuleIntentFactory;
import app.observable.KeyExtractor;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.room.RoomActivityInjector;
import app.room.WeatherHomePresenter;
import app.testing.TestHiltApplication;
import app.weather.HomeEventAdapter;
import app.weather.HomeModulesMapper;
import app.weather.StationsIndex;
import com.dordatix.android.kit.weather.models.AutoValue_WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.dordatix.R;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P7.3 default room: the home's default-room screen, given the presenter the app component builds for it
 * (WeatherHomePresenter over the weather homes and the home's modules index), shows the default room with the
 * home's unplaced modules, and shows them again when the home's modules change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class DefaultRoomManagementActivityTest {

    private final HomeEventAdapter homes = new HomeEventAdapter(new KeyExtractor<String, WeatherHome>() {
        @Override public String keyOf(Object home) { return ((WeatherHome) home).getId(); }
    });
    private final StationsIndex modules = new StationsIndex();

    private static WeatherModule module(String id) {
        return new WeatherModule() {
            @Override public String id() { return id; }
            @Override public String name() { return "Module " + id; }
            @Override public boolean isReachable() { return true; }
            @Override public String homeId() { return "home-1"; }
            @Override public String roomId() { return null; }
            @Override public app.sync.ModuleType moduleType() { return app.sync.ModuleType.WeatherStationOutdoor; }
            @Override public com.dordatix.android.kit.weather.models.SensorData sensorData() { return null; }
            @Override public Long lastSetupTime() { return null; }
            @Override public Long lastSeenTime() { return null; }
        };
    }

    private static ImmutableList<WeatherHome> home(ImmutableList<WeatherModule> unplaced) {
        AutoValue_WeatherHome.WeatherHomeBuilder home = WeatherHome.builder();
        home.id = "home-1";
        home.name = "Maison";
        home.setFlags = 1;
        home.weatherStations = ImmutableList.of();
        home.rooms = ImmutableList.of();
        home.products = unplaced;
        home.unconfiguredProducts = unplaced;
        home.timeZone = TimeZone.getTimeZone("Europe/Paris");
        return ImmutableList.of(home.build());
    }

    /** Publishes the weather homes the way the app's dispatcher updates the store. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(Object old, Object model) {
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object m, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) homes, old, model, done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDefaultRoomWithTheHomesUnplacedModulesAndFollowsThem() {
        homes.addChildNotifier(modules, new HomeModulesMapper()); // as the weather homes store feeds its modules index
        ImmutableList<WeatherHome> one = home(ImmutableList.of(module("m1")));
        publish(null, one);
        Context context = RuntimeEnvironment.getApplication();
        TestHiltApplication.injectWith(RoomActivityInjector.class, activity -> ((DefaultRoomManagementActivity) activity).interactor =
                new WeatherHomePresenter(context, new ModuleIntentFactory(context), homes, modules));
        Intent intent = new Intent(context, DefaultRoomManagementActivity.class).putExtra("arg_home_id", "home-1");
        DefaultRoomManagementActivity screen = Robolectric.buildActivity(DefaultRoomManagementActivity.class, intent).setup().get();
        StateNotifier.notifierQueue.runSync(() -> { });
        shadowOf(Looper.getMainLooper()).idle();

        SettingsHeaderView header = screen.findViewById(R.id.room_name_view);
        assertEquals(context.getString(R.string.KIT__HK_DEFAULT_ROOM),
                ((TextView) header.findViewById(R.id.settings_header_name_textview)).getText().toString());
        assertEquals(2, screen.roomManagementView.getRoomFeed().getItemCount()); // header + m1

        publish(one, home(ImmutableList.of(module("m1"), module("m2"))));

        assertEquals(3, screen.roomManagementView.getRoomFeed().getItemCount());
    }
}
