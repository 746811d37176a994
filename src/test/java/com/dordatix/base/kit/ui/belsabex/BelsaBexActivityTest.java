package com.dordatix.base.kit.ui.belsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.belsabex.BelsaBexController;
import app.draberio.BelsaBexEntry;
import app.draberio.BelsaBexManager;
import app.draberio.EntryStatus;
import app.di2.AppComponent;
import app.dispatch2.ModelDispatcher;
import app.observable.StateNotifier;
import app.events2.ConfirmAction;
import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.module.intents.ModuleIntentFactory;
import app.util2.MeasureHolderHelper;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * Install assistant, on the app's graph: the kits of the app contribute no steps
 * (ApplicationModule.buildShortcutSet), so for the selected home the screen shows its congratulations,
 * whose action closes it. The rule under the list: ignoring drops the optional steps and keeps them
 * dismissed for that home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class BelsaBexActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((WeatherApplication) app).generatedComponent();

    private static BelsaBexEntry entry(String id, int priority, boolean dismissible) {
        return new BelsaBexEntry(id, R.string.KUI__INSTALL_ASSISTANT_CONGRATS, R.string.KUI__INSTALL_ASSISTANT_CONGRATS_TEXT,
                R.drawable.nui_illu_full_large_general_congratulations, homeId -> EntryStatus.UNFULFILLED,
                homeId -> new Intent("open." + id), priority, dismissible);
    }

    @Test
    public void withNothingLeftToDoTheAssistantCongratulatesAndCloses() throws Exception {
        // the app's start sets its model through the dispatcher and notifier queues, which would clear a home selected before it
        ModelDispatcher.queue.runSync(() -> { });
        StateNotifier.notifierQueue.runSync(() -> { });
        component.selectedHomeNotifierProvider.get().setCurrentModel("home-1");

        BelsaBexActivity screen = Robolectric.buildActivity(BelsaBexActivity.class, new Intent(app, BelsaBexActivity.class)).setup().get();
        // both views start shown: the screen's state hides the list
        SignedInDashboard.idleUntil(() -> screen.congratsView.getVisibility() == View.VISIBLE
                && screen.recyclerViewGroup.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, screen.congratsView.getVisibility());
        assertEquals(View.GONE, screen.recyclerViewGroup.getVisibility());
        screen.congratsView.listener.onAction();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ignoringDropsTheOptionalStepForTheHome() {
        BelsaBexManager manager = new BelsaBexManager(app, component.storageManagerProvider.get(), new ModuleIntentFactory(app),
                new LinkedHashSet<>(Arrays.asList(entry("wifi", 1, true), entry("place", 2, false))));
        ConfirmAction selectedHome = new ConfirmAction();
        selectedHome.setCurrentModel("home-1");
        assertEquals(2, ((app.draberio.BelsaBexPending) manager.getState("home-1")).getBelsaBexNonCompleted().size());

        new BelsaBexController(manager, selectedHome, new ModuleIntentFactory(app)).onStop();

        assertEquals("wifi", MeasureHolderHelper.getHomeValue(component.storageManagerProvider.get().getThirdComponent(),
                "home-1", "DISMISSED_INSTALL_ASSISTANT_ENTRY"));
        assertEquals(1, manager.getPendingEntries().size());
    }
}
