package com.dordatix.homemanagement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.Tracker;
import app.configurators.ConfiguratorSet;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.events2.CardListBinder;
import app.events2.ResultCollector;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home5.HomeActivityComponent;
import app.home5.HomeSettingsPresenter;
import app.observable.ActionRunner;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.room.RoomType;
import app.sync.ManageModuleIntent;
import app.sync.ModuleType;
import app.testing.TestHiltApplication;
import com.dordatix.dordatix.R;
import com.dordatix.homemanagement.home.room.RoomManagementActivity;
import com.dordatix.homemanagement.home.unplacedmodules.UnplacedModulesManagementActivity;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import room.Holder;

/**
 * P7.1 home management: the home settings screen, started with a home id and injected with the app's home
 * settings presenter (as ActivityInjector builds it), shows the home's name, a row for the modules placed in no
 * room, then its rooms in the stored order; a tapped room opens that room's screen and the unplaced row opens the
 * unplaced-modules screen. A home the app does not know shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class HomeManagementActivityTest {

    private final CardListBinder homes = new CardListBinder();

    private static HomeData home() {
        app.home.model2.Config empty = app.home.model2.Config.builder().build();
        Holder.Builder living = new Holder.Builder().setId("r-living").setName("Living").setConfig(empty);
        living.type = RoomType.LivingRoom;
        living.deviceIds = ImmutableList.of("70:ee:50:00:00:01");
        Holder.Builder bedroom = new Holder.Builder().setId("r-bed").setName("Bedroom").setConfig(empty);
        bedroom.type = RoomType.Bedroom;
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId("home-1");
        builder.setTitle("Maison");
        builder.config = empty;
        builder.setModules(ImmutableList.of(
                new ManageModuleIntent.Builder().deviceId("70:ee:50:00:00:01").deviceName("home-1")
                        .priority(ModuleType.WeatherStation).source("r-living").summary("Station").build(),
                new ManageModuleIntent.Builder().deviceId("02:00:00:00:00:01").deviceName("home-1")
                        .priority(ModuleType.WeatherStationOutdoor).summary("Garden").build()));
        builder.setRooms(ImmutableList.of(living.build(), bedroom.build()));
        builder.roomIds(ImmutableList.of("r-living", "r-bed")); // the stored room order
        return builder.build();
    }

    /** Publishes the account's homes the way the app's dispatcher updates the home notifier. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(ImmutableList<HomeData> list) {
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) homes, null, list, done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
    }

    private HomeManagementActivity open(String homeId) {
        Context context = RuntimeEnvironment.getApplication();
        CreatorDispatcher dispatcher = new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null);
        TestHiltApplication.injectWith(HomeActivityComponent.class, activity -> ((HomeManagementActivity) activity).interator =
                new HomeSettingsPresenter(context, homes, new ConfiguratorSet<>(Collections.emptySet()),
                        new ConfiguratorSet<>(Collections.emptySet()), dispatcher));
        Intent intent = new Intent(context, HomeManagementActivity.class).putExtra("HOME_ID", homeId);
        HomeManagementActivity screen = Robolectric.buildActivity(HomeManagementActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheHomeAndOpensItsRoomsAndUnplacedModules() {
        publish(ImmutableList.of(home()));

        HomeManagementActivity screen = open("home-1");

        assertEquals("Maison", ((TextView) screen.findViewById(R.id.settings_header_name_textview)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount()); // unplaced modules, spacer, Living, Bedroom
        assertEquals(4, list.getChildCount());
        assertEquals("Living", ((TextView) list.getChildAt(2).findViewById(R.id.settings_row_title)).getText().toString());

        list.getChildAt(3).performClick();
        Intent room = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomManagementActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("home-1", room.getStringExtra("HOME_ID"));
        assertEquals("r-bed", room.getStringExtra("ROOM_ID"));

        list.getChildAt(0).performClick();
        Intent unplaced = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnplacedModulesManagementActivity.class.getName(), unplaced.getComponent().getClassName());
        assertEquals("home-1", unplaced.getStringExtra("HOME_ID"));
    }

    @Test
    public void aHomeTheAppDoesNotKnowShowsNothing() {
        publish(ImmutableList.of(home()));

        HomeManagementActivity screen = open("home-2");

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
