package com.dordatix.dordatix.management.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.action.Tracker;
import app.module.intents.ModuleIntentFactory;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.room.RoomManagementInjector;
import app.room.RoomType;
import app.room.WeatherRoomPresenter;
import app.testing.TestHiltApplication;
import app.weather.RoomAdapter;
import com.dordatix.android.kit.weather.models.AutoValue_WeatherRoom;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P7.3 room management: the room screen, started for a home's room and given the presenter the app component
 * builds for it (WeatherRoomPresenter over the room store), shows the room's name in its header; the header menu's
 * edit entry opens the kit room edit screen for that room, and a room that disappears from the store closes the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class RoomManagementActivityTest {

    private static final RoomKey KITCHEN = new RoomKey("home-1", "r-kitchen");

    private final RoomAdapter rooms = new RoomAdapter();

    /** Publishes the account's rooms the way the app's dispatcher updates the room store. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(Map<RoomKey, ?> old, Map<RoomKey, ?> model) {
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object m, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) rooms, old, model, done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<RoomKey, ?> kitchen() {
        AutoValue_WeatherRoom.WeatherRoomBuilder room = new AutoValue_WeatherRoom.WeatherRoomBuilder();
        room.id = KITCHEN.roomId;
        room.homeId = KITCHEN.homeId;
        room.name = "Kitchen";
        room.roomType = RoomType.Kitchen;
        room.products = ImmutableList.<WeatherModule>of();
        return ImmutableMap.of(KITCHEN, room.build());
    }

    private RoomManagementActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        TestHiltApplication.injectWith(RoomManagementInjector.class, activity ->
                ((RoomManagementActivity) activity).interactor = new WeatherRoomPresenter(new ModuleIntentFactory(context), rooms));
        Intent intent = new Intent(context, RoomManagementActivity.class)
                .putExtra("arg_home_id", KITCHEN.homeId).putExtra("arg_room_id", KITCHEN.roomId);
        RoomManagementActivity screen = Robolectric.buildActivity(RoomManagementActivity.class, intent).setup().get();
        StateNotifier.notifierQueue.runSync(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheRoomAndItsEditEntryOpensTheRoomEditScreen() {
        publish(null, kitchen());
        RoomManagementActivity screen = open();

        SettingsHeaderView header = screen.findViewById(R.id.room_name_view);
        assertEquals("Kitchen", ((TextView) header.findViewById(R.id.settings_header_name_textview)).getText().toString());
        header.getPopup().getMenu().performIdentifierAction(R.id.room_management_edit, 0);

        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditRoomActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("home-1", edit.getStringExtra("arg_home_id"));
        assertEquals("r-kitchen", edit.getStringExtra("arg_room_id"));
        assertTrue(edit.getBooleanExtra("arg_is_update", false));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRoomRemovedFromTheStoreClosesTheScreen() {
        publish(null, kitchen());
        RoomManagementActivity screen = open();

        publish(kitchen(), ImmutableMap.of());

        assertTrue(screen.isFinishing());
    }
}
