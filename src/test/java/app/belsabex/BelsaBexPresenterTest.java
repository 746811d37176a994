package app.belsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.draberio.BelsaBexEntry;
import app.draberio.BelsaBexManager;
import app.draberio.BelsaBexPending;
import app.draberio.BelsaBexState;
import app.draberio.ConstantProvider;
import app.draberio.ConstantProviderAlt;
import app.draberio.EntryStatus;
import app.module.intents.ModuleIntentFactory;
import app.provider.ComponentProvider;
import app.util2.MeasureHolderHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import storage.MemoryStorage;
import storage.PreferenceStorage;
import storage.SecureStorage;

/**
 * Install assistant card on the dashboard: for a home the card gets the entries still waiting for
 * the user, in priority order, without those the user dismissed in that home or that no screen of the app
 * opens; once every entry is done it congratulates until the message is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class BelsaBexPresenterTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStorage preferences = new PreferenceStorage(app);
    private final Map<String, EntryStatus> status = new HashMap<>();
    private BelsaBexState shown;

    /** An entry whose screen the app opens itself (createIntent), checked against {@link #status}. */
    private BelsaBexEntry entry(String id, int priority) {
        return new BelsaBexEntry(id, 1, 2, 3, homeId -> status.get(id), homeId -> new Intent(), priority, true);
    }

    private BelsaBexPresenter card(BelsaBexEntry... entries) {
        ComponentProvider storage = new ComponentProvider() {
            @Override public SecureStorage getFirstComponent() { return null; }
            @Override public MemoryStorage getSecondComponent() { return null; }
            @Override public PreferenceStorage getThirdComponent() { return preferences; }
        };
        BelsaBexPresenter presenter = new BelsaBexPresenter(new BelsaBexManager(app, storage,
                new ModuleIntentFactory(app), new LinkedHashSet<>(Arrays.asList(entries))));
        presenter.onRoomSelected(state -> shown = state);
        return presenter;
    }

    @Test
    public void pendingEntriesInPriorityOrderThenCongratulationsUntilClosed() {
        BelsaBexEntry wifi = entry("wifi", 2);
        BelsaBexEntry place = entry("place", 1);
        status.put("wifi", EntryStatus.UNFULFILLED);
        status.put("place", EntryStatus.UNFULFILLED);
        status.put("rain", EntryStatus.IRRELEVANT);
        BelsaBexPresenter presenter = card(wifi, entry("rain", 0), place);

        presenter.onNameChanged("home-1");
        BelsaBexPending pending = (BelsaBexPending) shown;
        assertEquals(2, pending.getBelsaBexEntryCount());
        assertEquals(Arrays.asList(place, wifi), pending.getBelsaBexNonCompleted());

        status.put("wifi", EntryStatus.FULFILLED);
        status.put("place", EntryStatus.FULFILLED);
        presenter.onNameChanged("home-1");
        assertSame(ConstantProviderAlt.INSTANCE, shown);

        presenter.onErrorShown("home-1");
        presenter.onNameChanged("home-1");
        assertSame(ConstantProvider.INSTANCE, shown);
    }

    @Test
    public void dismissedEntriesStayOutOfTheirHomeOnlyAndUnopenableOnesEverywhere() {
        status.put("wifi", EntryStatus.UNFULFILLED);
        status.put("ghost", EntryStatus.UNFULFILLED);
        BelsaBexEntry wifi = entry("wifi", 0);
        // No intent of its own and no activity of the app for its action: no screen opens it.
        BelsaBexEntry ghost = new BelsaBexEntry("ghost", 1, 2, 3, homeId -> status.get("ghost"), null, 1, true);
        MeasureHolderHelper.putHomeValue(preferences, "home-1", "DISMISSED_INSTALL_ASSISTANT_ENTRY", "wifi");
        BelsaBexPresenter presenter = card(wifi, ghost);

        presenter.onNameChanged("home-1");
        assertSame(ConstantProvider.INSTANCE, shown);

        presenter.onNameChanged("home-2");
        assertEquals(Arrays.asList(wifi), ((BelsaBexPending) shown).getBelsaBexNonCompleted());
    }
}
