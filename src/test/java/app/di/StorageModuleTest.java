/*
 * Tests StorageModule.buildConverterRegistry by dispatching one AccountSource through the returned
 * UpdateAction and then reading the current model of each notifier passed in. The assertions run
 * right after dispatchChange returns, so the spread from the account to the four notifiers has to
 * finish within that call.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.events2.CardListBinder;
import app.events2.CardOpenAction;
import app.events2.ConfirmAction;
import app.events2.LocationAction;
import app.events2.UpdateAction;
import app.graph.units.User;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.query.HomeQueryModule;
import app.observable.StateNotifier;

/**
 * Start: the app component links the user, selected-home, current-home and home-list notifiers
 * under the account notifier (StorageModule.buildConverterRegistry); every account the dispatcher
 * publishes must reach each of them as the part it stands for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class StorageModuleTest {

    /**
     * A HomeData with only an id and an empty Config; config is set through the builder's field
     * rather than a setter.
     */
    private static HomeData home(String id) {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(id);
        builder.config = app.home.model2.Config.builder().build();
        return builder.build();
    }

    @Test
    public void anAccountReachesTheUserTheHomesAndTheCurrentHome() {
        LocationAction user = new LocationAction();
        CardListBinder homes = new CardListBinder();
        ConfirmAction selectedHome = new ConfirmAction();
        CardOpenAction currentHome = new CardOpenAction();
        // The returned UpdateAction is the account notifier; the four notifiers passed in only
        // receive what it dispatches.
        UpdateAction account = StorageModule.buildConverterRegistry(new HomeQueryModule(), user, homes, selectedHome, currentHome);

        User someone = new User();
        ImmutableList<HomeData> both = ImmutableList.of(home("home-1"), home("home-2"));
        AccountSource state = new AppState.AppStateBuilder().setUser(someone).setSources(both).setCurrentHomeId("home-2").build();
        // The first argument is null and a fresh Transaction is used.
        account.dispatchChange(null, state, new StateNotifier.Transaction());

        // The user arrives as the same instance, while the home list only needs to be equal.
        assertSame(someone, user.getCurrentModel());
        assertEquals(both, homes.getCurrentModel());
        // Both the selected home and the current home's card come from currentHomeId, "home-2",
        // the second home of the list, so taking the first home instead would fail.
        assertEquals("home-2", selectedHome.getValidText());
        assertEquals("home-2", currentHome.getValidCard().getHomeId());
    }
}
