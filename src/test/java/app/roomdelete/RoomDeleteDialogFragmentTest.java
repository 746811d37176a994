package app.roomdelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.action.LoadResult;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.errors2.ErrorFormatter;
import app.errors2.FormattedErrorMapper;
import app.events2.ChannelEventBinder;
import app.events2.ConfirmAction;
import app.events2.ModuleEventBinder;
import app.events2.ResultCollector;
import app.home.model2.AccountSource;
import app.home.model2.BaseModel;
import app.home.model2.CreatedModel;
import app.module.intents.ModuleIntentFactory;
import app.observable.ActionRunner;
import app.room.RoomManagementInjector;
import app.room.RoomType;
import app.room.WeatherRoomPresenter;
import app.testing.TestHiltApplication;
import app.weather.RoomAdapter;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.management.room.RoomManagementActivity;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import result.TextResult;
import room.Holder;

/**
 * P7.4 delete a room: the room screen's delete entry opens the room delete dialog with the presenter the app gives
 * it; an empty room offers Delete, which sends the room's removal and closes the dialog once it is done; a room that
 * still holds modules only gets an explanation and OK, and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class RoomDeleteDialogFragmentTest {

    private static final RoomKey KITCHEN = new RoomKey("home-1", "r-kitchen");

    private final ChannelEventBinder roomStore = new ChannelEventBinder();
    private final List<TextResult> removals = new CopyOnWriteArrayList<>();

    private void storeKitchen(ImmutableList<String> moduleIds) {
        Holder.Builder kitchen = new Holder.Builder().setId(KITCHEN.roomId).setHomeId(KITCHEN.homeId).setName("Kitchen")
                .setConfig(app.home.model2.Config.builder().build());
        kitchen.type = RoomType.Kitchen;
        kitchen.deviceIds = moduleIds;
        roomStore.model = ImmutableMap.of(KITCHEN, kitchen.build());
    }

    /** The room screen with the delete dialog opened from its header menu. */
    private RoomDeleteDialogFragment openDialog() {
        Context context = RuntimeEnvironment.getApplication();
        CreatorDispatcher dispatcher = new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null);
        dispatcher.setModel(new BaseModel() {
            @Override public AccountSource getBaseData() { return null; }
            @Override public CreatedModel.CreatedModelBuilder toBuilder() { return null; }
        });
        // stands in for the cloud's removeroomfromhome (HomeModule registers RoomModulesRemover for TextResult)
        dispatcher.registerAction(TextResult.class, (d, previous, request, tracked) -> {
            removals.add(request);
            return new LoadResult<>(previous, ImmutableList.of());
        });
        ModuleEventBinder modules = new ModuleEventBinder();
        ErrorFormatter errors = new ErrorFormatter(context, modules, Collections.emptyList(), new FormattedErrorMapper(),
                new BaseDataCreator(null, null), new ConfirmAction());
        TestHiltApplication.injectWith(new Class<?>[] {RoomManagementInjector.class, RoomDeleteDialogInjector.class}, target -> {
            if (target instanceof RoomManagementActivity) {
                ((RoomManagementActivity) target).interactor = new WeatherRoomPresenter(new ModuleIntentFactory(context), new RoomAdapter());
            } else {
                ((RoomDeleteDialogFragment) target).presenter = new RoomDeletePresenter(roomStore, dispatcher, errors);
            }
        });
        Intent intent = new Intent(context, RoomManagementActivity.class)
                .putExtra("arg_home_id", KITCHEN.homeId).putExtra("arg_room_id", KITCHEN.roomId);
        RoomManagementActivity screen = Robolectric.buildActivity(RoomManagementActivity.class, intent).setup().get();
        SettingsHeaderView header = screen.findViewById(R.id.room_name_view);
        header.setTitleWithMenu("Kitchen", R.menu.room_management_overflow_menu);
        header.getPopup().getMenu().performIdentifierAction(R.id.room_management_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (RoomDeleteDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("c");
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deletingAnEmptyRoomSendsItsRemovalAndClosesTheDialog() throws Exception {
        storeKitchen(ImmutableList.of());
        RoomDeleteDialogFragment dialog = openDialog();

        button(dialog.dialogView, "Delete").performClick();
        for (int i = 0; i < 100 && dialog.isAdded(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, removals.size());
        assertEquals("home-1", removals.get(0).getHomeId());
        assertEquals("r-kitchen", removals.get(0).text);
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void aRoomWithModulesIsNotOfferedForDeletion() {
        storeKitchen(ImmutableList.of("70:ee:50:00:00:01"));
        RoomDeleteDialogFragment dialog = openDialog();

        assertNull(button(dialog.dialogView, "Delete"));
        Button ok = button(dialog.dialogView, "Ok");
        assertNotNull(ok);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!dialog.isAdded());
        assertTrue(removals.isEmpty());
    }
}
