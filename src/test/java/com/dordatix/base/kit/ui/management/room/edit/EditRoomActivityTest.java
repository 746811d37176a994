package com.dordatix.base.kit.ui.management.room.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.action.LoadResult;
import app.action.Tracker;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.errors2.ErrorFormatter;
import app.errors2.FormattedErrorMapper;
import app.events2.ConfirmAction;
import app.events2.CardListBinder;
import app.events2.ChannelEventBinder;
import app.events2.ModuleEventBinder;
import app.events2.NamedListBinder;
import app.events2.ResultCollector;
import app.filter.FilterManager;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.AccountSource;
import app.home.model2.BaseModel;
import app.home.model2.CreatedModel;
import app.observable.ActionRunner;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.room.RoomType;
import app.testing.TestHiltApplication;
import com.dordatix.base.kit.ui.error.ErrorActionForwarder;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.error.ErrorFragmentCallback;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import result.DeviceResult;
import room.Holder;

/**
 * P7.4 create a room (kit screen): the room edit screen, started for a home as the room management screen starts
 * it and given the presenter that ActivityInjector builds, lists the room types; picking one proposes the type's
 * name, numbered when the home already has a room of that name, and confirming sends the room creation for that
 * home with that name and type, then closes with RESULT_OK. A refused creation shows the error and keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class EditRoomActivityTest {

    private final CardListBinder homes = new CardListBinder();
    private final List<DeviceResult> created = new CopyOnWriteArrayList<>();

    private static HomeData home() {
        app.home.model2.Config empty = app.home.model2.Config.builder().build();
        Holder.Builder bedroom = new Holder.Builder().setId("r-bed").setName("Bedroom").setConfig(empty);
        bedroom.type = RoomType.Bedroom;
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId("home-1");
        builder.setTitle("Maison");
        builder.config = empty;
        builder.setRooms(ImmutableList.of(bedroom.build()));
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

    /** The app's dispatcher with a room creation handler standing in for the cloud's answer. */
    private CreatorDispatcher dispatcher(boolean refuse) {
        CreatorDispatcher dispatcher = new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null);
        dispatcher.setModel(new BaseModel() {
            @Override public AccountSource getBaseData() { return null; }
            @Override public CreatedModel.CreatedModelBuilder toBuilder() { return null; }
        });
        dispatcher.registerAction(DeviceResult.class, (d, previous, request, tracked) -> {
            if (refuse) {
                throw new IllegalStateException("room creation refused");
            }
            created.add(request);
            return new LoadResult<>(previous, ImmutableList.of());
        });
        return dispatcher;
    }

    private EditRoomActivity open(CreatorDispatcher dispatcher) {
        Context context = RuntimeEnvironment.getApplication();
        ModuleEventBinder modules = new ModuleEventBinder();
        ErrorFormatter errors = new ErrorFormatter(context, modules, Collections.emptyList(), new FormattedErrorMapper(),
                new BaseDataCreator(null, null), new ConfirmAction());
        TestHiltApplication.injectWith(new Class<?>[] {EditRoomActivityInjector.class, ErrorFragmentCallback.class}, target -> {
            if (target instanceof EditRoomActivity) {
                ((EditRoomActivity) target).presenter = new EditRoomInteractor(new FilterManager(context), errors, dispatcher, homes,
                        new NamedListBinder(""), new ChannelEventBinder(), modules);
            } else { // the error dialog's action runner, as SubcomponentInjector.onFragmentReady gives it
                ErrorDialogFragment_MembersInjector.injectInteractor((ErrorDialogFragment) target, new ErrorActionForwarder(errors));
            }
        });
        // as EditRoomActivity.start for a new room
        Intent intent = new Intent(context, EditRoomActivity.class).putExtra("arg_home_id", "home-1").putExtra("arg_is_update", false);
        EditRoomActivity screen = Robolectric.buildActivity(EditRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void pickBedroom(EditRoomActivity screen) {
        RecyclerView types = screen.findViewById(com.dordatix.dordatix.R.id.edit_room_recycler);
        assertEquals(RoomType.values().length - 1, types.getAdapter().getItemCount()); // every type but Unknown
        types.measure(0, 0);
        types.layout(0, 0, 1000, 5000);
        types.findViewHolderForAdapterPosition(RoomType.Bedroom.ordinal()).itemView.performClick();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createsTheRoomOfThePickedTypeUnderAFreeNameAndCloses() throws Exception {
        publish(ImmutableList.of(home()));
        EditRoomActivity screen = open(dispatcher(false));

        pickBedroom(screen);
        assertEquals("Bedroom 2", screen.roomView.nameInput.getNameEditText().getText().toString());
        screen.roomView.confirmButton.button.performClick();
        waitFor(screen::isFinishing);

        assertEquals(1, created.size());
        assertEquals("home-1", created.get(0).getHomeId());
        assertEquals("Bedroom 2", created.get(0).name);
        assertEquals(RoomType.Bedroom, created.get(0).device);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRefusedCreationShowsTheErrorAndKeepsTheScreen() throws Exception {
        publish(ImmutableList.of(home()));
        EditRoomActivity screen = open(dispatcher(true));

        pickBedroom(screen);
        screen.roomView.confirmButton.button.performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG) != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG));
        assertFalse(screen.isFinishing());
    }
}
