package com.dordatix.homemanagement.kit.ui.management.home.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.action.Tracker;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.errors2.ErrorFormatter;
import app.errors2.FormattedErrorMapper;
import app.events2.CardListBinder;
import app.events2.ConfirmAction;
import app.events2.ModuleEventBinder;
import app.events2.ResultCollector;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.rename.RenameHomeActivityComponent;
import app.home.rename.RenameHomePresenter;
import app.observable.ActionRunner;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.testing.TestHiltApplication;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import com.dordatix.base.kit.ui.error.ErrorFragmentCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P7.2 rename a home (kit screen, with the app's rename presenter as ActivityInjector builds it): started with a
 * home id it fills the name field with the home's name; a name another home of the account has is refused and
 * nothing is sent; a valid one is sent and the button turns busy. A home the app does not know fails the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class RenameHomeActivityTest {

    private final CardListBinder homes = new CardListBinder();

    private static HomeData home(String id, String title) {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(id);
        builder.setTitle(title);
        builder.config = app.home.model2.Config.builder().build();
        return builder.build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private RenameHomeActivity open(String homeId) {
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) homes, null, ImmutableList.of(home("home-1", "Maison"), home("home-2", "Chalet")), done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
        Context context = RuntimeEnvironment.getApplication();
        // the error dialog, shown when the home is unknown, is injected through ErrorFragmentCallback
        TestHiltApplication.injectWith(new Class<?>[] {RenameHomeActivityComponent.class, ErrorFragmentCallback.class}, target -> {
            if (target instanceof RenameHomeActivity) {
                ((RenameHomeActivity) target).presenter = new RenameHomePresenter(new ErrorFormatter(context, new ModuleEventBinder(),
                        Collections.emptyList(), new FormattedErrorMapper(), new BaseDataCreator(null, null), new ConfirmAction()),
                        new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null), homes);
            }
        });
        Intent intent = new Intent(context, RenameHomeActivity.class).putExtra("arg_home_id", homeId);
        RenameHomeActivity screen = Robolectric.buildActivity(RenameHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static LoadingButton.LoadingButtonState submit(RenameHomeActivity screen, String name) {
        ((HomeKitNameTextInputView) screen.findViewById(R.id.rename_simple_name)).getNameEditText().setText(name);
        LoadingButton button = screen.findViewById(R.id.rename_simple_confirm);
        button.button.performClick();
        return button.getState();
    }

    @Test
    public void showsTheHomesNameAndSendsOnlyAFreeName() {
        RenameHomeActivity screen = open("home-1");
        HomeKitNameTextInputView name = screen.findViewById(R.id.rename_simple_name);
        assertEquals("Maison", name.getName());

        assertEquals(LoadingButton.LoadingButtonState.IDLE, submit(screen, "Chalet")); // the other home's name
        assertEquals(LoadingButton.LoadingButtonState.LOADING, submit(screen, "Villa"));
    }

    @Test
    public void aHomeTheAppDoesNotKnowFailsTheStart() {
        assertThrows(IllegalStateException.class, () -> open("home-9"));
    }
}
